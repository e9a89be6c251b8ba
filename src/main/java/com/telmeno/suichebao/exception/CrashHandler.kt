/*
 * Writes uncaught exceptions to a crash log file and then lets the crash go on as before.
 * Constructing the handler saves the previous default handler and installs itself in its place. On
 * a crash, uncaughtException appends a record to the file, then hands the exception to the saved
 * handler, or kills the process if there was none. crashPathSplit turns a crash file path into a
 * short display name.
 */
package com.telmeno.suichebao.exception

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.os.Process
import android.text.TextUtils
import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.baselibrary.utils.TimeUtils
import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.io.PrintWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.system.exitProcess

class CrashHandler(val mContext: Context) : Thread.UncaughtExceptionHandler {
    private val TAG = "异常处理"
    private val UNCAUGHT_EXCEPTION_FILE_NAME_PREFIX = "crash_"
    /**
     * Computed once at construction, so every crash in this process goes into the same file in the
     * configured log directory.
     */
    private val UNCAUGHT_EXCEPTION_FILE_NAME: String =
        "crash_" + TimeUtils.getDayTime(System.currentTimeMillis()) + ".txt"
    // 在替换之前保存原有的默认异常处理器
    private val mDefaultHandler: Thread.UncaughtExceptionHandler? =
        Thread.getDefaultUncaughtExceptionHandler()

    /**
     * Kotlin runs initializers in declaration order, so mDefaultHandler is captured before this
     * line replaces it; in the reverse order it would hold this handler and uncaughtException
     * would call itself.
     */
    init {
        //设置CrashHandler为默认的全局捕获异常处理器
        Thread.setDefaultUncaughtExceptionHandler(this)
    }


    private fun dumpExceptionToSDCard(ex: Throwable) {
        val file: File? = FileUtils.makeFilePath(
            ManageConfig.configClient.saveLogFilePath,
            UNCAUGHT_EXCEPTION_FILE_NAME
        )
        // Nothing is written when no file is returned or it doesn't exist. Any failure while
        // writing, including the package lookup in dumpPhoneInfo, is only logged.
        if (null!=file && file.exists()) {
            try {
                LogUtil.i("文件名称为：$UNCAUGHT_EXCEPTION_FILE_NAME", tag = TAG)
                val pw =
                    PrintWriter(
                        BufferedWriter(
                            FileWriter(
                                file,
                                true
                            )
                        )
                    )
                val current: Long = System.currentTimeMillis()
                val time = SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss",
                    Locale.getDefault(Locale.Category.FORMAT)
                ).format(
                    Date(
                        current
                    )
                )
                // The file is opened in append mode, so earlier records stay. Each record is a
                // blank line, the timestamp, the app and device lines, another blank line and the
                // stack trace.
                pw.println()
                pw.println(time)
                dumpPhoneInfo(pw)
                pw.println()
                ex.printStackTrace(pw)
                pw.close()
            } catch (e: Exception) {
                LogUtil.i("dump crash info failed", tag = TAG)
            }
        }
    }

    private fun dumpPhoneInfo(pw: PrintWriter) {
        val pm = mContext.packageManager
        val pi: PackageInfo =
            pm.getPackageInfo(mContext.packageName, PackageManager.GET_ACTIVITIES)
        pw.print("App Version: ")
        pw.print(pi.versionName)
        pw.print('_')
        pw.println(pi.versionCode)
//Android版本号
        pw.print("OS Version: ")
        pw.print(Build.VERSION.RELEASE)
        pw.print("_")
        pw.println(Build.VERSION.SDK_INT)
//手机制造商
        pw.print("Vendor: ")
        pw.println(Build.MANUFACTURER)
//手机型号
        pw.print("Model: ")
        pw.println(Build.MODEL)
//cpu架构
        pw.print("CPU ABI: ")
        pw.println(Build.CPU_ABI)
    }

    /**
     * 对崩溃文件进行命名显示分割
     */
    fun crashPathSplit(mPath: String): String {
        var mPath = mPath
        // Keeps the second underscore-separated piece: "/logs/crash_abc.txt" splits into
        // "/logs/crash" and "abc.txt", giving "abc.txt". A path without the prefix is returned
        // unchanged.
        if (!TextUtils.isEmpty(mPath) && mPath.contains(UNCAUGHT_EXCEPTION_FILE_NAME_PREFIX))
            mPath =
                mPath.split("_".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[1]
        return mPath
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {
        try {
            dumpExceptionToSDCard(ex)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        ex.printStackTrace()
        // The exception is passed on however the file write went. The saved handler decides how
        // the app ends; without one, the process is killed and exits with status 1.
        if (mDefaultHandler != null) {
            mDefaultHandler?.uncaughtException(thread, ex)
        } else {
            try {
                Process.killProcess(Process.myPid())
                exitProcess(1)
            } catch (e: kotlin.Exception) {
                e.printStackTrace()
            }
        }
    }
}

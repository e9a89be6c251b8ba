/*
 * Routes app logging through Timber under a default tag, after initLogger plants one disk-backed
 * tree. Every level helper and extension passes through prepareLog, which picks the tag, can
 * append a file-write marker, and dispatches by priority. Changes to the debug flag are copied
 * into the planted tree. zipAllLog packs the whole log folder into a temporary folder and returns
 * the archive path.
 */
package com.telmeno.baselibrary.log

import android.util.Log
import com.telmeno.baselibrary.config.ManageConfig
import com.telmeno.baselibrary.utils.FileUtils
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.baselibrary.utils.ZipFileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber
import unnamed.DiskLogTree

/**
 * 日志工具类
 */
object LogUtil {
    private const val TAG = "SuiCheBao"
    private var diskLogTree: DiskLogTree? = null
    var isDebug = false
        set(value) {
            field = value
            // Before initLogger runs, the tree is null, so the value is only stored here.
            diskLogTree?.isDebug = value
        }

    private val logDir: File by lazy { File(ManageConfig.configClient.saveLogFilePath) }

    private val logTag get() = "(" + Thread.currentThread().stackTrace[4].fileName + ":" + Thread.currentThread().stackTrace[4].lineNumber + ") " + Thread.currentThread().stackTrace[4].methodName

    /**
     * 当前日志
     */
    val todayLogFile: File
        get() {
            if (!logDir.exists()) {
                //不存在就创建一个
                logDir.mkdirs()
            }
            // Today's date in the default locale names the file, such as log_yyyy-MM-dd.txt, so
            // each day gets its own file.
            val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
            return File(logDir, "log_$date.txt")
        }

    @JvmOverloads
    fun d(message: String, throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.DEBUG, tag, message, throwable, isSave)
    }

    @JvmOverloads
    fun i(message: String, throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.INFO, tag, message, throwable, isSave)
    }

    @JvmOverloads
    fun v(message: String, throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.VERBOSE, tag, message, throwable, isSave)
    }

    @JvmOverloads
    fun w(message: String, throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.WARN, tag, message, throwable, isSave)
    }

    @JvmOverloads
    fun e(message: String, throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.ERROR, tag, message, throwable, isSave)
    }

    @JvmOverloads
    fun e(throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.ERROR, tag, "", throwable, isSave)
    }

    @JvmOverloads
    fun w(throwable: Throwable? = null, tag: String? = null, isSave: Boolean = false) {
        prepareLog(Log.WARN, tag, "", throwable, isSave)
    }

    /**
     * Unlike the other extensions, error logging defaults to saveLog true; a null receiver is
     * logged as the text "null".
     */
    fun Any?.logE(tag: String? = null, saveLog: Boolean = true) {
        e(this.toString(), tag = tag, isSave = saveLog)
    }

    fun Any?.logE(t: Throwable, tag: String? = null, saveLog: Boolean = true) {
        e(this.toString(), t, tag, isSave = saveLog)
    }

    fun Any?.logW(tag: String? = null, saveLog: Boolean = false) {
        w(this.toString(), tag = tag, isSave = saveLog)
    }

    fun Any?.logW(t: Throwable, tag: String? = null, saveLog: Boolean = false) {
        w(this.toString(), t, tag = tag, isSave = saveLog)
    }

    fun Any?.logD(tag: String? = null, saveLog: Boolean = false) {
        d(this.toString(), tag = tag, isSave = saveLog)
    }

    fun Any?.logI(tag: String? = null, saveLog: Boolean = false) {
        i(this.toString(), tag = tag, isSave = saveLog)
    }

    fun Any?.logV(tag: String? = null, saveLog: Boolean = false) {
        v(this.toString(), tag = tag, isSave = saveLog)
    }

    private fun prepareLog(priority: Int, tag: String?, message: String, throwable: Throwable?, saveLog: Boolean) {
        val dTag = tag ?: TAG
        // The marker is appended to the message itself, so "boot" becomes "boot-writeToFile-" in
        // every planted tree's output.
        val dMessage = message + (if (saveLog) "-writeToFile-" else "")
        when {
            // A throwable forces error priority, so w("x", ex) is emitted as an error with the
            // stack trace, not as a warning.
            throwable != null -> Timber.tag(dTag).e(throwable, dMessage)
            else -> when (priority) {
                Log.DEBUG -> Timber.tag(dTag).d(dMessage)
                Log.INFO -> Timber.tag(dTag).i(dMessage)
                Log.VERBOSE -> Timber.tag(dTag).v(dMessage)
                Log.WARN -> Timber.tag(dTag).w(dMessage)
                Log.ERROR -> Timber.tag(dTag).e(dMessage)
                else -> Timber.tag(dTag).v(dMessage)
            }
        }
    }

    /**
     * 初始化日志
     */
    fun initLogger(isDebug: Boolean) {
        // Each call plants another tree beside earlier ones, so a second call would emit every
        // message twice; call it once at startup.
        diskLogTree = DiskLogTree(isDebug)
        Timber.plant(diskLogTree!!)
        "是否调试版本：$isDebug".logD()
    }

    /**
     * 压缩所有的日志
     */
    @Throws(Exception::class)
    fun zipAllLog(): String {
        val saveLogFileTempPath = ManageConfig.configClient.saveLogFileTempPath
        // The temp folder is cleared and recreated with mkdir, which needs the parent folder to
        // exist already.
        FileUtils.deleteFiles(File(saveLogFileTempPath))
        val file = File(saveLogFileTempPath)
        if (!file.exists()) {
            file.mkdir()
        }
        // The path is joined without a separator, so the configured temp path must end with one.
        val out = "$saveLogFileTempPath${TimeUtils.getDayTime(System.currentTimeMillis())}_log.zip"
        // All of the log folder's daily files are zipped, and any exception reaches the caller as
        // declared.
        ZipFileUtils.zipFolder(logDir.path, out)
        return out
    }

    /** A plain debug line, for Java callers. */
    @JvmStatic
    fun log(message: String) {
        d(message)
    }
}

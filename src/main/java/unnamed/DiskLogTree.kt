/*
 * The Timber tree LogUtil plants: in debug builds every message goes to logcat, and a message
 * carrying LogUtil's "-writeToFile-" marker is also appended, without the marker, to today's log
 * file (LogUtil.todayLogFile) as "time level/tag: message", whatever the build.
 */
package unnamed

import com.telmeno.baselibrary.log.LogUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class DiskLogTree(var isDebug: Boolean) : Timber.DebugTree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        val text = message.replace(FILE_MARK, "")
        if (isDebug) super.log(priority, tag, text, t)
        if (message.contains(FILE_MARK)) write(priority, tag, text)
    }

    @Synchronized
    private fun write(priority: Int, tag: String?, text: String) {
        val time = SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault()).format(Date())
        val level = "VDIWEA".getOrElse(priority - 2) { '?' }
        try {
            LogUtil.todayLogFile.appendText("$time $level/$tag: $text\n")
        } catch (e: Exception) {
            if (isDebug) super.log(android.util.Log.WARN, tag, "log file not written", e)
        }
    }

    private companion object {
        const val FILE_MARK = "-writeToFile-"
    }
}

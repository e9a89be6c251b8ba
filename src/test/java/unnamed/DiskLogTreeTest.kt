/*
 * The log file that the feedback upload zips: a line logged with isSave lands in today's log file,
 * without LogUtil's file marker, and a line logged without it stays out.
 */
package unnamed

import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.log.LogUtil
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import timber.log.Timber

@RunWith(RobolectricTestRunner::class)
class DiskLogTreeTest {

    @After
    fun uproot() = Timber.uprootAll()

    @Test
    fun savedLinesGoToTodaysLogFile() {
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        LogUtil.initLogger(false)

        LogUtil.i("adapter connected", tag = "BT", isSave = true)
        LogUtil.i("polling", tag = "BT")

        val text = LogUtil.todayLogFile.readText()
        assertTrue(text, text.contains(" I/BT: adapter connected\n")) // the app's start logs beside it
        assertFalse(text.contains("polling") || text.contains("-writeToFile-"))
    }
}

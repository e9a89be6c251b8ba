/*
 * The app-wide widgets as their screens use them: the city picker's letter bar scrolls its list to
 * the letter's section and its title bar's back closes it; the maintenance list is covered by the
 * no-network page while offline and shown again after a tap once back online; the fuel record's
 * time picker gives the chosen date and time and its grade list drops down under its row; the
 * live chart draws each PID's readings as its own line.
 */
package com.telmeno.suichebao.ui.widget

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.net.ConnectivityManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.aachartmodel.aainfographics.aachartcreator.AAChartView
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.fuel.enums.OneForTheBooksEnum
import com.telmeno.suichebao.ui.fuel.activity.NewEditOneForTheBooksActivity
import com.telmeno.suichebao.ui.maintenance.activity.MaintenanceResetItemActivity
import com.telmeno.suichebao.ui.oilprice.activity.SelectCityActivity
import com.telmeno.suichebao.ui.oilprice.adapter.SelectCityAdapter
import com.telmeno.suichebao.model.RealTimeChartBean
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.ui.realtimedata.RealTimeChartHelper
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class WidgetsInScreensTest {
    /**
     * A getter, so each use reads the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Waits up to 10 s of wall-clock time for work that finishes on other threads and posts back,
     * idling the main looper every 20 ms. On a timeout it returns quietly, and the checks that
     * follow then fail.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Measures with exact sizes and lays out at the origin, so touch heights and visible positions
     * are worked out against known dimensions.
     */
    private fun View.layoutAt(width: Int, height: Int) {
        measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        layout(0, 0, width, height)
    }

    @Test
    fun cityPickerLetterBarScrollsToItsSectionAndBackClosesIt() {
        val page = Robolectric.buildActivity(SelectCityActivity::class.java).setup().get()
        val list = page.requireViewById<RecyclerView>(R.id.rv_car_brand)
        val adapter = list.adapter as SelectCityAdapter
        // The list is laid out only once the cities have loaded, so it has rows to show.
        idleUntil { adapter.itemCount > 0 }
        list.layoutAt(300, 400)
        val bar = page.requireViewById<LetterIndexBar>(R.id.side_bar)
        // The bar is 260 px tall, so with 26 letters each row is 10 px, and 65 falls in row 6.
        bar.layoutAt(24, 260)

        // Row 6 of 26 is "G".
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 12f, 65f, 0))
        bar.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 12f, 65f, 0))
        // Laying the list out again makes the scroll the letter requested show up in the visible
        // positions.
        list.layoutAt(300, 400)
        val first = (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        // A first position above 0 shows that the list actually moved; the top row must then be
        // the entry with type 2 and name "G".
        assertTrue(first > 0)
        assertEquals(2 to "G", adapter.data[first].type to adapter.data[first].name)

        page.requireViewById<TitleBar>(R.id.title_bar).findViewById<View>(R.id.ll_back_layer)!!.performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun noNetworkPageCoversTheListUntilATapOnlineReloadsIt() {
        MyAppHelper.init(app, false)
        StandInServer.start()
        // The online network info is kept before it is cleared, so it can be restored for the
        // retry.
        val connectivity = shadowOf(app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val online = (app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)
        val screen = Robolectric.buildActivity(
            MaintenanceResetItemActivity::class.java,
            Intent(app, MaintenanceResetItemActivity::class.java).putExtra("isSearch", true)
        ).setup()
        val page = screen.get()
        val content = page.mBinding.llContent
        val frame = content.parent as ViewGroup
        // The status page is added to the content's parent as a further child, so a second child
        // shows that it appeared.
        idleUntil { frame.childCount > 1 }
        assertEquals(View.INVISIBLE, content.visibility)
        // The status page is the last child added to the frame.
        val statusPage = frame.getChildAt(frame.childCount - 1)

        // The network comes back before the tap, so the reload that the tap starts finds the
        // device online.
        connectivity.setActiveNetworkInfo(online)
        statusPage.performClick()
        idleUntil { page.mBinding.recyclerView.adapter!!.itemCount > 0 }
        // Once the rows are in, the status page has been removed and only the content is left.
        assertEquals(1, frame.childCount)
        assertEquals(View.VISIBLE, content.visibility)
        // Takes the screen through pause, stop and destroy, so its lifecycle ends within the test.
        screen.pause().stop().destroy()
    }

    @Test
    fun fuelRecordTimePickerGivesTheChosenTimeAndGradeListDropsUnderItsRow() {
        val intent = Intent(app, NewEditOneForTheBooksActivity::class.java)
            .putExtra(NewEditOneForTheBooksActivity.ONE_FOR_THE_BOOKS_MODEL_KEY, OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM.name)
        val page = Robolectric.buildActivity(NewEditOneForTheBooksActivity::class.java, intent).setup().get()
        page.requireViewById<View>(R.id.rl_fueling_time).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        // Collects every NumberPicker in the dialog in view-tree order, depth first.
        fun View.wheels(): List<NumberPicker> = if (this is NumberPicker) listOf(this)
            else if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).wheels() } else emptyList()
        val wheels = dialog.window!!.decorView.wheels()
        // The six wheels are set in tree order; only the first five show in the expected text, and
        // 29 February is valid in 2024.
        listOf(2024, 2, 29, 8, 5, 7).forEachIndexed { i, v -> wheels[i].value = v }
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The date and time come out zero-padded, for example hour 8 as "08" and minute 5 as "05".
        assertEquals("2024-02-29 08:05", page.requireViewById<TextView>(R.id.tv_fueling_time_select).text.toString())

        page.requireViewById<View>(R.id.rl_fuel_oil_label).performClick()
        val popup = shadowOf(app).latestPopupWindow
        assertTrue(popup.isShowing)
        // PopupWindow holds its anchor in the private field mAnchor as a WeakReference, read here
        // through reflection.
        val anchor = ReflectionHelpers.getField<WeakReference<View>>(popup, "mAnchor").get()
        assertEquals(page.requireViewById<View>(R.id.ll_fuel_oil_label), anchor)
        // The row is taken by position: the second child of the first child of the popup's
        // content.
        val row = (popup.contentView as ViewGroup).let { (it.getChildAt(0) as ViewGroup).getChildAt(1) as TextView }
        row.performClick()
        assertEquals(row.text, page.requireViewById<TextView>(R.id.tv_fuel_oil_label_select).text)
        // Picking a grade copies its text into the row and closes the list.
        assertFalse(popup.isShowing)
    }

    /** The bounds of the paths the view draws, by colour. */
    private fun View.drawnLines(): Map<Int, List<RectF>> {
        // Lays out and draws at 300×160 onto a bitmap canvas, recording the paint colour and exact
        // bounds of every path; other draw calls go to the bitmap as usual.
        layoutAt(300, 160)
        val lines = mutableListOf<Pair<Int, RectF>>()
        draw(object : Canvas(Bitmap.createBitmap(300, 160, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                lines += paint.color to RectF().also { path.computeBounds(it, true) }
            }
        })
        return lines.groupBy({ it.first }, { it.second })
    }

    @Test
    fun liveChartDrawsEachPidsReadingsAsItsOwnLine() {
        val helper = RealTimeChartHelper()
        val chart = AAChartView(app)
        // Two PIDs, 12 and 13, each with one value bean.
        val bean = RealTimeChartBean(emptyList(), listOf(12, 13).map { RealTimeValueBean(it, "pid $it", "p$it", "u", "N/A", 1) }, null)
        chart.aa_drawChartWithChartOptions(helper.configureTripleYAxesColumnMixedSplineChart(bean))
        for (i in 1..5) {
            // Each update replaces the source data: PID 12 rises from 100 to 500, while PID 13
            // alternates 1, 0, 1, 0, 1.
            bean.dataStreamSourceData = listOf(DataStreamBean.Value(1, "${i * 100}", 12), DataStreamBean.Value(1, "${i % 2}", 13))
            helper.updateChartView(chart, bean)
        }
        // Flattened across colours, exactly two paths must be drawn, one per PID. Neither may be
        // flat or a single point, which would give a zero width or height.
        val lines = chart.drawnLines().values.flatten()
        assertEquals(2, lines.size)
        assertTrue(lines.all { it.width() > 0 && it.height() > 0 })
    }
}

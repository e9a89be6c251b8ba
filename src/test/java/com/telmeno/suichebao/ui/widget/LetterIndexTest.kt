/*
 * The index side bar beside the brand, city and maintenance lists: a touch height picks the letter
 * of its row (heights off the bar fall on the first or last letter), and the sticky list reports
 * the group header at its top, whose letter the bar then highlights.
 */
package com.telmeno.suichebao.ui.widget

import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * One test drives the bar with raw touch events; the other scrolls a sticky list.
 */
@RunWith(RobolectricTestRunner::class)
class LetterIndexTest {

    @Test
    fun touchHeightSelectsTheLetterOfItsRow() {
        // Each selection is recorded as position followed by letter, for example "2C".
        val selected = mutableListOf<String?>()
        val touching = mutableListOf<Boolean>()
        val bar = LetterIndexBar(RuntimeEnvironment.getApplication())
        bar.setLetters(('A'..'Z').map { it.toString() })
        bar.setSideBarListener(object : LetterIndexBar.OnSideBarListener {
            override fun onSideSelected(letterIndexBar: LetterIndexBar?, position: Int, currentY: Float, selectedValue: String?) {
                selected += "$position$selectedValue"
            }

            override fun onSideTouchState(letterIndexBar: LetterIndexBar?, isTouch: Boolean) {
                touching += isTouch
            }
        })
        // With 26 letters on a 260 px bar, each row is 10 px tall; the expected values below
        // depend on that.
        bar.layout(0, 0, 20, 260)

        // The x of 10 lies inside the 20 px wide bar, and only the action and the y change between
        // calls.
        fun touch(action: Int, y: Float) = bar.onTouchEvent(MotionEvent.obtain(0, 0, action, 10f, y, 0))
        // y = 25 gives 25 / 10 = 2.5, which falls in row 2, "C"; the move to 29 stays in row 2.
        touch(MotionEvent.ACTION_DOWN, 25f)
        touch(MotionEvent.ACTION_MOVE, 29f)
        // 255 falls in row 25, "Z". 900 lies below the bar and clamps to Z, which is already
        // selected, so nothing new is reported. -40 clamps to row 0, "A".
        touch(MotionEvent.ACTION_MOVE, 255f)
        touch(MotionEvent.ACTION_MOVE, 900f)
        touch(MotionEvent.ACTION_MOVE, -40f)
        // Lifting the finger on the letter that is already selected reports only the end of the
        // touch.
        touch(MotionEvent.ACTION_UP, -40f)

        // Moving within a row reports nothing new; off the bar clamps to the ends.
        assertEquals(listOf("2C", "25Z", "0A"), selected)
        // The touch state is reported once at the down event and once at the up event, not on each
        // move.
        assertEquals(listOf(true, false), touching)
    }

    @Test
    fun stickyListReportsTheHeaderAtItsTop() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Forty rows with a header every ten: H0, H10, H20 and H30.
        val rows = (0 until 40).map { if (it % 10 == 0) "H$it" else "r$it" }
        val stuck = mutableListOf<Int>()
        val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>(), StickRecyclerView.StickHelper {
            override fun getItemCount() = rows.size
            override fun getItemViewType(position: Int) = if (isFloatType(position)) 1 else 0
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                    // Every row is 50 px tall, so the 200 px list shows four rows at a time.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 50)
                }) {}

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                (holder.itemView as TextView).text = rows[position]
            }

            override fun isFloatType(position: Int) = rows[position].startsWith("H")
            override fun isFloatMembers(position: Int) = !isFloatType(position)
            // Each header the list reports as stuck at its top is collected in order.
            override fun onStickPosition(position: Int) {
                stuck += position
            }
        }
        val list = StickRecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            this.adapter = adapter
        }
        activity.setContentView(FrameLayout(activity).apply { addView(list, FrameLayout.LayoutParams(300, 200)) })
        // The first layout already puts H0 at the top, which gives the first report, 0.
        shadowOf(Looper.getMainLooper()).idle()

        // Scrolling 650 px puts row 13 at the top, in H10's group. The next 600 px reaches 1250
        // px, which is row 25, in H20's group.
        list.scrollBy(0, 50 * 13)
        list.scrollBy(0, 50 * 12)
        shadowOf(Looper.getMainLooper()).idle()

        // Each header is reported once. H30 is never reported, because the top row stops at 25.
        assertEquals(listOf(0, 10, 20), stuck)
    }
}

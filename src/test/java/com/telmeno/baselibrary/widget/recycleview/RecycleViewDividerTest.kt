/*
 * The list divider: in a vertical list it paints a strip across each item, in the gap it reserves
 * below that item.
 */
package com.telmeno.baselibrary.widget.recycleview

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecycleViewDividerTest {

    @Test
    fun verticalListPaintsEachDividerInTheGapBelowItsItem() {
        val app = RuntimeEnvironment.getApplication()
        val list = RecyclerView(app)
        list.layoutManager = LinearLayoutManager(app, LinearLayoutManager.VERTICAL, false)
        list.adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            // Three rows of 20 px each, full width.
            override fun getItemCount() = 3
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(View(app).apply { layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 20) }) {}
        }
        list.addItemDecoration(RecycleViewDivider().apply {
            orientation = LinearLayoutManager.VERTICAL
            // A 4 px divider.
            dividerSize = 4
            dividerPaint = Paint()
        })
        // A fixed 100 × 200 list, so every row fits and the positions below are exact.
        list.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 100, 200)

        val strips = mutableListOf<Rect>()
        // Records each drawRect call instead of painting; any other drawing call goes to the real
        // bitmap and is not checked.
        list.draw(object : Canvas(Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888)) {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                strips += Rect(left.toInt(), top.toInt(), right.toInt(), bottom.toInt())
            }
        })
        // Row 0 spans 0 to 20 and its strip 20 to 24; row 1 starts at 24, below the reserved gap,
        // ends at 44 with a strip to 48; row 2 spans 48 to 68 with a strip to 72, so the last row
        // gets a divider too.
        assertEquals(listOf(Rect(0, 20, 100, 24), Rect(0, 44, 100, 48), Rect(0, 68, 100, 72)), strips)
    }
}

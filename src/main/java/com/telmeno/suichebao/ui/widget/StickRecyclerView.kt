/*
 * A list whose group header sticks to its top while the group's rows scroll under it; the next
 * header pushes it up. Its adapter says through StickHelper which rows are headers (float types)
 * and which rows belong to a group (float members), and hears the stuck position each time it
 * changes: the nearest header at or above the top row, or, in a list without headers, the top row
 * itself when it is a member.
 */
package com.telmeno.suichebao.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class StickRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {

    interface StickHelper {
        fun isFloatType(position: Int): Boolean

        fun isFloatMembers(position: Int): Boolean

        fun onStickPosition(position: Int)
    }

    private var stickPosition = NO_POSITION

    /** The holder of the header drawn at the top, rebound to each stuck position. */
    private var stickHolder: ViewHolder? = null

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val helper = adapter as? StickHelper ?: return
                val first = (layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: NO_POSITION
                val position = if (first == NO_POSITION) NO_POSITION else findStickPosition(helper, first)
                if (position != stickPosition) {
                    stickPosition = position
                    if (position != NO_POSITION) helper.onStickPosition(position)
                }
            }
        })
        addItemDecoration(object : ItemDecoration() {
            override fun onDrawOver(c: Canvas, parent: RecyclerView, state: State) {
                drawStickHeader(c)
            }
        })
    }

    private fun findStickPosition(helper: StickHelper, first: Int): Int {
        for (p in first downTo 0) {
            if (helper.isFloatType(p)) return p
        }
        return if (helper.isFloatMembers(first)) first else NO_POSITION
    }

    @Suppress("UNCHECKED_CAST")
    private fun drawStickHeader(c: Canvas) {
        val helper = adapter as? StickHelper ?: return
        val adapter = adapter as Adapter<ViewHolder>
        val position = stickPosition
        if (position == NO_POSITION || position >= adapter.itemCount || !helper.isFloatType(position)) return
        val type = adapter.getItemViewType(position)
        val holder = stickHolder?.takeIf { it.itemViewType == type } ?: adapter.createViewHolder(this, type)
        stickHolder = holder
        adapter.bindViewHolder(holder, position)
        val header = holder.itemView
        header.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        // The next header on screen pushes the stuck one up as it arrives at the top.
        var offset = 0
        for (i in 0 until childCount) {
            val child: View = getChildAt(i)
            val p = getChildAdapterPosition(child)
            if (p > position && p != NO_POSITION && helper.isFloatType(p) && child.top < header.measuredHeight) {
                offset = child.top - header.measuredHeight
                break
            }
        }
        c.save()
        c.translate(0f, offset.toFloat())
        header.draw(c)
        c.restore()
    }
}

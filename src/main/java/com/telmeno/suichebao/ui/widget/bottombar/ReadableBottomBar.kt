/*
 * MainActivity's tab bar. The tabs come from the XML resource that the layout names in
 * app:rbb_tabs: one <tab text icon selectedIcon> per page, in page order. Each tab is a
 * layout_bottombar_item cell; the selected one shows its selected icon and the blue text. A tap
 * selects the tab and tells the ItemSelectListener its index; selectItem only moves the selection.
 */
package com.telmeno.suichebao.ui.widget.bottombar

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.LayoutBottombarItemBinding
import org.xmlpull.v1.XmlPullParser

class ReadableBottomBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    interface ItemSelectListener {
        fun onItemSelected(index: Int)
    }

    private class Tab(val text: Int, val icon: Int, val selectedIcon: Int)

    private val tabs = mutableListOf<Tab>()
    private val items = mutableListOf<LayoutBottombarItemBinding>()
    private var itemSelectListener: ItemSelectListener? = null

    init {
        orientation = HORIZONTAL
        val a = context.obtainStyledAttributes(attrs, intArrayOf(R.attr.rbb_tabs))
        val tabsRes = a.getResourceId(0, 0)
        a.recycle()
        if (tabsRes != 0) readTabs(tabsRes)
        tabs.forEachIndexed { index, tab ->
            val item = LayoutBottombarItemBinding.inflate(LayoutInflater.from(context), this, false)
            item.textView.setText(tab.text)
            item.root.gravity = Gravity.CENTER
            item.root.setOnClickListener {
                selectItem(index)
                itemSelectListener?.onItemSelected(index)
            }
            addView(item.root, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
            items += item
        }
        selectItem(0)
    }

    private fun readTabs(xmlRes: Int) {
        resources.getXml(xmlRes).use { parser ->
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == "tab") {
                    tabs += Tab(
                        parser.getAttributeResourceValue(null, "text", 0),
                        parser.getAttributeResourceValue(null, "icon", 0),
                        parser.getAttributeResourceValue(null, "selectedIcon", 0)
                    )
                }
            }
        }
    }

    fun setOnItemSelectListener(listener: ItemSelectListener) {
        itemSelectListener = listener
    }

    fun selectItem(index: Int) {
        items.forEachIndexed { i, item ->
            val selected = i == index
            item.imageView.setImageResource(if (selected) tabs[i].selectedIcon else tabs[i].icon)
            item.textView.setTextColor(
                ContextCompat.getColor(context, if (selected) R.color.cmTextColorBlue else R.color.cmTextColorSecondary)
            )
        }
    }
}

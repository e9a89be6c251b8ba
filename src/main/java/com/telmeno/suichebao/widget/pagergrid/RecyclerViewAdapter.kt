/*
 * Adapts one page of a paged grid to RecyclerView, passing view creation and binding to a shared
 * ItemAdapter.
 */
package com.telmeno.suichebao.widget.pagergrid

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewAdapter<VH : RecyclerView.ViewHolder>(
    private val pageGridCount: Int,
    private val itemCount: Int,
    private val pageIndex: Int,
    private val itemAdapter: PagerGridView.ItemAdapter<VH>,
) : RecyclerView.Adapter<VH>() {

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The position inside the page is offset by the earlier pages: pageIndex 2, pageGridCount
        // 8 and adapter position 3 give item 19.
        itemAdapter.onBindViewHolder(holder, pageIndex * pageGridCount + position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        itemAdapter.onCreateViewHolder(parent, viewType)

    override fun getItemCount() = itemCount
}

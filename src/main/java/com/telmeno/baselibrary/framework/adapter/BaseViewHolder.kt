/*
 * Holder of one list row's view, the common type of the rows of BaseRecyclerViewAdapter.
 */
package com.telmeno.baselibrary.framework.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

open class BaseViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

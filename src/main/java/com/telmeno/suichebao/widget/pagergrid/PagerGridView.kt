package com.telmeno.suichebao.widget.pagergrid

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * 分页网格布局的ViewHolder与Adapter定义
 */
class PagerGridView {

    /**
     * 列表项的ItemViewHolder
     */
    open class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * 列表项的Adapter
     */
    abstract class ItemAdapter<VH : RecyclerView.ViewHolder> {

        /**
         * view创建
         */
        abstract fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH

        /**
         * 绑定内容
         */
        abstract fun onBindViewHolder(holder: VH, adapterPosition: Int)

        /**
         * 列表大小
         */
        abstract fun getItemCount(): Int

        /**
         * 一行展示项
         */
        abstract fun getSpanCount(): Int

        /**
         * 总行数，将会依据每页多少行决定分页
         */
        abstract fun getLineCount(): Int

        /**
         * 可以自定义间隔，如果返回null则不添加间隔
         */
        open fun getItemDecoration(parent: RecyclerView): RecyclerView.ItemDecoration? = null
    }
}

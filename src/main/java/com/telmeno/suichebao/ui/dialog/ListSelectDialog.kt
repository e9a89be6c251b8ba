/*
 * A modal single-choice list dialog. The Builder stores items and callbacks, and create() connects
 * a RecyclerView and ListSelectAdapter to them. Tapping a row clears the isSelect flag on every
 * item, marks the tapped row, redraws the changed rows, passes the selected item to the select
 * callback and closes the dialog. The cancel button closes the dialog only while auto-dismiss is
 * on, and it always runs the cancel callback. Items given to setData reach the adapter only when
 * create() runs, while updateData sends them to the adapter at once.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.ext.dpToPx
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.DialogListBinding
import com.telmeno.suichebao.databinding.ItemDialogLayoutBinding
import com.telmeno.suichebao.model.SelectItemBean

internal class ListSelectDialog {


    /**
     * 列表选择弹窗的定义
     */
    internal class Builder(fragmentActivity: FragmentActivity) :
        BaseDialog.Builder<Builder>(fragmentActivity) {


        /**
         * Inflated on first use, which is construction time, because init passes mBinding.root to
         * setContentView.
         */
        private val mBinding by lazy {
            DialogListBinding.inflate(LayoutInflater.from(fragmentActivity))
        }

        private val listSelectAdapter by lazy {
            ListSelectAdapter()
        }

        //点击取消按钮之后 Dialog 是否自动关闭 默认为true 自动关闭
        private var mAutoDismiss = true

        //初始化列表项
        private val listData by lazy {
            // setData and updateData clear and refill this list rather than replacing it, so the
            // field keeps one list instance.
            arrayListOf<SelectItemBean<Any>>()
        }


        /**
         * 点击列表项后的回调 返回value
         */
        private var mOnSelectItem: ((item: SelectItemBean<Any>) -> Unit)? = null

        /**
         * 取消按钮 回调
         */
        private var mOnCancel: ((Dialog) -> Unit)? = null

        init {
            setContentView(mBinding.root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)

        }

        /**
         * Both cancel flags are turned off, so the dialog is meant to close only through a row tap
         * or the cancel button.
         */
        override fun create(): BaseDialog {
            setCanceledOnTouchOutside(false)
            setCancelable(false)

            val recyclerView = mBinding.recyclerview

            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)


            // Draws a 1dp separator line between rows in the speed_bcv_line0 colour.
            recyclerView.divider(
                getColorFromResource(com.telmeno.suichebao.R.color.speed_bcv_line0),
                recyclerView.context.dpToPx(1),
                true
            )

            recyclerView.adapter = listSelectAdapter

            // The adapter gets the items held in listData at this moment.
            listSelectAdapter.setData(listData)

            listSelectAdapter.setOnItemClickListener { _, position ->

                val data = listSelectAdapter.data

                // Stops the handler from indexing data[position] when the list has no items.
                if (data.isEmpty()) {
                    return@setOnItemClickListener
                }

                //找出上一次的选择项 并去掉选中状态
                val start = 0
                // The size is read once and stays valid because neither loop adds or removes
                // items.
                val end = data.size

                // Every selected item is cleared, not just the first one, so only one item stays
                // selected even if several arrive preselected. Example: A is selected and B and C
                // are not. Tapping C clears A, refreshes row 0, then marks C and refreshes row 2.
                for (index in start until end) {
                    //判断当前项是否选中 根据它来判断是否是上一次选择的对象
                    val isSelectItem = data[index].isSelect

                    if (isSelectItem) {
                        //找到了 去掉选中状态
                        data[index].isSelect = false
                        //刷新列表 去掉被选中的对象被选中的状态
                        listSelectAdapter.notifyItemChanged(index)
                    }
                }

                //设置本次选择项为选中状态
                data[position].isSelect = true
                //刷新列表
                listSelectAdapter.notifyItemChanged(position)

                //返回选中项的内容给外面
                var currentSelectedItem: SelectItemBean<Any>? = null
                // After the step above, only data[position] has isSelect set, so this scan always
                // finds the tapped item.
                for (index in start until end){
                    if (data[index].isSelect){
                        currentSelectedItem = data[index]
                        break
                    }
                }

                currentSelectedItem?.apply {
                    mOnSelectItem?.invoke(this)
                }

                //点击列表项之后dialog的关闭逻辑
                dismiss()
            }

            // dismiss() runs before the callback, and the callback still receives the dialog. With
            // auto-dismiss off, the callback must close the dialog itself if it should close.
            mBinding.tvDialogMessageCancel.setOnClickListener {
                //如果允许自动关闭则自动关闭 否则只会触发 onCancel函数
                if (mAutoDismiss) dismiss()

                //触发 onCancel函数
                mOnCancel?.invoke(dialog)

            }

            // All listeners are attached before the base builder builds the dialog.
            return super.create()
        }




        /*================================
         =        共有 方法 开始          =
         ================================*/
        /**
         * 设置点击取消按钮后dialog是否自动关闭
         */
        fun setAutoDismiss(dismiss: Boolean): Builder {
            // This setting affects only the cancel button, because a row tap always dismisses the
            // dialog.
            mAutoDismiss = dismiss
            return this
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogMessageCancel.text = text
            // A null or empty text hides the button. For example, setCancel("") sets it to GONE,
            // and a row tap is then the only way to close the dialog.
            val textNullOrEmpty = text.isNullOrEmpty()
            mBinding.tvDialogMessageCancel.visibility = if (textNullOrEmpty) View.GONE else View.VISIBLE
            return this
        }


        /** 设置列表数据 */
        fun setData(data: List<SelectItemBean<Any>>): Builder {
            // Only the stored list changes here, and the adapter reads it in create(), so call
            // this before create().
            listData.clear()
            listData.addAll(data)
            return this
        }


        /**
         * 刷新列表数据
         */
        fun updateData(data: List<SelectItemBean<Any>>): Builder {
            listData.clear()
            listData.addAll(data)
            // The new items also go straight to the adapter, so rows that are already shown update
            // after create().
            listSelectAdapter.setData(data)

            return this
        }


        fun setOnSelectItemListener(mOnSelectItem: (item: SelectItemBean<Any>) -> Unit): Builder {
            this.mOnSelectItem = mOnSelectItem
            return this
        }


        fun setOnCancelListener(onCancel: (Dialog) -> Unit): Builder {
            mOnCancel = onCancel
            return this
        }

        /*================================
         =          共有 方法 结束         =
         ================================*/
    }

    /**
     * Draws each item with a selected or unselected icon and text colour, based only on its
     * isSelect flag.
     */
    class ListSelectAdapter : BaseRecyclerViewAdapter<SelectItemBean<Any>, ItemDialogLayoutBinding>() {

        override fun getViewBinding(
            layoutInflater: LayoutInflater,
            parent: ViewGroup,
            viewType: Int
        ): ItemDialogLayoutBinding {
            return  ItemDialogLayoutBinding.inflate(layoutInflater, parent, false)
        }

        override fun onBindDefViewHolder(
            holder: BaseBindViewHolder<ItemDialogLayoutBinding>,
            item: SelectItemBean<Any>?,
            position: Int
        ) {
            // A null item leaves the row without binding.
            item?:return

            val binding = holder.binding

            // Because each row's look comes from isSelect alone, the notifyItemChanged calls in
            // the click handler are enough to redraw the selection.
            if (item.isSelect) {
                binding.itemImage.setImageResource(R.drawable.ic_selected_dialog)
                binding.itemText.setTextColor(getColorFromResource(R.color.black))

            } else {

                binding.itemImage.setImageResource(R.drawable.ic_unselected_dialog)
                binding.itemText.setTextColor(getColorFromResource(R.color.cmTextColorSecondary))

            }

            binding.itemText.text = item.content

        }
    }

}

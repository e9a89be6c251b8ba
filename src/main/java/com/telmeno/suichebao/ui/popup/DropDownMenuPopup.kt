/*
 * Builds a dimmed popup window that holds a list of SelectItemBean choices and reports the picked
 * row to an OnListener. The Builder inflates the binding and wires the adapter and RecyclerView in
 * its init block. Because of that, setList, setListener and setAutoDismiss can be called in any
 * order before the window is shown.
 */
package com.telmeno.suichebao.ui.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BasePopupWindow
import com.telmeno.baselibrary.ext.divider
import com.telmeno.baselibrary.utils.DisplayUtil
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.DialogDropDownMenuBinding
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.ui.adapter.DropDownMenuAdapter

/**
 *    desc   : 一个带列表选择的popup
 *
 */
class DropDownMenuPopup {

    /**
     * Receives the popup window, the clicked adapter position and that row's data.
     */
    interface OnListener<T> {
        /**
         * 选择回调
         */
        fun onSelected(
            popupWindow: BasePopupWindow?,
            position: Int,
            data: SelectItemBean<T>?,
        )
    }

    class Builder(context: Context) : BasePopupWindow.Builder<Builder>(context) {
        private val mBinding: DialogDropDownMenuBinding =
            DialogDropDownMenuBinding.inflate(LayoutInflater.from(context))

        /** 适配器 */
        private val mDropDownMenuAdapter: DropDownMenuAdapter<Any>

        /** 点击后是否自动关闭 */
        private var autoDismiss = true

        /** 监听器 */
        private var listener: OnListener<Any>? = null

        init {
            setContentView(mBinding.root)

            mDropDownMenuAdapter = DropDownMenuAdapter()
            setBackgroundDimAmount(0.5f)
            // When autoDismiss is true, dismissal runs before the callback, so the listener may
            // receive a window that is already closing. The listener is read at click time, so
            // setting it later still takes effect.
            mDropDownMenuAdapter.setOnItemClickListener { _, i ->
                if (autoDismiss) {
                    // 隐藏对话框
                    dismiss()
                }
                listener?.onSelected(this.popupWindow, i, mDropDownMenuAdapter.getItem(i))
            }

            mBinding.recyclerView.apply {
                layoutManager = LinearLayoutManager(context)
                adapter = mDropDownMenuAdapter
                divider(getColorFromResource(R.color.clr_line_color), DisplayUtil.dpToPx(1), false)
            }
        }

        /**
         * Both CENTER and CENTER_VERTICAL switch the animation to scale; other gravities keep
         * whatever style was set before.
         */
        override fun setGravity(gravity: Int): Builder {
            // 居中显示时使用缩放动画
            if (gravity == Gravity.CENTER || gravity == Gravity.CENTER_VERTICAL) {
                setAnimStyle(AnimAction.ANIM_SCALE)
            }
            super.setGravity(gravity)
            return this
        }

        fun setAutoDismiss(dismiss: Boolean): Builder {
            autoDismiss = dismiss
            return this
        }

        fun setList(data: List<SelectItemBean<Any>>): Builder {
            mDropDownMenuAdapter.setData(data)
            return this
        }

        /**
         * The argument must implement OnListener, otherwise the cast throws ClassCastException
         * here.
         */
        fun setListener(listener: Any): Builder {
            this.listener = listener as OnListener<Any>
            return this
        }
    }
}

/*
 * Shows an attached drop-down with three time-range options. Each option runs a callback supplied
 * by the caller and then closes the popup. The caller registers the callbacks through
 * setOnItemClick, which returns the popup for chaining. onCreate finds the three text views in the
 * inflated layout and wires each one to its stored callback.
 */
package com.telmeno.suichebao.ui.popup

import android.content.Context
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.suichebao.R
import com.lxj.xpopup.core.AttachPopupView

/**
 * 自定义AttachPopupView
 */
class CustomAttachPopupView(context: Context) : AttachPopupView(context) {

    private var tvThreeMonths: AppCompatTextView? = null
    private var tvHalfYear: AppCompatTextView? = null
    private var tvYear: AppCompatTextView? = null
    /**
     * Callbacks for the three options, in order; they stay null until setOnItemClick is called, so
     * a click before that only dismisses.
     */
    private var block1: ((View) -> Unit)? = null
    private var block2: ((View) -> Unit)? = null
    private var block3: ((View) -> Unit)? = null

    override fun getImplLayoutId(): Int {
        return R.layout.layout_drop_down_time
    }

    override fun onCreate() {
        super.onCreate()
        // 点击后回调对应的监听并关闭弹窗
        tvThreeMonths = findViewById(R.id.tvThreeMonths)
        tvHalfYear = findViewById(R.id.tvHalfYear)
        tvYear = findViewById(R.id.tvYear)

        tvThreeMonths?.onClick {
            block1?.invoke(it)
            dismiss()
        }
        tvHalfYear?.onClick {
            block2?.invoke(it)
            dismiss()
        }
        tvYear?.onClick {
            block3?.invoke(it)
            dismiss()
        }
    }

    fun setOnItemClick(
        block1: (View) -> Unit,
        block2: (View) -> Unit,
        block3: (View) -> Unit
    ): CustomAttachPopupView {
        this.block1 = block1
        this.block2 = block2
        this.block3 = block3
        return this
    }

}

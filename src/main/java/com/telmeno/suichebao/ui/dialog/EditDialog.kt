/*
 * Builds a centred, non-cancelable dialog with a title, a text field, an optional hint line and
 * cancel/confirm buttons. Each setter writes straight into the inflated binding and returns the
 * builder, so setters can be chained in any order before create(). create() only hides an empty
 * title and locks cancellation. The click listeners read the trimmed field text through
 * getEditText and pass it, with the dialog, to the caller's callbacks, which decide whether to
 * dismiss.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.text.InputFilter
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.fragment.app.FragmentActivity
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.onClick
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.baselibrary.widget.editText.ClearEditText
import com.telmeno.suichebao.databinding.DialogEditBinding
import com.telmeno.suichebao.ext.isDecimal

class EditDialog {

    class Builder(activity: FragmentActivity) : BaseDialog.Builder<Builder>(activity) {

        /**
         * Inflated eagerly so that setters can write to the views before create().
         */
        private val mBinding = DialogEditBinding.inflate(LayoutInflater.from(activity))
        private var mAutoDismiss = true
        /**
         * When true, confirm runs the isDecimal check path instead of passing the text straight
         * on.
         */
        private var isHintVisibility = false
        init {
            setContentView(mBinding.root)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)
        }

        /**
         * 设置标题
         */
        fun setTitle(resId: Int): Builder {
            return setTitle(getStringFromResource(resId))
        }

        fun setTitle(text: CharSequence?): Builder {
            mBinding.tvDialogMessageTitle.text = text?: ""
            return this
        }

        /**
         * 设置取消按钮的文本
         */
        fun setCancel(resId: Int): Builder {
            return setCancel(getStringFromResource(resId))
        }

        fun setCancel(text: CharSequence?): Builder {
            mBinding.tvDialogMessageCancel.text = text

            // A null or empty text hides both the cancel button and its divider line, leaving only
            // confirm.
            val empty = text.isNullOrEmpty()
            mBinding.tvDialogMessageCancel.visibility = if (empty)  View.GONE else View.VISIBLE
            mBinding.vDialogMessageLine.visibility =  if (empty)  View.GONE else View.VISIBLE

            return this
        }

        /**
         * 设置确定按钮
         */
        fun setConfirm(resId: Int): Builder {
            return setConfirm(getStringFromResource(resId))
        }

        fun setConfirm(text: CharSequence?): Builder {
            mBinding.tvDialogMessageConfirm.text = text
            return this
        }

        /**
         * Gives the caller direct access to the input field for any setting the other setters
         * don't cover.
         */
        fun customConfig(onConfig: (tvEdit: ClearEditText) -> Unit): Builder {
            onConfig(mBinding.etDialogInput)
            return this
        }


        fun setEditText(textStr: String?): Builder {
            // A null value leaves the current text unchanged, unlike the CharSequence overload
            // below, which passes null on to setText.
            textStr?.let { mBinding.etDialogInput.setText(it) }
            return this
        }

        fun setEditText(textStr: CharSequence?): Builder {
            mBinding.etDialogInput.setText(textStr)
            return this
        }

        fun getEditText(): String? {
            // Leading and trailing whitespace is removed, so "  12 " is returned as "12".
            return mBinding.etDialogInput.text?.trim().toString()
        }

        /**
         * 设置是否按钮时自动消失
         */
        fun setAutoDismiss(dismiss: Boolean): Builder {
            mAutoDismiss = dismiss
            return this
        }

        fun setCancelTextColor(@ColorInt color: Int): Builder {
            mBinding.tvDialogMessageCancel.setTextColor(color)
            return this
        }

        fun setConfirmTxtColor(@ColorInt color: Int): Builder {
            mBinding.tvDialogMessageConfirm.setTextColor(color)
            return this
        }

        fun setEditHintText(text: CharSequence?): Builder {
            mBinding.etDialogInput.hint = text?:""
            return this
        }

        fun setFilters(inputFilter: InputFilter): Builder {
            // Replaces the whole filter array, so filters added earlier, for example through
            // customConfig, are dropped.
            mBinding.etDialogInput.filters = arrayOf(inputFilter)
            return this
        }


        /**
         * Only the hint text is set here; the hint view is made visible by the confirm listener.
         */
        fun setHintVisibility(isHintVisibility:Boolean,text:String = ""):Builder{
            this.isHintVisibility = isHintVisibility
            mBinding.tvDialogHint.text = text
            return this
        }

        fun setInputType(type: Int): Builder {
            mBinding.etDialogInput.inputType = type
            return this
        }

        fun setonCancelListener(onCancel: (Dialog) -> Unit): Builder {
            // The callback is not followed by a dismiss; the caller gets the dialog and closes it
            // if needed.
            mBinding.tvDialogMessageCancel.onClick {
                onCancel(dialog)
            }

            return this
        }

        fun setonConfirmListener(
            onConfirm: (text: String?, dialog: Dialog) -> Unit
        ): Builder {
            mBinding.tvDialogMessageConfirm.onClick {
                val mGetEditText = getEditText()
                // In hint mode, text for which isDecimal() is true shows the hint and does not
                // call onConfirm; any other text, including null, is passed to onConfirm.
                if(isHintVisibility){
                    mGetEditText.let {
                        if (it?.isDecimal() == true) {
                            mBinding.tvDialogHint.visibility = View.VISIBLE
                        } else {
                            onConfirm(it, dialog)
                        }
                    }
                }else{
                    // In normal mode the hint is hidden and the text is always passed on, even
                    // when it is empty.
                    mBinding.tvDialogHint.visibility = View.GONE
                    onConfirm(mGetEditText, dialog)
                }

            }

            return this
        }


        override fun create(): BaseDialog {

            val text = mBinding.tvDialogMessageTitle.text
            // Only a title that is still empty when create() runs is hidden, so setTitle must be
            // called first.
            if (text.isNullOrEmpty()) {
                mBinding.tvDialogMessageTitle.visibility = View.GONE
            }

            setCanceledOnTouchOutside(false)
            setCancelable(false)
            return super.create()
        }
    }
}

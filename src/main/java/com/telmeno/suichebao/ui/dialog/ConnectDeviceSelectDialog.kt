/*
 * The dialog (dialog_select) that lists the adapters found by a Bluetooth scan for the user to
 * name one to connect to. updateList shows each new scan result; tapping a row selects it alone
 * and reports its device; cancel and confirm hand the dialog to their listeners, which decide
 * whether it closes.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.telmeno.baselibrary.base.action.AnimAction
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.suichebao.databinding.DialogSelectBinding
import com.telmeno.suichebao.model.SelectItemBean
import com.telmeno.suichebao.model.devices.Device
import com.telmeno.suichebao.ui.adapter.ConnectDeviceSelectAdapter

class ConnectDeviceSelectDialog {

    interface OnItemSelectedListener {
        fun onItemSelected(item: Device?)
    }

    class Builder(activity: FragmentActivity, list: MutableList<SelectItemBean<Device>>) :
        BaseDialog.Builder<Builder>(activity) {

        private val mBinding = DialogSelectBinding.inflate(LayoutInflater.from(activity))
        private val mAdapter = ConnectDeviceSelectAdapter<Device>()
        private var mOnItemSelected: OnItemSelectedListener? = null
        private var mOnConfirm: ((Dialog?) -> Unit)? = null
        private var mOnCancel: ((Dialog?) -> Unit)? = null

        init {
            setContentView(mBinding.root)
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            setAnimStyle(AnimAction.TOAST)
            setGravity(Gravity.CENTER)
            // The row listener has to be in place before the rows are made.
            mAdapter.setOnItemClickListener { _, position ->
                mOnItemSelected?.onItemSelected(mAdapter.getItem(position)?.data)
            }
            mBinding.dialogList.layoutManager = LinearLayoutManager(activity)
            mBinding.dialogList.adapter = mAdapter
            mAdapter.setData(list)
            mBinding.confirmButton.setOnClickListener { mOnConfirm?.invoke(dialog) }
            mBinding.cancelButton.setOnClickListener { mOnCancel?.invoke(dialog) }
        }

        fun setTitle(title: CharSequence) = apply { mBinding.titleText.text = title }

        fun setItemSelectedListener(listener: OnItemSelectedListener) = apply { mOnItemSelected = listener }

        fun setonConfirmListener(onConfirm: (Dialog?) -> Unit) = apply { mOnConfirm = onConfirm }

        fun setonCancelListener(onCancel: (Dialog?) -> Unit) = apply { mOnCancel = onCancel }

        fun updateList(list: List<SelectItemBean<Device>>) = mAdapter.setData(list)

        fun closeDialog() = dismiss()
    }
}

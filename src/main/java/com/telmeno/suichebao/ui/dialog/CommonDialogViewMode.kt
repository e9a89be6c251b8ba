/*
 * Keeps at most one general message dialog and one start-car dialog alive for an activity, both
 * built with MessageDialog.Builder. Each show call first dismisses and forgets the previous dialog
 * of its kind, so repeated calls replace a dialog rather than stack it. The dialogs are also
 * dismissed by closeCommDialog, by onCleared, and by onDestroy when this object observes a
 * lifecycle.
 */
package com.telmeno.suichebao.ui.dialog

import android.app.Dialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ext.isActivityGone

class CommonDialogViewMode(val activity: FragmentActivity) : DefaultLifecycleObserver {
    private var showCommDialog: BaseDialog? = null
    private var showStartCarDialog: BaseDialog? = null

    fun closeCommDialog() {
        showCommDialog?.dismiss()
        showCommDialog = null
    }

    fun onCleared() {
        showStartCarDialog?.dismiss()
        showStartCarDialog = null
        showCommDialog?.dismiss()
        showCommDialog = null
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        onCleared()
    }

    fun showCommDialog(
        title: String = activity.getString(R.string.default_tips),
        confirm: String = activity.getString(R.string.default_confirm),
        cancelStr: String? = null,
        msg: CharSequence,
        onCancel: ((dialog: Dialog?) -> Unit)? = null,
        onConfirm: ((dialog: Dialog?) -> Unit)? = null
    ) {
        // Clearing happens before the isActivityGone check, so even when that check returns
        // early, the old dialog is gone and the field stays null.
        showCommDialog?.dismiss()
        showCommDialog = null
        if (isActivityGone(activity)) {
            return
        }
        showCommDialog = MessageDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setConfirm(confirm)
            .setCancel(cancelStr)
            .setonConfirmListener {
                // Both buttons dismiss the dialog before passing it to the caller's callback, so
                // callbacks need not close it.
                it?.dismiss()
                onConfirm?.invoke(it)
            }
            .setonCancelListener {
                it?.dismiss()
                onCancel?.invoke(it)
            }
            .show()
    }

    fun showStartCarDialog(msg: String,
                           onConfirm: ((dialog: Dialog?) -> Unit)? = null):BaseDialog? {
        showStartCarDialog?.dismiss()
        showStartCarDialog = null
        if (isActivityGone(activity)) {
            return null
        }
        // A null cancel text is passed, and the built dialog is returned so the caller can hold
        // it, or null when the early return fires.
        showStartCarDialog = MessageDialog.Builder(activity)
            .setTitle(activity.getString(R.string.home_tips))
            .setMessage(msg)
            .setConfirm(activity.getString(R.string.default_confirm))
            .setCancel(null)
            .setonConfirmListener {
                it?.dismiss()
                onConfirm?.invoke(it)
            }
           .show()
        return showStartCarDialog;
    }
}

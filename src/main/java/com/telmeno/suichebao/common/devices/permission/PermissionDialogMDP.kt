/*
 * Creates and tracks the modal dialogs for a FragmentActivity: the user agreement with clickable
 * links, the permission request, the jump to system permission settings, the pairing prompt and a
 * general message dialog. Each show method first checks isActivityGone(activity) and returns when
 * it is true. Otherwise it dismisses any earlier dialog of the same kind and then stores the new
 * MessageDialog in that kind's field, so at most one dialog per kind is held. As a
 * DefaultLifecycleObserver, the owner's destroy event clears the stored dialogs.
 */
package com.telmeno.suichebao.common.devices.permission

import android.app.Dialog
import android.text.SpannableString
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.telmeno.baselibrary.base.dialog.BaseDialog
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.ext.toClickSpan
import com.telmeno.permissions.PermissionHelp
import com.telmeno.permissions.XXPermissions
import com.telmeno.suichebao.R
import com.telmeno.suichebao.constant.HttpConstant
import com.telmeno.suichebao.ext.isActivityGone
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.webview.CommonWebViewActivity

//主要用来放一些界面的显示，统一管理
class PermissionDialogMDP(val activity: FragmentActivity) : DefaultLifecycleObserver {

    //用户协议弹窗
    private var showUserAgreementDialog: BaseDialog? = null

    //请求权限弹窗
    private var showRequestPermissionDialog: BaseDialog? = null

    //跳转到权限页弹窗
    private var showGoToPhonePermissSettingDialog: BaseDialog? = null

    //请配对的提示弹窗
    private var showPleasePairDialog: BaseDialog? = null

    //通用弹窗
    private var commShowDialog: BaseDialog? = null


    //清除对象
    fun onCleared() {
        // Each held dialog is dismissed before its reference is set to null, so no window outlives
        // the activity and no stale reference is reused by a later show call.
        if (showUserAgreementDialog != null) {
            showUserAgreementDialog!!.dismiss()
            showUserAgreementDialog = null
        }
        if (showRequestPermissionDialog != null) {
            showRequestPermissionDialog!!.dismiss()
            showRequestPermissionDialog = null
        }
        if (showGoToPhonePermissSettingDialog != null) {
            showGoToPhonePermissSettingDialog!!.dismiss()
            showGoToPhonePermissSettingDialog = null
        }
        if (showPleasePairDialog != null) {
            showPleasePairDialog!!.dismiss()
            showPleasePairDialog = null
        }
        if (commShowDialog != null) {
            commShowDialog!!.dismiss()
            commShowDialog = null
        }
    }

    /**
     * 页面销毁
     */
    override fun onDestroy(owner: LifecycleOwner) {
        // Runs only when this object receives the owner's destroy event, and passes straight to
        // onCleared so the stored dialogs are dismissed with the page.
        super.onDestroy(owner)
        onCleared()
    }

    //显示用户协议
    fun showUserAgreementDialog(onCancel: (Dialog?) -> Unit, onConfirm: (Dialog?) -> Unit) {
        // When isActivityGone returns true, any stored agreement dialog is dismissed and nothing
        // new is shown.
        if (isActivityGone(activity)) {
            showUserAgreementDialog?.dismiss()
            showUserAgreementDialog = null
            return
        }
        showUserAgreementDialog?.let {
            it.dismiss()
            showUserAgreementDialog = null
        }
        //内容
        val agreementContent = activity.getString(R.string.home_agreement_content)
        //隐私政策
        val privacyPolicyKey = activity.getString(R.string.home_privacy_policy_key)
        // The link range begins one character before the privacy key and ends two past its length.
        // For example, a key of length 4 at index 10 gives the range 9 to 15. If the key is
        // absent, indexOf gives -1 and start1 becomes -2.
        val start1 = agreementContent.indexOf(privacyPolicyKey) - 1
        val end1 = start1 + privacyPolicyKey.length + 2

        //使用许可
        val licenseKey = activity.getString(R.string.home_license_key)
        // Uses the same offsets as the privacy range, applied to where the license key occurs in
        // the same content string.
        val start2 = agreementContent.indexOf(licenseKey) - 1
        val end2 = start2 + licenseKey.length + 2

        // Both click spans are chained on one SpannableString, so the message carries two links in
        // one blue colour, each opening its own page through CommonWebViewActivity.
        val message1 = SpannableString(agreementContent)
            .toClickSpan(
                IntRange(start1, end1),
                color(activity, R.color.cmTextColorBlue2),
                false
            ) {
                //隐私政策
                CommonWebViewActivity.toCommonWebViewPage(
                    activity,
                    privacyPolicyKey,
                    HttpConstant.HTML_PRIVACY_POLICY_ZH
                )
            }
            .toClickSpan(
                IntRange(start2, end2),
                color(activity, R.color.cmTextColorBlue2),
                false
            ) {
                //使用许可
                CommonWebViewActivity.toCommonWebViewPage(
                    activity,
                    licenseKey,
                    HttpConstant.HTML_LICENSE_ZH
                )
            }

        // Because the dialog cannot be cancelled by back or by an outside touch, it closes only
        // through the disagree or agree buttons. Each button passes the dialog to the caller's
        // callback first and dismisses it afterward.
        showUserAgreementDialog =
            MessageDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(activity.getString(R.string.home_tips))
                .setMessage(message1)
                .setCancel(activity.getString(R.string.home_disagree))
                .setConfirm(activity.getString(R.string.home_agree))
                .setonCancelListener {
                    onCancel.invoke(it)
                    it?.dismiss()
                }
                .setonConfirmListener {
                    onConfirm.invoke(it)
                    it?.dismiss()
                }
                .show()

    }

    fun showRequestPermissionDialog(
        onCancel: (Dialog?) -> Unit,
        onConfirm: (Dialog?) -> Unit
    ) {
        // Follows the same guard and replace pattern as the agreement dialog, keyed on
        // showRequestPermissionDialog.
        if (isActivityGone(activity)) {
            showRequestPermissionDialog?.dismiss()
            showRequestPermissionDialog = null
            return
        }
        showRequestPermissionDialog?.let {
            it.dismiss()
            showRequestPermissionDialog = null
        }
        // On Android 12 and later the text explains the nearby devices permission; on older
        // versions it explains the location permission.
        val message =
            if (PermissionHelp.isAndroid12()) {
                activity.getString(R.string.text_permission_nearby_devices)
            } else {
                activity.getString(R.string.text_location_permission)
            }

        // This dialog is also non-cancellable, and the callback runs before dismiss, so the caller
        // receives the dialog while it is still showing.
        showRequestPermissionDialog =
            MessageDialog.Builder(activity)
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setTitle(activity.getString(R.string.home_permission_tips_title))
                .setMessage(message)
                .setCancel(activity.getString(R.string.default_cancel))
                .setConfirm(activity.getString(R.string.default_confirm))
                .setonCancelListener {
                    onCancel.invoke(it)
                    it?.dismiss()
                }
                .setonConfirmListener {
                    onConfirm.invoke(it)
                    it?.dismiss()

                }
                .show()
    }

    //显示跳转到设置页面
    fun showGoToPhonePermissSettingDialog(permissions: List<String>? = null) {
        // The permission list is built before the activity check. A non-null argument is copied as
        // given, including an empty list. With null, the list falls back to BLUE_PERMISSION on
        // Android 12 and later, or LOCATION_PERMISSION otherwise.
        val permissionList = mutableListOf<String>()
        permissions?.let {
            permissionList.addAll(it)
        } ?: kotlin.run {
            if (PermissionHelp.isAndroid12()) {
                permissionList.addAll(PermissionHelp.BLUE_PERMISSION)
            } else {
                permissionList.addAll(PermissionHelp.LOCATION_PERMISSION)
            }
        }
        if (isActivityGone(activity)) {
            showGoToPhonePermissSettingDialog?.dismiss()
            showGoToPhonePermissSettingDialog = null
            return
        }
        showGoToPhonePermissSettingDialog?.let {
            it.dismiss()
            showGoToPhonePermissSettingDialog = null
        }
        // The title and the content both switch on the same Android 12 check, so they always
        // describe the same permission group.
        val string = if (PermissionHelp.isAndroid12()) {
            activity.getString(R.string.gotoPermissSettingTitleAndroid12)
        } else {
            activity.getString(R.string.gotoPermissSettingTitle)
        }

        val string2 = if (PermissionHelp.isAndroid12()) {
            activity.getString(R.string.gotoPermissSettingContentAndroid12)
        } else {
            activity.getString(R.string.gotoPermissSettingContent)
        }

        // No confirm text is set here, so the confirm button uses the builder's own label. Confirm
        // dismisses the dialog first and then opens the system permission page for permissionList.
        showGoToPhonePermissSettingDialog =
            MessageDialog.Builder(activity)
                .setTitle(string)
                .setMessage(string2)
                .setCancel(activity.getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    it?.dismiss()
                    XXPermissions.startPermissionActivity(activity, permissionList)
                }
                .show()
    }

    //显示请配对的提示
    fun showPleasePairDialog(onConfirm: (Dialog?) -> Unit) {
        // Follows the same guard and replace pattern as the other dialogs, keyed on
        // showPleasePairDialog.
        if (isActivityGone(activity)) {
            showPleasePairDialog?.dismiss()
            showPleasePairDialog = null
            return
        }
        showPleasePairDialog?.let {
            it.dismiss()
            showPleasePairDialog = null
        }

        showPleasePairDialog =
            MessageDialog.Builder(activity)
                .setTitle(activity.getString(R.string.default_tips))
                .setMessage(activity.getString(R.string.pleasematchfirst))
                .setCancel(activity.getString(R.string.default_cancel))
                .setonCancelListener {
                    it?.dismiss()
                }
                .setonConfirmListener {
                    // Unlike the agreement and permission dialogs, this dismisses before it calls
                    // onConfirm. Cancel only closes the dialog and does not reach the caller.
                    it?.dismiss()
                    onConfirm.invoke(it)
                }
                .show()
    }

    //显示通用的弹窗
    fun commShowDialog(
        title: String = activity.getString(R.string.default_tips),
        confirm: String = activity.getString(R.string.default_confirm),
        cancelStr: String? = null,
        msg: String,
        onCancel: ((Dialog?) -> Unit)? = null,
        onConfirm: ((Dialog?) -> Unit)? = null
    ) {
        // The previous general dialog is dismissed before the activity check, so a call that
        // returns early still removes it.
        commShowDialog?.dismiss()
        commShowDialog = null
        if (isActivityGone(activity)) {
            return
        }
        // The builder is a var because the cancel button is added to it conditionally and the
        // result must be reassigned.
        var builder = MessageDialog.Builder(activity)
            .setTitle(title)
            .setMessage(msg)
            .setConfirm(confirm)
            .setonConfirmListener {
                it?.dismiss()
                onConfirm?.invoke(it)
            }
        // The cancel button appears only when cancelStr is non-null. With null, onCancel is never
        // attached and the dialog shows only the confirm button.
        cancelStr?.let {
            builder = builder
                .setCancel(cancelStr)
                .setonCancelListener {
                    it?.dismiss()
                    onCancel?.invoke(it)
                }
        }
        // The dialog returned by show() is stored so the next call, or onCleared, can dismiss it.
        commShowDialog = builder.show()

    }
}

/*
 * Handles a permission the picture selector was refused by showing a reminder dialog whose text
 * matches that permission. Its single button opens the app's system settings page and then closes
 * the dialog. A new dialog is built and shown on every denial.
 */
package com.telmeno.suichebao.ext

import android.Manifest
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.luck.picture.lib.dialog.RemindDialog
import com.luck.picture.lib.interfaces.OnCallbackListener
import com.luck.picture.lib.interfaces.OnPermissionDeniedListener
import com.luck.picture.lib.permissions.PermissionConfig
import com.luck.picture.lib.permissions.PermissionUtil
import com.luck.picture.lib.utils.SdkVersionUtils

/**
 * @className MeOnPermissionDeniedListener
 * @packageName com.telmeno.suichebao.ext
 */
internal class MeOnPermissionDeniedListener: OnPermissionDeniedListener {
    override fun onDenied(
        fragment: Fragment,
        permissionArray: Array<out String>,
        requestCode: Int,
        call: OnCallbackListener<Boolean>
    ) {
        // Only the first permission picks the message: camera, then audio recording, and anything
        // else counts as media storage; an empty array would throw on the index.
        val content: String = if (TextUtils.equals(permissionArray[0], PermissionConfig.CAMERA[0])) {
            getStringFromResource(R.string.text_permission_lack_of_camera)
        } else if (TextUtils.equals(permissionArray[0], Manifest.permission.RECORD_AUDIO)) {
            getStringFromResource(R.string.text_permission_lack_of_recorded)
        } else {
            // From Android 13 (TIRAMISU) on, images have their own media permission, so
            // image-specific wording replaces the general storage wording.
            if (SdkVersionUtils.isTIRAMISU()) {
                getStringFromResource(R.string.text_permission_lack_of_image)
            } else {
                getStringFromResource(R.string.text_permission_lack_of_storage)
            }
        }
        val dialog = RemindDialog.buildDialog(fragment.context, content)
        dialog.setButtonText(getStringFromResource(R.string.text_go_to_Settings))
        dialog.setButtonTextColor(-0x828201)
        dialog.setContentTextColor(-0xcccccd)
        dialog.setOnDialogClickListener {
            PermissionUtil.goIntentSetting(fragment, requestCode)
            dialog.dismiss()
        }
        dialog.show()
    }
}

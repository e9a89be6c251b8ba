/*
 * Shows an explanatory banner in the picker fragment's root view while a permission request is
 * pending and removes it afterwards, using the helpers in PictureSelectorKtx; requireView() needs
 * the fragment's view to exist.
 */
package com.telmeno.suichebao.ext

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener

/**
 * @className MeOnPermissionDescriptionListener
 * @packageName com.telmeno.suichebao.ext
 */
internal class MeOnPermissionDescriptionListener: OnPermissionDescriptionListener {
    override fun onPermissionDescription(fragment: Fragment, permissionArray: Array<out String>) {
        if (fragment.requireView() is ViewGroup) {
            addPermissionDescription(false, (fragment.requireView() as ViewGroup), permissionArray)
        }
    }

    override fun onDismiss(fragment: Fragment) {
        // The banner is found again by the tag set when it was added.
        removePermissionDescription((fragment.requireView() as ViewGroup))
    }
}

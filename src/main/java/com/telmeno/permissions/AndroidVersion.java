/*
 * Android version checks used by the permission helpers.
 */
package com.telmeno.permissions;

import android.os.Build;

final class AndroidVersion {
    private AndroidVersion() {
    }

    static boolean isAndroid13() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }
}

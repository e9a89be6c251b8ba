/*
 * Finds the Activity behind a Context by walking down ContextWrapper base contexts; null when
 * there is none.
 */
package com.telmeno.permissions;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

final class PermissionUtils {
    private PermissionUtils() {
    }

    static Activity findActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            if (!(context instanceof ContextWrapper)) {
                return null;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}

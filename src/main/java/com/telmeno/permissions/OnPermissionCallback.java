/*
 * Result of a permission request made through XXPermissions.with(..).request(..): the granted
 * ones (all tells whether the whole set was granted) and the denied ones (never tells whether the
 * user denied for good, so the system dialog will not show again).
 */
package com.telmeno.permissions;

import java.util.List;

public interface OnPermissionCallback {
    void onGranted(List<String> permissions, boolean all);

    void onDenied(List<String> permissions, boolean never);
}

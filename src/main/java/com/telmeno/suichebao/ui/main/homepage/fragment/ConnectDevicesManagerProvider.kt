/*
 * Hands out the connectDevicesManager extension value when invoked, as a no-argument function for
 * deferred lookup.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import com.telmeno.suichebao.common.devices.manager.ConnectDevicesManager
import com.telmeno.suichebao.ext.getConnectDevicesManager

internal object ConnectDevicesManagerProvider : Function0<ConnectDevicesManager> {
    override fun invoke(): ConnectDevicesManager {
        return getConnectDevicesManager()
    }
}

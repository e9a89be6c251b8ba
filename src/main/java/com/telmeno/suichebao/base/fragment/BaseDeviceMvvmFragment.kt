/*
 * Base fragment for screens that depend on a device connection. It registers its view model as an
 * observer of the fragment lifecycle. It calls the overridable disconnect hook whenever the view
 * model reports that the Bluetooth connection has been lost.
 */
package com.telmeno.suichebao.base.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.base.fragment.BaseMvvmFragment
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.params.BluetoothConnectState

abstract class BaseDeviceMvvmFragment<DB : ViewBinding, VM : BaseDeviceViewModel> : BaseMvvmFragment<DB, VM>() {

    override fun initViewModel() {
        super.initViewModel()
        // Registering after super lets the view model follow this fragment's lifecycle events;
        // onDestroy removes the same observer.
        lifecycle.addObserver(mViewModel)
    }

    override fun onDestroy() {
        super.onDestroy()
        lifecycle.removeObserver(mViewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observer is bound to viewLifecycleOwner, so it stops when the view is destroyed;
        // every state other than DISCONNECT_STATE is ignored.
        mViewModel.disconnectLiveData.observe(viewLifecycleOwner) {
            if (it == BluetoothConnectState.DISCONNECT_STATE) {
                disconnect()
            }
        }
    }

    /**
     * Subclasses override this to react to a dropped connection; the default only logs.
     */
    open fun disconnect() {
        LogUtil.d("设备连接已经断开！", tag = TAG)
    }
}

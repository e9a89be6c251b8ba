/*
 * Shows the details of one Bluetooth device: whether it is the connected one, its name, its serial
 * number and its version. Callers open the page through toDeviceInfoPage, which stores the device
 * as a parcelable extra. initData reads it back under the same key and fills the bound text views,
 * so the key string must match in both places. When no device is passed, every field except the
 * connection text stays empty.
 */
package com.telmeno.suichebao.ui.mydevice.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.telmeno.baselibrary.base.activity.BaseMvvmActivity
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ActivityDeviceInfoBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.ui.mydevice.viewmodel.MyDeviceViewModel

class DeviceInfoActivity :
    BaseMvvmActivity<ActivityDeviceInfoBinding, MyDeviceViewModel>() {

    companion object {
        /**
         * A null device adds no extra, so initData reads null and shows empty fields.
         */
        fun toDeviceInfoPage(context: Context, mBluetoothDevices: BluetoothDevices?) {
            val intent = Intent(context, DeviceInfoActivity::class.java).apply {
                mBluetoothDevices?.let {
                    putExtra("device_menu_intent_key", mBluetoothDevices)
                }
            }
            context.startActivity(intent)
        }
    }

    private var mBluetoothDevices: BluetoothDevices? = null

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initClick() {

    }

    override fun initData() {
        // Android 13 (TIRAMISU) and later use the typed getParcelableExtra overload, while older
        // versions use the untyped one.
        mBluetoothDevices = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra("device_menu_intent_key", BluetoothDevices::class.java)
        } else {
            intent.getParcelableExtra("device_menu_intent_key")
        }
        // The connection text comes only from the view model's isCurrentDevice, which also
        // receives null when no device was passed.
        mBinding.tvDeviceState.text = if (mViewModel.isCurrentDevice(mBluetoothDevices))
            getString(R.string.yes_connct) else getString(R.string.no_connct)
        mBinding.tvDeviceMode.text = mBluetoothDevices?.let { "${it.devicesName}" } ?: ""
        mBinding.tvSerialNumber.text = mBluetoothDevices?.let { "${it.sn}" } ?: ""
        // Fall back to the hardware version when no firmware version is known
        mBinding.tvFirmwareVersionNumber.text = mBluetoothDevices?.let {
            // For example, firmwareVer "1.2" shows "v1.2", while a null or "" firmwareVer shows
            // "v" followed by hardwareVer.
            if (it.firmwareVer.isNullOrEmpty()) "v${it.hardwareVer}"
            else
                "v${it.firmwareVer}"
        } ?: ""

    }

    override fun initObservers() {

    }

}

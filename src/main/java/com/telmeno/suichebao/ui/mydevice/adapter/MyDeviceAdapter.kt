/*
 * Renders saved Bluetooth devices as list rows, each showing the device name and MAC, and shows
 * the state label only on the row whose MAC matches currentBluetoothDevices. The caller sets
 * currentBluetoothDevices, and rows reflect a change only after they are rebound.
 */
package com.telmeno.suichebao.ui.mydevice.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.suichebao.databinding.ItemMyDeviceBinding
import com.telmeno.suichebao.db.device.entity.BluetoothDevices

class MyDeviceAdapter : BaseRecyclerViewAdapter<BluetoothDevices, ItemMyDeviceBinding>() {
    /**
     * When this is null, or its mac is null or empty, every row hides the state label.
     */
    var currentBluetoothDevices: BluetoothDevices? = null

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemMyDeviceBinding =
        ItemMyDeviceBinding.inflate(layoutInflater, parent, false)

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemMyDeviceBinding>,
        item: BluetoothDevices?,
        position: Int
    ) {
        if (item == null) {
            return
        }
        holder.binding.apply {
            this.deviceName.text = "${item.devicesName ?: ""} ${item.mac}"
            currentBluetoothDevices?.let {
                if (it.mac.isNullOrEmpty()) {
                    this.deviceState.gone()
                } else {
                    // equals on the nullable item.mac compares string content, so a row whose mac
                    // is null never matches, because it.mac is non-empty on this branch.
                    if (item.mac.equals(it.mac)) {
                        this.deviceState.visible()
                    } else {
                        this.deviceState.gone()
                    }
                }
            } ?: let {
                this.deviceState.gone()
            }
        }
    }

}

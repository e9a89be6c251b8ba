/*
 * Binds fault-code definition rows. Each row shows the code in a template, a level badge, a type
 * tag and the definition text. The level picks a colour and an icon, or hides the badge, and the
 * type decides whether the tag is shown. Each row depends only on its own Data item.
 */
package com.telmeno.suichebao.ui.diagnosis.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.framework.adapter.BaseRecyclerViewAdapter
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemFaultDiagnosisDetailsBinding
import com.telmeno.suichebao.ext.checkLineFeed
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean

/**
 * The adapter holds no state of its own, and each bind reads only the item it is given.
 */
class FaultDiagnosisItemDetailsAdapter : BaseRecyclerViewAdapter<ReadCodesDefineKtxBean.Data, ItemFaultDiagnosisDetailsBinding>() {

    override fun getViewBinding(
        layoutInflater: LayoutInflater,
        parent: ViewGroup,
        viewType: Int
    ): ItemFaultDiagnosisDetailsBinding {
        return ItemFaultDiagnosisDetailsBinding.inflate(layoutInflater, parent, false)
    }

    override fun onBindDefViewHolder(
        holder: BaseBindViewHolder<ItemFaultDiagnosisDetailsBinding>,
        item: ReadCodesDefineKtxBean.Data?,
        position: Int) {
        if (item == null) {
            return
        }
        holder.binding.apply {
            // A null code is formatted as an empty string, so the template still renders.
            tvFaultCodeVariate.text = String.format(getStringFromResource(R.string.fault_code_variate),item.code ?: "")
            // A null level is treated as 0. Only levels 1 to 3 show the badge, each with its own
            // colour and icon.
            when(item.level ?: 0) {
                1 -> {
                    llLevel.visibility = View.VISIBLE
                    tvFailureLevel.setTextColor(getColorFromResource(R.color.reportLevel1))
                    ivFailureLevel.setImageResource(R.mipmap.icon_level1)
                }
                2 -> {
                    llLevel.visibility = View.VISIBLE
                    tvFailureLevel.setTextColor(getColorFromResource(R.color.reportLevel2))
                    ivFailureLevel.setImageResource(R.mipmap.icon_level2)
                }
                3 -> {
                    llLevel.visibility = View.VISIBLE
                    tvFailureLevel.setTextColor(getColorFromResource(R.color.reportLevel3))
                    ivFailureLevel.setImageResource(R.mipmap.icon_level3)
                }
                else -> {
                    // Any other level, for example 0 or 4, hides the whole level layout.
                    llLevel.visibility = View.GONE
                }
            }
            // Type 0 hides the tag, although its text is still set, and type 1 shows it. Any other
            // type hides the tag.
            if (item.type == 0) {
                tvFailureType.visibility = View.GONE
                tvFailureType.text = getStringFromResource(R.string.fixed_fault)
            } else if (item.type == 1) {
                tvFailureType.visibility = View.VISIBLE
                tvFailureType.text = getStringFromResource(R.string.accidental_failure)
            } else {
                tvFailureType.visibility = View.GONE
            }

            // The raw level is shown as text, for example 2 becomes "2". Its colour was chosen by
            // the when block above.
            tvFailureLevel.text = "${item.level}"
            // checkLineFeed is applied to the definition, and a null definition gives empty text.
            tvFailureContent.text = item.define?.checkLineFeed() ?: ""
        }
    }
}

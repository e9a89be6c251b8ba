/*
 * Fills one list row per fueling record, showing time, mileage, consumption, amount paid, price,
 * litres and a fill-up tag. onCreateViewHolder inflates the row binding, and onBindViewHolder
 * writes each field into it. Numbers pass through formattedDecimal and are then wrapped in lazily
 * loaded unit format strings, with a dash or zero shown when a value is missing.
 */
package com.telmeno.suichebao.ui.fuel.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.telmeno.baselibrary.ext.gone
import com.telmeno.baselibrary.ext.visible
import com.telmeno.baselibrary.framework.adapter.BaseBindViewHolder
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.databinding.ItemTodayOilPriceBinding
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.chad.library.adapter4.BaseQuickAdapter
import java.text.DecimalFormat

class FuelDiaryItemAdapter : BaseQuickAdapter<FuelingRecord, BaseBindViewHolder<ItemTodayOilPriceBinding>>() {
    /**
     * Resource strings load on first bind and are reused for every row after that.
     */
    private val textTransverseLine by lazy { getStringFromResource(R.string.text_transverse_line) }
    private val textUnitKm by lazy { getStringFromResource(R.string.text_unit_km) }
    private val elementUnit by lazy { getStringFromResource(R.string.element_unit) }
    private val oilPriceUnit by lazy { getStringFromResource(R.string.oil_price_unit) }
    private val litreUnit by lazy { getStringFromResource(R.string.litre_unit)}
    private val decimalFormat by lazy { DecimalFormat("0.00") }

    override fun onBindViewHolder(
        holder: BaseBindViewHolder<ItemTodayOilPriceBinding>,
        position: Int, item: FuelingRecord?,
    ) {
        item ?: return
        with(holder.binding) {
            tvTime.text = item.fuelingTime ?: ""
            // A mileage of zero counts as unrecorded, so the dash goes inside the km format
            // instead of a number.
            tvMileage.text = if (item.mileage == 0L) {
                textUnitKm.format(textTransverseLine)
            } else {
                textUnitKm.format(formattedDecimal(item.mileage))
            }
            // A missing consumption shows a bare dash, while the three money and volume fields
            // below fall back to a zero wrapped in their unit.
            tvLiterValue.text = item.oilConsumption?.let { formattedDecimal(it.toDouble()) } ?: textTransverseLine
            tvElementValue.text = item.amountPaid
                ?.let{ elementUnit.format(formattedDecimal(it.toDouble())) } ?: elementUnit.format("0")
            tvOilPriceValue.text = item.oilPrice
                ?.let { oilPriceUnit.format(formattedDecimal(it.toDouble())) } ?: oilPriceUnit.format("0.00")
            tvTheAmountOfFillingOilValue.text = item.fuelAmount
                ?.let { litreUnit.format(formattedDecimal(it.toDouble())) } ?: litreUnit.format("0.00")
            // Both branches are needed because rows are reused, so the tag's visibility must be
            // reset every time.
            if (item.isWhetherFillUp) {
                tvIsTopUp.visible()
            } else {
                tvIsTopUp.gone()
            }
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
    ): BaseBindViewHolder<ItemTodayOilPriceBinding> {
        // attachToRoot is false because the list attaches the row itself.
        return BaseBindViewHolder(ItemTodayOilPriceBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    }
    /**
     * Whole values drop their decimals, so 12.0 becomes "12". Other values round to two places and
     * then lose trailing zeros and any bare dot, so 12.5 becomes "12.50" and then "12.5", and
     * 7.001 becomes "7.00" and then "7".
     */
    fun formattedDecimal(mNumber: Number): String {
        val x = mNumber.toDouble()
        return if (x % 1.0 == 0.0) {
            x.toInt().toString()
        } else {
            // 格式化并移除末尾的零
            // 使用 "0.00" 格式保留小数，然后去掉多余的0和可能留下的小数点
            decimalFormat.format(x)
                .replace(Regex("(?:${Regex.escape(decimalFormat.decimalFormatSymbols.decimalSeparator.toString())})?0*$"), "")
        }
    }

}

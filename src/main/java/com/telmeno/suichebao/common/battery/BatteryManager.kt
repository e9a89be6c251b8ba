/*
 * Turns a battery test chart into a report bean and densifies its sample points for drawing.
 * dealBatteryData classifies flameout, minimum and maximum voltage into VoltageStatus values and
 * then derives the overall verdict, colors, frame images and formatted values from them.
 * expandElements dedupes and sorts samples by time, fills integer time gaps by linear
 * interpolation, and pads the front with flat points. Both read resources through the application
 * context, so it must be set first.
 */
package com.telmeno.suichebao.common.battery

import com.telmeno.baselibrary.ext.getResourceIdByName
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.utils.getColorFromResource
import com.telmeno.baselibrary.utils.getDrawable
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.BatteryChartBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.report.model.ReportBatteryBean
import kotlin.math.nextDown
import kotlin.math.nextUp

object BatteryManager {
    /**
     * nextDown makes the ranges half-open: 11.79 gives ABNORMAL, 11.8 and 15.0 give NORMAL, and
     * 15.01 gives ABNORMAL2. Values below 10.8, or NaN, give OTHER.
     */
    private fun calculateFlameoutVoltageStatus(flameoutVoltage: Double) = when (flameoutVoltage) {
        in 10.8..11.8.nextDown() -> VoltageStatus.ABNORMAL
        in 11.8..15.0 -> VoltageStatus.NORMAL
        in 15.0.nextUp()..Double.POSITIVE_INFINITY -> VoltageStatus.ABNORMAL2
        else -> VoltageStatus.OTHER
    }

    /**
     * 13.19 gives ABNORMAL5, 13.2 through 15.0 gives NORMAL, and anything above 15.0 gives
     * ABNORMAL2.
     */
    private fun calculateMaxVoltageStatus(maxVoltage: Double) = when (maxVoltage) {
        in Double.NEGATIVE_INFINITY..13.2.nextDown() -> VoltageStatus.ABNORMAL5
        in 13.2..15.0 -> VoltageStatus.NORMAL
        in 15.0.nextUp()..Double.POSITIVE_INFINITY -> VoltageStatus.ABNORMAL2
        else -> VoltageStatus.OTHER
    }

    /**
     * 7.5 and 9.5 both give NORMAL2, 9.6 gives NORMAL, and 11.8 gives ABNORMAL4; NaN matches no
     * range.
     */
    private fun calculateMinVoltageStatus(minVoltage: Double) = when (minVoltage) {
        in Double.NEGATIVE_INFINITY..7.5.nextDown() -> VoltageStatus.ABNORMAL3  //电瓶异常
        in 7.5..9.5 -> VoltageStatus.NORMAL2  // 电压偏低
        in 9.5.nextUp()..11.8.nextDown() -> VoltageStatus.NORMAL       // 电瓶状况良好
        in 11.8..Double.POSITIVE_INFINITY -> VoltageStatus.ABNORMAL4               // 电瓶过高
        else -> VoltageStatus.OTHER
    }


    /**
     * Returns the text with two decimals plus the unit, colored red for any nonzero status. For
     * example, 12.6 with status 0 gives "12.60v" in blue.
     */
    private fun dealVoltageStatus(voltageValue: Double, unit: String, voltageStatus: VoltageStatus): Pair<String, Int> {
        var bgColor = getColorFromResource(R.color.cmTextColorBlue)
        if (voltageStatus.status != 0) {
            bgColor = getColorFromResource(R.color.clr_D22138)
        }
        val voltage = try {
            "%.2f".format(voltageValue)
        } catch (e: Throwable) {
            voltageValue.toString()
        }
        return "${voltage}${unit}" to bgColor
    }


    /**
     * Builds the report from the three statuses. Any nonzero status selects the failure branch,
     * and otherwise the good-condition branch runs; exactly one branch fills the verdict fields.
     */
    fun dealBatteryData(batteryResult: BatteryChartBean.Chart, fromType: Int): ReportBatteryBean {
        val resultBean = ReportBatteryBean()

        val context = MyAppHelper.application
        val flameoutVoltageStatus = calculateFlameoutVoltageStatus(batteryResult.flameoutVoltage)
        val maxVoltageStatus = calculateMaxVoltageStatus(batteryResult.maxVoltage)
        val minVoltageStatus = calculateMinVoltageStatus(batteryResult.minVoltage)
        // The order is flameout, then min, then max, so the first abnormal status in that order
        // supplies the result message. OTHER has status 0 and counts as normal, so a flameout of
        // 10.0 does not fail the test.
        val statusList = ArrayList<VoltageStatus>()
        statusList.add(flameoutVoltageStatus)
        statusList.add(minVoltageStatus)
        statusList.add(maxVoltageStatus)

        //异常电压
        val abnormalVoltage = statusList.find {
            it.status != 0
        }
        if (abnormalVoltage != null) {
            resultBean.shortResult =
                Triple(
                    getStringFromResource(R.string.bat_tip_status_failure),
                    getColorFromResource(R.color.clr_D22138),
                    getDrawable(R.drawable.shape_1ad22138_radius2)!!
                )
            resultBean.resultBgRes = R.mipmap.icon_battery_abnormal2
            resultBean.result = abnormalVoltage.message to getColorFromResource(R.color.clr_D22138)

            // 异常帧图片
            resultBean.resultFrameBgRes = (0..23).mapTo(ArrayList()) {
                getResourceIdByName(context, "icon_bat_frame_abnormal_$it", "drawable")
            }
        }

        //正常电压
        val normalVoltage = statusList.find {
            it == VoltageStatus.NORMAL2
        }
        // When the minimum voltage falls in 7.5 to 9.5, the good-condition text uses the NORMAL2
        // message instead of NORMAL.
        val normalMessage = normalVoltage?.message ?: VoltageStatus.NORMAL.message

        if (abnormalVoltage == null) {
            resultBean.shortResult =
                Triple(
                    getStringFromResource(R.string.bat_tip_in_good_condition),
                    getColorFromResource(R.color.cmTextColorBlue),
                    getDrawable(R.drawable.shape_1a3a9bff_radius2)!!
                )
            resultBean.resultBgRes = R.mipmap.icon_battery_normal2
            resultBean.result = normalMessage to getColorFromResource(R.color.cmTextColorBlue)
            // 正常帧图片
            resultBean.resultFrameBgRes = (0..23).mapTo(ArrayList()) {
                getResourceIdByName(context, "icon_bat_frame_normal_$it", "drawable")
            }
        }
        //时间
        resultBean.totalTime = "${batteryResult.totalTime.toLong() / 1000f}s"

        //熄火电压
        resultBean.flameoutVoltage = dealVoltageStatus(batteryResult.flameoutVoltage, "v", flameoutVoltageStatus)

        //最大电压
        resultBean.maxVoltage = dealVoltageStatus(batteryResult.maxVoltage, "v", maxVoltageStatus)

        //最小电压
        resultBean.minVoltage = dealVoltageStatus(batteryResult.minVoltage, "v", minVoltageStatus)

        return resultBean
    }


    /**
     * 拓展电池图标数据细节
     * @param batteryResult 电池图表数据
     * @return ArrayList<Chart.Data>
     */
    fun expandElements(batteryResult: BatteryChartBean.Chart): ArrayList<BatteryChartBean.Chart.Data> {
        // Throws if data is null. distinctBy keeps the first sample for each time.
        val afterData = batteryResult.data!!
            //移除重复元素
            .distinctBy { it.time }
            //时间从小到大排序
            .sortedBy { it.time }

        val dataSet = ArrayList<BatteryChartBean.Chart.Data>()

        // Returns an empty list, with no padding, when there are no samples.
        if (afterData.isEmpty()) return dataSet
        for (i in 0 until afterData.size - 1) {
            val before = afterData[i]
            val after = afterData[i + 1]
            dataSet.add(before)

            // Adds one point per integer time step between neighbours. For example, times 0 and 4
            // with voltages 12.0 and 12.4 give a step of 0.1 and insert 12.1, 12.2 and 12.3 at
            // times 1, 2 and 3.
            val tempTime = (after.time - before.time).toInt()
            val median = (after.voltage - before.voltage) / tempTime

            for (j in 1 until tempTime) {
                val mid = BatteryChartBean.Chart.Data().also {
                    it.time = before.time + j
                    it.voltage = before.voltage + j * median
                }
                dataSet.add(mid)
            }
        }
        dataSet.add(afterData.last())
        // 向前拓展
        if (batteryResult.data.isNotEmpty()) {
            // Prepends forward + 1 points. With 100 points, 5 is the truncated value, so 6 points
            // are added.
            val size = dataSet.size * 0.05
            val forward = size.toInt().let {
                if (it < 0)
                    3
                else
                    it
            }
            for (i in 0..forward) {
                val start = BatteryChartBean.Chart.Data().also {
                    // Uses the time of the first sorted sample and the flameout
                    // voltage, so the padding is flat.
                    it.time = afterData[0].time
                    //todo 逆向推算
                    it.voltage = batteryResult.flameoutVoltage
                }
                dataSet.add(0, start)
            }
        }
        return dataSet
    }
}

/*
 * Turns one vehicle's fueling records into fuel-economy statistics and publishes them through
 * LiveData for a fuel analysis page. getFuelingRecordTimeList collects the records from
 * FuelingRecordDBM, keeps the last 3, 6 or 12 months, and passes them to
 * calculateAverageFuelConsumption and then to calculateStatistics. Both sort newest first and work
 * in segments that run between two consecutive full-tank records. The value -1f in a LiveData
 * means there is no value to show. Insert, update and delete go straight to FuelingRecordDBM
 * inside viewModelScope, and initIntentData fills currentEnum and fuelingRecord from the launching
 * Intent.
 */
package com.telmeno.suichebao.ui.fuel.viewmodel

import android.content.Intent
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.suichebao.db.fueling.entity.FuelingRecord
import com.telmeno.suichebao.db.fueling.manager.FuelingRecordDBM
import com.telmeno.suichebao.ui.fuel.enums.OneForTheBooksEnum
import java.text.DecimalFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Holds the page mode, the record being viewed, and one LiveData per statistic. maxFuelConsumption
 * (20) and maxOilCost (2) are the full scale for the two progress values. setDefaultValue sets
 * every statistic, progress values included, to -1f.
 */
class FuelConsumptionAnalysisViewModel : BaseViewModel() {

    // <editor-fold desc="参数">
    // 页面对象枚举
    var currentEnum: OneForTheBooksEnum = OneForTheBooksEnum.NEW_ONE_FOR_THE_BOOKS_ENUM

    // 油箱详细
    var fuelingRecord: FuelingRecord? = null

    /**
     * 油耗记录列表
     */
    val fuelingRecordList: MutableLiveData<MutableList<FuelingRecord>> by lazy { MutableLiveData<MutableList<FuelingRecord>>() }

    /**
     * 平均油耗
     */
    val averageFuelConsumptionLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 每公里油费
     */
    val oilPerKilometerLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 默认保留两位小数
     */
    private val decimalFormat by lazy { DecimalFormat("0.00") }

    /**
     * 配置最大百公里油耗
     */
    private val maxFuelConsumption = 20

    /**
     * 配置最大每公里油费
     */
    private val maxOilCost = 2

    /**
     * 平均油耗百分比
     */
    val averageFuelConsumptionProgressLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 每公里油费百分比
     */
    val oilPerKilometerProgressLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 实际使用寿命
     */
    val actualServiceLifeLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 平均公里数
     */
    val averageMileageLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 累计加油量
     */
    val cumulativeRecoveryVolumeLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 累计加油费用
     */
    val accumulatedFuelCostLiveData: MutableLiveData<Float> by lazy { MutableLiveData<Float>() }

    /**
     * 删除数据
     */
    val deleteLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }

    // Collector started by the latest getFuelingRecordTimeList call
    private var fuelingRecordTimeJob: Job? = null
    // </editor-fold desc="参数">

    /**
     * 计算每次加油的燃油消耗量
     * @param originalList List<FuelingRecord> 加油记录列表
     * @return List<FuelingRecord> 更新后的加油记录列表
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun calculateAverageFuelConsumption(originalList: List<FuelingRecord>): List<FuelingRecord> {
        // An empty list is returned as it is. Otherwise the copy is sorted newest first, with
        // unparseable times sorting last. Only the list is copied, so oilConsumption is written
        // onto the caller's record objects.
        if (originalList.isEmpty()) {
            return originalList
        }

        // 按加油时间从新到旧排序
        val list: List<FuelingRecord> = originalList.sortedWith(Comparator<FuelingRecord> { o1, o2 ->
            compareValues(
                TimeUtils.parseLocalDateTime(o2.fuelingTime),
                TimeUtils.parseLocalDateTime(o1.fuelingTime)
            )
        }).toMutableList()

        // The positions of full-tank records, in ascending order. At least two are needed to close
        // one segment.
        val indices: List<Int> = list.indices.filter { list[it].isWhetherFillUp }
        if (indices.isEmpty() || indices.size < 2) {
            // 如果找不到fillUp, 就返回原来的
            return list.toMutableList()
        } else {
            // 加一个安全保护，防止越界，有可能刚添加这一条不是油箱加满
            indices.forEach { startIndex ->
                val endIndex = indices.getOrNull(indices.indexOf(startIndex) + 1)
                // The oldest full-tank record has no older partner. Returning here is how the loop
                // normally ends.
                if (endIndex == null) {
                    return list.toMutableList()
                }

                // 找到这一段的加油记录
                val subList = list.subList(startIndex, endIndex).toMutableList()

                // 记录当前段落的汽油量
                val totalFuelAmount = subList.sumOf { it.fuelAmount ?: 0.0 }
                // The segment runs from the newer fill-up at startIndex to the older one at
                // endIndex. Fuel is summed over startIndex until endIndex, so the older fill-up's
                // own fuel is left out.
                val firstItem = list[startIndex]
                val endItem = list[endIndex]
                val totalMileage = firstItem.mileage - endItem.mileage
                // With zero mileage, the records keep whatever oilConsumption they already had.
                if (totalMileage != 0L) {
                    // Example: fill-ups at 10500 km and 10000 km, with 30 L and 10 L added from
                    // index 0: 40 × 100 / 500 = 8.0 L per 100 km. The value is null when no fuel
                    // was recorded.
                    val oilConsumption = if (totalFuelAmount == 0.0) null else (totalFuelAmount * 100 / totalMileage)

                    // 设置每条记录的油耗信息
                    for (index in startIndex until endIndex) {
                        // The older fill-up gets its value from the next iteration, where it
                        // starts its own segment.
                        list[index].oilConsumption = oilConsumption
                    }
                }
            }
        }
        return list.toMutableList()
    }

    /**
     * 更新统计数据
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun calculateStatistics(originalList: List<FuelingRecord>) {
        // 按照fuelingTime 进行新旧排列
        val list: List<FuelingRecord> = originalList.sortedWith(Comparator<FuelingRecord> { o1, o2 ->
            compareValues(
                TimeUtils.parseLocalDateTime(o2.fuelingTime),
                TimeUtils.parseLocalDateTime(o1.fuelingTime)
            )
        }).toMutableList()

        // With no records at all, every statistic falls back to -1f.
        if (list.isEmpty()) {
            setDefaultValue()
            return
        }

        // 防止少于2条数据
        if (list.size < 2) {
            // A single record spans no mileage, so only the two running totals can be shown. Each
            // total becomes -1f unless it is positive.
            setDefaultValue()

            // 累计加油量
            val totalFuelAmount = list.sumOf { it.fuelAmount ?: 0.0 }
            if (totalFuelAmount > 0.0) {
                cumulativeRecoveryVolumeLiveData.value = totalFuelAmount.toFloat()
            } else {
                cumulativeRecoveryVolumeLiveData.value = -1f
            }
            // 累计加油费用
            val totalAmountPaid = list.sumOf { it.amountPaid ?: 0.0 }
            if (totalAmountPaid > 0.0) {
                accumulatedFuelCostLiveData.value = totalAmountPaid.toFloat()
            } else {
                accumulatedFuelCostLiveData.value = -1f
            }
            return
        }
        // 累计加油量
        var totalFuelAmount = 0.0

        // 累计加油费用
        var totalAmountPaid = 0.0

        // 检查需要计算的数据
        list.forEachIndexed { index, element ->
            // 累计加油量
            totalFuelAmount += element.fuelAmount ?: 0.0

            // 累计加油费用
            totalAmountPaid += element.amountPaid ?: 0.0

            // 获取最后一次满加油数据 和 下一次加满油数据
            val lastFillUTime = list.subList(0, index + 1).lastOrNull { it.isWhetherFillUp }
            // The list is newest first, so lastFillUTime is the nearest full-tank record at or
            // newer than this element. nextFillUTime is the nearest full-tank record strictly
            // older than it.
            val nextFillUTime = list.subList(index + 1, list.size).firstOrNull { it.isWhetherFillUp }
            // Records newer than the newest fill-up, or older than the oldest one, belong to no
            // closed segment, so their values are cleared.
            if (lastFillUTime == null || nextFillUTime == null) {
                // 设置每条数据的平均油费
                element.oilConsumption = null
                element.fuelCostKM = null
                return@forEachIndexed
            }

            // indexOf returns the first equal element. The guard only lets a segment through when
            // the newer fill-up sits before the older one.
            val lastIndex = list.indexOf(lastFillUTime)
            val nextIndex = list.indexOf(nextFillUTime)
            if (lastIndex == -1 || nextIndex == -1 || lastIndex >= nextIndex) {
                // 设置每条数据的平均油费
                element.oilConsumption = null
                element.fuelCostKM = null
                return@forEachIndexed
            }

            // 获取这两次加油记录区间范围内的算数列表
            val subList = list.subList(lastIndex, nextIndex + 1)

            // 设置每条数据的平均油费
            element.oilConsumption = getOilConsumption(subList.toMutableList())
            // The subList includes both fill-ups, and the helpers skip the last, older one. These
            // values replace the ones written by calculateAverageFuelConsumption. Where a
            // segment's fuel is zero, this gives 0.0 instead of null.
            element.fuelCostKM = getFuelCostKM(subList.toMutableList())
        }

        // Odometer distance from the oldest record to the newest one.
        val totalMileage = list.first().mileage - list.last().mileage
        val time1 = TimeUtils.parseLocalDateTime(list.first().fuelingTime)
        val time2 = TimeUtils.parseLocalDateTime(list.last().fuelingTime)
        // If either time cannot be parsed, the day count is 0.
        val calculateDays =
            if (time2 != null && time1 != null) daysBetweenDates(time1, time2) else 0
        // Example: 500 km over 10 days gives 50 km per day.
        val averageMileage =
            (totalMileage.toDouble().plus(0.0)).div(calculateDays.toDouble())
        // A non-positive distance sets both the total distance and the daily average to -1f.
        if (totalMileage > 0.0) {
            actualServiceLifeLiveData.value = totalMileage.toFloat()
        } else {
            actualServiceLifeLiveData.value = -1f
        }

        if (totalMileage > 0.0) {
            averageMileageLiveData.value = averageMileage.toFloat()
        } else {
            averageMileageLiveData.value = -1f
        }

        // 被计算过的数据
        val filterList = list.filter { it.oilConsumption != null }

        // 被计算过的每公里油费数据
        val filterFuelCostKMList = list.filter { it.oilConsumption != null }
        // Both averages are taken over the records that have an oilConsumption. A missing
        // fuelCostKM counts as 0.0. Each record carries its segment's value, so segments with more
        // records weigh more. Progress is the average divided by the maximum and is not capped:
        // 8.0 / 20 gives 0.4, and 0.64 / 2 gives 0.32. With no segment, progress is 0f, while
        // setDefaultValue uses -1f.
        if (filterList.isEmpty()) {
            // 平均油耗百分比
            averageFuelConsumptionProgressLiveData.value = 0f
            // 平均油耗
            averageFuelConsumptionLiveData.value = -1f
            // 每公里油费百分比
            oilPerKilometerProgressLiveData.value = 0f
            // 每公里油费
            oilPerKilometerLiveData.value = -1f
        } else {
            // 将 oilConsumption 转换为 Double 类型并赋值给 doubleList，如果 oilConsumption 为 null，则使用默认值 0.0
            val doubleList: MutableList<Double> =
                filterList.map { (it.oilConsumption) ?: 0.0 }.toMutableList()

            // 将 fuelCostKM 转换为 Double 类型并赋值给 costFuelCostKMDoubleList，如果 fuelCostKM 为 null，则使用默认值 0.0
            val costFuelCostKMDoubleList: MutableList<Double> =
                filterFuelCostKMList.map { (it.fuelCostKM) ?: 0.0 }.toMutableList()

            // 所有每公里平均油费
            val totalCost = costFuelCostKMDoubleList.sum()
            // 平均油费
            val averageCost = totalCost / costFuelCostKMDoubleList.size

            // 总油耗
            val sum = doubleList.sum()

            // 平均油耗
            val average = sum / doubleList.size

            // 平均油耗百分比
            averageFuelConsumptionProgressLiveData.value = if (average > 0.0) average.div(maxFuelConsumption).toFloat() else 0f
            // 平均油耗
            averageFuelConsumptionLiveData.value = average.toFloat()
            // 每公里油费百分比
            oilPerKilometerProgressLiveData.value = if (averageCost > 0.0) averageCost.div(maxOilCost).toFloat() else 0f
            // 每公里油费
            oilPerKilometerLiveData.value = averageCost.toFloat()
        }

        // 累计加油量
        if (totalFuelAmount > 0.0) {
            // These totals add up every record, whether or not it belongs to a segment.
            cumulativeRecoveryVolumeLiveData.value = totalFuelAmount.toFloat()
        } else {
            cumulativeRecoveryVolumeLiveData.value = -1f
        }
        // 累计加油费用
        if (totalAmountPaid > 0.0) {
            accumulatedFuelCostLiveData.value = totalAmountPaid.toFloat()
        } else {
            accumulatedFuelCostLiveData.value = -1f
        }
    }

    /***
     * @param lastDate 上次加油时间
     * @param currentDate 这次加油时间
     * @return Int
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun daysBetweenDates(lastDate: LocalDateTime, currentDate: LocalDateTime): Int {
        // Two times on the same calendar date count as 1 day, even when they are hours apart.
        if (lastDate.toLocalDate().isEqual(currentDate.toLocalDate())) return 1

        // Both times are read in the device's time zone before being compared as epoch
        // milliseconds.
        val millisecondsLastDate = lastDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()
        val millisecondsCurrentDate = currentDate.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

        val lastDateUtcCalendar = Calendar.getInstance().apply {
            timeInMillis = millisecondsLastDate
        }
        val currentDateUtcCalendar = Calendar.getInstance().apply {
            timeInMillis = millisecondsCurrentDate
        }

        // abs makes the order of the arguments irrelevant.
        val difference = abs(currentDateUtcCalendar.timeInMillis - lastDateUtcCalendar.timeInMillis)

        // Partial days are truncated. For example, times 36 hours apart give 1.5, which becomes 1.
        val days = (0.toFloat() + difference) / (1000 * 60 * 60 * 24)
        return days.toInt().coerceAtLeast(1)
    }

    /**
     * 筛选出指定时间范围内的加油记录
     *
     * @param timestamps List<FuelingRecord> 加油记录列表
     * @param startTime LocalDateTime 开始时间
     * @param endTime LocalDateTime 结束时间
     * @return List<FuelingRecord> 筛选后的加油记录列表
     */
    @RequiresApi(Build.VERSION_CODES.O)
    private fun filterByTimeFrame(timestamps: MutableList<FuelingRecord>, startTime: LocalDateTime, endTime: LocalDateTime): List<FuelingRecord> {
        // TimeUtils.isWithinTimeFrame decides whether each record's fuelingTime counts and whether
        // the bounds are inclusive.
        return timestamps.filter {
            TimeUtils.isWithinTimeFrame(
                it.fuelingTime,
                startTime,
                endTime
            )
        }
    }

    /**
     * 根据参数，获取最近几个月内的加油记录
     * @param agoTime 一共获取最近多少个月的时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    internal fun filterTimestampsForLastXMonths(agoTime: Int, models: List<FuelingRecord>): MutableList<FuelingRecord> {
        // The threshold is the current moment moved back agoTime calendar months. With 3, it is
        // the same time of day three months earlier.
        val time = Date()
        val calendar = Calendar.getInstance().apply {
            setTime(time)
            add(Calendar.MONTH, -agoTime)
        }
        val thresholdDate = calendar.time
        return models.filter {
            val localDateTime = TimeUtils.parseLocalDateTime(it.fuelingTime)
            val atZone = localDateTime?.atZone(ZoneId.systemDefault())
            val toInstant = atZone?.toInstant()
            val utcDate = if (toInstant == null) null else Date.from(toInstant)
            // Records whose time cannot be parsed are dropped. A record exactly at the threshold
            // is also dropped, because after is strict.
            utcDate != null && utcDate.after(thresholdDate)
        }.toMutableList()
    }

    /**
     * 平均每公里油钱
     */
    private fun getFuelCostKM(models: MutableList<FuelingRecord>): Double? {
        // Paid amounts are summed over every record except the last, older fill-up, then divided
        // by the distance. Example: 240 + 80 over 10500 − 10000 km gives 320 / 500 = 0.64 per km.
        if (models.isEmpty()) return null
        val firstItem = models.first()
        val endItem = models.last()
        val removeAt = models.size.minus(1)

        // 计算其余加油金额 除了最后一条 剔除掉 最后一个元素
        val totalAmount = (0 until removeAt).map { models[it] }.sumOf { it.amountPaid ?: 0.0 }

        // 开始跑的里程数 - 结束跑的里程数 === 本次加油区间共跑的里程数
        val totalMileage = firstItem.mileage - endItem.mileage
        // 平均多少元跑一公里
        if (totalMileage == 0L) return null
        // Zero distance returned null just above, so this division never divides by zero.
        return totalAmount / totalMileage
    }

    /**
     * 平均每百公里耗油量
     */
    private fun getOilConsumption(models: MutableList<FuelingRecord>): Double? {
        // Works like getFuelCostKM but sums fuelAmount, and gives litres per 100 km.
        if (models.isEmpty()) return null
        // 加满油
        val firstItem = models.first()
        // 下次加满油
        val endItem = models.last()
        val removeAt = models.size.minus(1)

        // 计算其余加油数量 除了最后一条 剔除掉 最后一个元素
        val totalFuel = (0 until removeAt).map { models[it] }.sumOf { it.fuelAmount ?: 0.0 }

        // 开始跑的里程数 - 结束跑的里程数 === 本次加油区间共跑的里程数
        val totalMileage = firstItem.mileage - endItem.mileage
        // 平均每100公里耗油多少升
        if (totalMileage == 0L) return null
        // Example: 40 L over 500 km gives 40 / 5.0 = 8.0.
        return totalFuel / (totalMileage.toFloat() / 100)
    }

    /**
     * 删除油耗数据
     * @param fuelingRecord FuelingRecord
     */
    fun deleteFuelingRecord(fuelingRecord: FuelingRecord) {
        // Deletes the record, then looks it up again by id to confirm the deletion.
        viewModelScope.launch {
            // 删除记录
            FuelingRecordDBM.delete(fuelingRecord)
            val queryItem = FuelingRecordDBM.find(fuelingRecord.id)
            // true only when the lookup no longer finds the record.
            deleteLiveData.value = queryItem == null
        }
    }

    /**
     * 格式化小数
     * 保留两位小数，如果为整数舍去小数位返回整数，否则去掉末尾多余的零
     * @param mNumber Number 浮点数值
     */
    fun formattedDecimal(mNumber: Number): String {
        val value = mNumber.toDouble()
        // Whole values drop the decimals, so 12.0 becomes "12".
        return if (value % 1.0 == 0.0) {
            value.toInt().toString()
        } else {
            // "0.00" rounds to two places, and the regex then strips trailing zeros and a bare
            // point. So 10.1 becomes "10.10" and then "10.1", and 10.001 becomes "10.00" and then
            // "10".
            val formattedValue = decimalFormat.format(value)
            // 移除末尾多余的零，防止出现 "10.00" 或 "10.10" 这种格式
            formattedValue.replace(Regex("\\.?0*$"), "")
        }
    }

    /**
     * 获取参数条件下的统计数据
     * @param timeType Int 时间参数，1为近3个月，2为近6个月，其他为近12个月
     * @param vehicleId Long 车辆ID
     */
    fun getFuelingRecordTimeList(timeType: Int, vehicleId: Long) {
        // collect re-runs the whole calculation on every emission of the query. It runs in
        // viewModelScope's main-thread context, so the .value setters are allowed.
        fuelingRecordTimeJob?.cancel()
        fuelingRecordTimeJob = viewModelScope.launch {
            FuelingRecordDBM.findDevicesIdByParams(vehicleId).collect {
                if (it.isEmpty()) {
                    setDefaultValue()
                } else {
                    val localDateTime = LocalDateTime.now()
                    // 1 keeps 3 months, 2 keeps 6 months, and any other value keeps 12.
                    val bindingList = when(timeType) {
                        1 -> {
                            filterTimestampsForLastXMonths(3, it)
                        }
                        2 -> {
                            filterTimestampsForLastXMonths(6, it)
                        }
                        else -> {
                            filterTimestampsForLastXMonths(12, it)
                        }
                    }

                    // A vehicle with records but none in the window also falls back to -1f.
                    if (bindingList.isEmpty()) {
                        setDefaultValue()
                    } else {
                        // 计算每次加油的油耗
                        val tempList = calculateAverageFuelConsumption(bindingList)

                        // 计算对应统计数据
                        calculateStatistics(tempList)
                    }
                }
            }
        }
    }

    /**
     * 根据车辆ID获取所有的加油记录
     * @param vehicleId Long
     */
    fun getVehicleIdList(vehicleId: Long) {
        viewModelScope.launch {
            // Posts the full history, newest first, with per-segment oilConsumption filled in. No
            // statistics are computed here.
            FuelingRecordDBM.findDevicesIdByParams(vehicleId).collect {
                // 计算每次加油的油耗
                val tempList = calculateAverageFuelConsumption(it)
                fuelingRecordList.postValue(tempList.toMutableList())
            }
        }
    }

    /**
     * 初始化意图
     * @param intent Intent
     */
    fun initIntentData(intent: Intent) {
        // 接收上一个页面对象数据
        intent.getStringExtra("one_for_the_books_model")?.let {
            // valueOf throws IllegalArgumentException for a name that is not an OneForTheBooksEnum
            // constant.
            currentEnum = OneForTheBooksEnum.valueOf(it)
        }

        // 油耗详细
        fuelingRecord = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // API 33 and above uses the typed overload, and older versions use the untyped one. If
            // the extra is absent, fuelingRecord becomes null.
            intent.getParcelableExtra("FUELING_RECORD", FuelingRecord::class.java)
        } else {
            intent.getParcelableExtra("FUELING_RECORD")
        }
    }

    /**
     * 插入一条油耗数据
     * @param devicesId Long
     * @param fuelingTime String
     * @param mileage Long
     * @param roz String
     * @param oilPrice Double
     * @param discountAmount Double?
     * @param discountType Int
     * @param amountPaid Double
     * @param isWhetherFillUp Boolean
     */
    fun insertFuelingRecord(devicesId: Long, fuelingTime: String, mileage: Long, roz: String, oilPrice: Double, discountAmount: Double?, discountType: Int, amountPaid: Double, isWhetherFillUp: Boolean) {
        viewModelScope.launch {
            // The arguments are positional, so their order must match FuelingRecord's constructor.
            // The record that gets stored is the one returned by calculateFuelAmount.
            val record = FuelingRecord(
                0,
                devicesId,
                fuelingTime,
                mileage,
                roz,
                oilPrice,
                discountAmount,
                discountType,
                amountPaid,
                isWhetherFillUp
            ).calculateFuelAmount()
            FuelingRecordDBM.insert(record)
        }
    }

    /**
     * 设置数据为默认值
     */
    fun setDefaultValue() {
        // 平均油耗
        averageFuelConsumptionLiveData.value = -1f
        // 平均油耗百分比
        averageFuelConsumptionProgressLiveData.value = -1f
        // 每公里油费
        oilPerKilometerLiveData.value = -1f
        // 每公里油费百分比
        oilPerKilometerProgressLiveData.value = -1f
        // 实际使用寿命
        actualServiceLifeLiveData.value = -1f
        // 平均公里数
        averageMileageLiveData.value = -1f
        // 累计加油量
        cumulativeRecoveryVolumeLiveData.value = -1f
        // 累计加油费用
        accumulatedFuelCostLiveData.value = -1f
    }

    /**
     * 更新数据
     * @param fuelingRecord FuelingRecord
     */
    fun updateFuelingRecord(fuelingRecord: FuelingRecord) {
        viewModelScope.launch {
            // The result of calculateFuelAmount is stored, not the record exactly as it was passed
            // in.
            FuelingRecordDBM.update(fuelingRecord.calculateFuelAmount())
        }
    }

}

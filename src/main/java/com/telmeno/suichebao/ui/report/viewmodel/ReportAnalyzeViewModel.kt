/*
 * Builds a diagnostic report from a list of code-record entries and publishes each part through
 * its own LiveData: the header, one system-status row per scan, a conclusion sentence, a
 * fault-code list and an advice text. Each public method starts its own coroutine in
 * viewModelScope and posts with postValue, so the three can be called in any order and share no
 * state besides the LiveData fields. getSystems depends on convert, which matches stored system
 * names against localized strings. getHeadData and getFaultCodes read vehicles and code records
 * through VehicleDBM and CodeRecordDBM.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.utils.TimeUtils
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.ui.report.model.ReportFaultCodeBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import com.telmeno.suichebao.ui.report.model.ReportListBean
import com.telmeno.suichebao.ui.report.model.ReportSystemBean
import kotlinx.coroutines.launch

/**
 * Holds no state of its own beyond these LiveData fields. Each one is written only by the method
 * that fills that report section.
 */
class ReportAnalyzeViewModel : BaseViewModel() {
    val systemLiveData =
        MutableLiveData<List<ReportSystemBean<String>>>()
    val faultCodeLiveData =
        MutableLiveData<List<ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>>>()
    val adviceLiveData =
        MutableLiveData<String>()
    /**
     * Posted only when getHeadData gets more than two entries. With exactly two, headLeftLiveData
     * and headRightLiveData are used instead.
     */
    val headLiveData =
        MutableLiveData<ReportHeadBean<String>>()
    val headLeftLiveData =
        MutableLiveData<ReportHeadBean<String>>()
    val headRightLiveData =
        MutableLiveData<ReportHeadBean<String>>()
    val conclusionLiveData =
        MutableLiveData<String>()

    /**
     * Picks the header layout from the entry count. With zero or one entry nothing is posted. With
     * two entries, the first and last become the left and right headers. With three or more, one
     * header is built from the first entry.
     */
    fun getHeadData(data1: List<ReportListBean<CodeRecord>>) {
        viewModelScope.launch {
            if (data1.size <= 2) {
                if (data1.size == 2) {
                    val left = getReportHeadBean(data1.first())
                    val right = getReportHeadBean(data1.last())
                    headLeftLiveData.postValue(left)
                    headRightLiveData.postValue(right)
                }
                return@launch
            }
            // Stays empty when the last entry has no record, so beginTime then becomes an empty
            // string.
            var finish = ""
            data1.last().data?.let {
                finish = it.creationTime.orEmpty()
            }
            // For five entries, beginTime is entry 4's creation time and endTime is the first
            // entry's own time, so the header spans the whole list.
            headLiveData.postValue(getReportHeadBean(data1.first()).apply {
                this.beginTime = finish
                this.endTime = this.time
            })
        }
    }

    /**
     * Posts nothing when convert returns no rows. A system
     * fails when any converted row found it abnormal. data.size still counts every entry,
     * including those convert skipped.
     */
    fun getSystems(data: List<ReportListBean<CodeRecord>>) {
        viewModelScope.launch {
            val systems = convert(data)
            if (systems.isEmpty()) return@launch
            val systemReport = systems.reduce { a, b ->
                ReportSystemBean(a.date, a.startingSystem && b.startingSystem, a.ignitionSystem && b.ignitionSystem,
                    a.intakeSystem && b.intakeSystem, a.powerSystem && b.powerSystem, a.networkSystem && b.networkSystem,
                    a.coolingSystem && b.coolingSystem, a.emissionSystem && b.emissionSystem)
            }
            var isPass = true
            var faultSystem = ""
            val a = getStringFromResource(R.string.report_left_bracket)
            val b = getStringFromResource(R.string.report_right_bracket)
            val caesura = getStringFromResource(R.string.report_caesura_sign)
            // Each failing system adds its localized name wrapped in the bracket strings. The
            // caesura sign is inserted only between items. For example, if ignition and cooling
            // fail, the text is bracket-ignition-bracket, caesura, bracket-cooling-bracket. This
            // first check needs no separator test because faultSystem is always empty here.
            if (!systemReport.startingSystem) {
                faultSystem += a + getStringFromResource(R.string.fault_start_system) + b
                isPass = false
            }
            if (!systemReport.ignitionSystem) {
                val item = a + getStringFromResource(R.string.fault_ignition_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            if (!systemReport.intakeSystem) {
                val item = a + getStringFromResource(R.string.fault_air_intake_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            if (!systemReport.powerSystem) {
                val item = a + getStringFromResource(R.string.fault_dynamical_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            if (!systemReport.networkSystem) {
                val item = a + getStringFromResource(R.string.fault_network_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            if (!systemReport.coolingSystem) {
                val item = a + getStringFromResource(R.string.fault_cooling_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            if (!systemReport.emissionSystem) {
                val item = a + getStringFromResource(R.string.fault_draindown_system) + b
                faultSystem = if (faultSystem.isEmpty()) item else faultSystem + caesura + item
                isPass = false
            }
            systemLiveData.postValue(systems)
            // Reparses the first entry's time from "yyyy-MM-dd HH:mm:ss" and reformats it with a
            // localized unit after each field. The !! throws if that time does not parse.
            val time = TimeUtils.formatDateTime(
                TimeUtils.parseDateTime(data.first().time, "yyyy-MM-dd HH:mm:ss")!!,
                "yyyy${getStringFromResource(R.string.report_year)}" +
                        "MM${getStringFromResource(R.string.report_month)}" +
                        "dd${getStringFromResource(R.string.report_day)}" +
                        "HH${getStringFromResource(R.string.report_hour)}" +
                        "mm${getStringFromResource(R.string.report_minute)}" +
                        "ss${getStringFromResource(R.string.report_second)}"
            )
            // The normal template receives the entry count and the time. The fault template also
            // receives the joined system list.
            val report = if (isPass) {
                String.format(
                    getStringFromResource(R.string.report_conclusion_normal),
                    data.size,
                    time
                )
            } else {
                String.format(
                    getStringFromResource(R.string.report_conclusion),
                    data.size,
                    time,
                    faultSystem
                )
            }
            conclusionLiveData.postValue(report)
        }
    }

    /**
     * Reloads every entry's record from the database and lists their codes, each code once;
     * entries without a record are skipped. With no codes, an empty list and the no-fault advice
     * are still posted.
     */
    fun getFaultCodes(data1: List<ReportListBean<CodeRecord>>) {
        viewModelScope.launch {
            val codeRecords = data1.mapNotNull { entry -> entry.data?.let { CodeRecordDBM.find(it.id) } }
            val faultCodes =
                mutableListOf<ReportFaultCodeBean<ReadCodesDefineKtxBean.Data>>()
            // Ranks the worst severity seen so far: level 1 maps to rank 3, level 2 to rank 2 and
            // level 3 to rank 1. Advice is replaced only when a code outranks every earlier one.
            // For codes at levels 3, 1 and 2 in that order, the advice ends as the level-1 text.
            var leve = 0
            var advice = getStringFromResource(R.string.report_no_fault_code)
            codeRecords.flatMap { it.detailsResult?.currentData.orEmpty() }.distinctBy { it.code }.forEach {
                // A level outside 1 to 3 is shown as Level3 but leaves the rank and advice
                // unchanged.
                var level = ReportFaultCodeBean.Level.Level3
                when (it.level) {
                    1 -> {
                        level = ReportFaultCodeBean.Level.Level1
                        if (leve < 3) {
                            leve = 3
                            advice = getStringFromResource(R.string.report_advice_level1)
                        }
                    }
                    2 -> {
                        level = ReportFaultCodeBean.Level.Level2
                        if (leve < 2) {
                            leve = 2
                            advice = getStringFromResource(R.string.report_advice_level2)
                        }
                    }
                    3 -> {
                        level = ReportFaultCodeBean.Level.Level3
                        if (leve < 1) {
                            leve = 1
                            advice = getStringFromResource(R.string.report_advice_level3)
                        }
                    }
                }
                // A null code or definition is stored as an empty string, while the original item
                // is kept as the bean's data.
                faultCodes.add(
                    ReportFaultCodeBean(
                        it.code ?: "",
                        level,
                        it.define ?: "",
                        it
                    )
                )
            }
            // Pending codes run after current ones, so current codes win on duplicates. Rank and
            // advice carry over from the current codes.
            codeRecords.flatMap { it.detailsResult?.pendingData.orEmpty() }.forEach {
                // A pending code is dropped when its code text already appears among current codes
                // or earlier pending ones. Null or blank codes are never checked, so several of
                // them can be added.
                if (!it.code.isNullOrBlank()) {
                    val isExist = faultCodes.find { f -> f.code == it.code } != null
                    if (isExist) {
                        return@forEach
                    }
                }
                var level = ReportFaultCodeBean.Level.Level3
                when (it.level) {
                    1 -> {
                        level = ReportFaultCodeBean.Level.Level1
                        if (leve < 3) {
                            leve = 3
                            advice = getStringFromResource(R.string.report_advice_level1)
                        }
                    }
                    2 -> {
                        level = ReportFaultCodeBean.Level.Level2
                        if (leve < 2) {
                            leve = 2
                            advice = getStringFromResource(R.string.report_advice_level2)
                        }
                    }
                    3 -> {
                        level = ReportFaultCodeBean.Level.Level3
                        if (leve < 1) {
                            leve = 1
                            advice = getStringFromResource(R.string.report_advice_level3)
                        }
                    }
                }
                faultCodes.add(
                    ReportFaultCodeBean(
                        it.code ?: "",
                        level,
                        it.define ?: "",
                        it
                    )
                )
            }
            adviceLiveData.postValue(advice)
            faultCodeLiveData.postValue(faultCodes)
        }
    }

    /**
     * Produces one row per entry that has both a record and a systemResult list; other entries are
     * skipped, so the output can be shorter than the input. Each stored system is matched by its
     * name against the localized names below.
     */
    private fun convert(data: List<ReportListBean<CodeRecord>>):
            List<ReportSystemBean<String>> {
        val startingSystemName = getStringFromResource(R.string.fault_start_system)
        val ignitionSystemName = getStringFromResource(R.string.fault_ignition_system)
        val intakeSystemName = getStringFromResource(R.string.fault_air_intake_system)
        val powerSystemName = getStringFromResource(R.string.fault_dynamical_system)
        val networkSystemName = getStringFromResource(R.string.fault_network_system)
        val coolingSystemName = getStringFromResource(R.string.fault_cooling_system)
        val emissionSystemName = getStringFromResource(R.string.fault_draindown_system)
        val systems = mutableListOf<ReportSystemBean<String>>()
        data.forEach {
            val codeRecord = it.data ?: return@forEach
            // Stays empty when creationTime is missing or does not parse. Otherwise it holds the
            // date and time split onto two lines.
            var timeString = ""
            codeRecord.creationTime?.let { creationTime ->
                TimeUtils.parseDateTime(creationTime, "yyyy-MM-dd HH:mm:ss")?.let { date ->
                    timeString = TimeUtils.formatDateTime(date, "yyyy-MM-dd\nHH:mm:ss")
                }
            }
            codeRecord.systemResult?.let { systemResultList ->
                var startingSystem = true
                var ignitionSystem = true
                var intakeSystem = true
                var powerSystem = true
                var networkSystem = true
                var coolingSystem = true
                var emissionSystem = true
                // If a name appears more than once, the last status wins. Names that match none of
                // the seven are ignored.
                systemResultList.forEach { systemResult ->
                    when (systemResult.system) {
                        startingSystemName -> {
                            startingSystem = systemResult.status
                        }
                        ignitionSystemName -> {
                            ignitionSystem = systemResult.status
                        }
                        intakeSystemName -> {
                            intakeSystem = systemResult.status
                        }
                        powerSystemName -> {
                            powerSystem = systemResult.status
                        }
                        networkSystemName -> {
                            networkSystem = systemResult.status
                        }
                        coolingSystemName -> {
                            coolingSystem = systemResult.status
                        }
                        emissionSystemName -> {
                            emissionSystem = systemResult.status
                        }
                    }
                }
                val system = ReportSystemBean<String>(
                    timeString,
                    startingSystem,
                    ignitionSystem,
                    intakeSystem,
                    powerSystem,
                    networkSystem,
                    coolingSystem,
                    emissionSystem
                )
                systems.add(system)
            }
        }
        return systems
    }

    /**
     * Returns a bean of seven empty strings when the entry has no record. The vehicle name and VIN
     * stay empty when vehicleLId is null or no vehicle is found.
     */
    private suspend fun getReportHeadBean(data: ReportListBean<CodeRecord>): ReportHeadBean<String> {
        val codeRecord = data.data ?: return ReportHeadBean("", "", "", "", "", "", "")
        var vin = ""
        var vehicle = ""
        codeRecord.vehicleLId?.let {
            VehicleDBM.find(it.toLong())?.let { ve ->
                vehicle = ve.name.orEmpty()
                vin = ve.vin.orEmpty()
            }
        }
        // The last two arguments are always empty here. getHeadData fills beginTime and endTime
        // afterwards when it builds a single header.
        return ReportHeadBean(
            codeRecord.creationTime.orEmpty(),
            vehicle,
            vin,
            codeRecord.maker.orEmpty(),
            codeRecord.deviceName.orEmpty(),
            "",
            ""
        )
    }
}

/*
 * Runs an automatic fault diagnosis as a chain of SDK commands, where each response handler
 * decides the next command. The chain reads trouble codes and their details for each queued ECU,
 * then reads supported PIDs, then checks the status of each system, and finally starts the end
 * animation. Per-ECU results are kept in two maps keyed by the current ECU name. Progress is
 * published item by item through `addResult` on "diagnosis_bus", and `faultDiagnosisResult` merges
 * everything, saves a record and posts it to LiveData.
 */
package com.telmeno.suichebao.ui.diagnosis.viewmodel

import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.CommonBean
import com.telmeno.dal.SetEcuBean
import com.telmeno.dal.TroubleCodeAllBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.checkSystemStatus
import com.telmeno.suichebao.telmeno.obdReadSupportPids
import com.telmeno.suichebao.telmeno.readAllTroubleCode
import com.telmeno.suichebao.telmeno.readTroubleCodesInfo
import com.telmeno.suichebao.telmeno.setEcu
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.MakeToClibrary
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.CommonItemBean
import com.telmeno.suichebao.model.diagnosis.AllReadCodesDefineBean
import com.telmeno.suichebao.model.diagnosis.CheckSystemStatusBean
import com.telmeno.suichebao.model.diagnosis.FaultDiagnosisResultBean
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.telmeno.suichebao.model.diagnosis.StartingSystem
import com.telmeno.suichebao.model.diagnosis.VehicleConditionDetect
import com.telmeno.suichebao.model.diagnosis.VideoSegment
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus

class StartFaultDiagnosisViewModel : BaseDeviceViewModel() {
    /**
     * When true, `onResponseCallback` drops every response, so no later step of the chain runs.
     */
    var isFinish: Boolean = false
    val faultDiagnosisLiveData by lazy { MutableLiveData<FaultDiagnosisResultBean>() }
    /**
     * Keyed by current ECU; each value holds the raw code groups, and
     * `createAllReadCodesDefineBean` reads group index 0 as current, 1 as pending and 2 as
     * history.
     */
    private val ecuTroubleCodeAllMap by lazy { mutableMapOf<String, ArrayList<ArrayList<TroubleCodeAllBean.Code>>>() }
    /**
     * Keyed by current ECU; holds code definitions, with an empty list when an ECU returned none,
     * which `obdReadSupportPids` treats as no definitions.
     */
    private val ecuReadCodesDefineKtxMap by lazy { mutableMapOf<String, MutableList<ReadCodesDefineKtxBean.Data>>() }
    private val makeId by lazy { MakeToClibrary.getCurrentMakerToClibrary() }
    /**
     * Stores the last PID response even when it is null or failed.
     */
    private var pidBean: CommonBean?=null
    /**
     * Nine progress items whose list index equals their `position`, which `addResult` and
     * `nextResult` depend on.
     */
    private val defaultSystemList by lazy {
        mutableListOf(
            CommonItemBean(getStringFromResource(R.string.fault_code),
                position = 0),
            CommonItemBean(getStringFromResource(R.string.fault_dynamic_data_stream),position = 1),
            CommonItemBean(getStringFromResource(R.string.fault_start_system),position = 2),
            CommonItemBean(getStringFromResource(R.string.fault_ignition_system),position = 3),
            CommonItemBean(getStringFromResource(R.string.fault_air_intake_system),position = 4),
            CommonItemBean(getStringFromResource(R.string.fault_dynamical_system),position = 5),
            CommonItemBean(getStringFromResource(R.string.fault_network_system),position = 6),
            CommonItemBean(getStringFromResource(R.string.fault_cooling_system),position = 7),
            CommonItemBean(getStringFromResource(R.string.fault_draindown_system),position = 8)
        )
    }

    /**
     * Grows only by appending in `addResult`, so its size is the number of items started so far.
     */
    private val resultSystemList by lazy { mutableListOf<CommonItemBean>() }
    /**
     * Queue of (index, ECU name) pairs consumed from the front. An index of -1 marks the default
     * ECU appended last, so the flow switches back to it after scanning the others.
     */
    private val scanEcuTask = mutableListOf<Pair<Int, String>>()

    init {
        val ecusStrList = DevicesManager.ecusStrList
        // With zero ECUs the queue stays empty. With one ECU it holds just that ECU and no
        // default-ECU entry is added.
        if (ecusStrList.size <= 1) {
            if (ecusStrList.size > 0) {
                scanEcuTask += Pair(0, ecusStrList[0])
            }

        } else {
            for (i in ecusStrList.indices) {
                scanEcuTask += Pair(i, ecusStrList[i])
            }
            DevicesManager.getDefaultEcu()?.let {
                scanEcuTask += Pair(-1, it.second)
            }
        }
    }

    //<editor-fold desc="获取opb读取的ECU信息">
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        // Once finished, the response is ignored, and the method always returns null.
        if (isFinish) return null
        msg?.let {
            // Maps each command code to its handler: 105 switch ECU, 302 read all codes, 315 code
            // details, 306 supported PIDs, 324 system status.
            when (cmd) {
                105 -> globalSetEcuType(it)  //切换ECU通信
                302 -> readTroubleCode(it)  //全读故障码

                315 -> readTroubleCodesInfo(it)  //读取故障码详情

                306 -> readSupportPids(it) //通信初始化支持Pids

                324 -> checkSystemStatus(it)
            }
        }
        return null
    }

    private fun checkSystemStatus(it: String) {
        val checkSystemStatusBean: CheckSystemStatusBean =
            gson(true).fromJson(it, object : TypeToken<CheckSystemStatusBean>() {}.type)
        // Marks a default item as selected when its title text equals a `system` name in the
        // response, and only the first match is used. If the status fails or the data is empty,
        // the flags stay unchanged, but the animation still ends.
        if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), checkSystemStatusBean.status)) {
            checkSystemStatusBean.data?.takeIf { it.isNotEmpty() }?.let {
                defaultSystemList.forEach { title ->
                    for (data in it) {
                        if (title.content == data.system) {
                            title.isSelect = data.status
                            break
                        }
                    }
                }
            }
        }
        faultDiagnosisEnd()
    }

    //</editor-fold>
    /**
     * 开始发送自动诊断指令
     */
    override fun sentCommand() {
        // Nothing is sent when the car is not connected.
        if (isConnectCar()) {
            // Drops the first queued ECU because the codes are read from the ECU that is already
            // current, so the queue then holds only the ECUs still to switch to.
            scanEcuTask.removeFirstOrNull()
            // Appends item 0 with status 0, which marks the trouble-code scan as started.
            addResult(0)
            goSentCommand()
        }

    }

    private fun goSentCommand() {
        // Every send is wrapped by `unCmdLock` and `tryCmdLock` on the same SDK object, and `!!`
        // throws if `unCmdLock` returns null.
        val telmeno = TelmenoSDK.getTelmenoSdk(this)
            .unCmdLock()!!
        telmeno.readAllTroubleCode(makeId)
        telmeno.tryCmdLock()
    }

    //切换ECU状态
    private fun globalSetEcuType(msg: String) {
        // Removes the ECU that `switchingEcu` just made current, because it was left at the head
        // of the queue.
        scanEcuTask.removeFirstOrNull()
        LogUtil.i("ECU=${DevicesManager.getCurrentEcu()}，切换ECU状态：$msg", tag = TAG, isSave = true)
        val setEcuBean: SetEcuBean = gson(true).fromJson(msg, object : TypeToken<SetEcuBean>() {}.type)
        if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), setEcuBean.status)) {
            // Codes are read again only while more ECUs remain queued, so the ECU reached by the
            // last switch, normally the default one, has no codes read. A failed switch abandons
            // the rest of the queue and moves on to the PID step.
            if (scanEcuTask.isNotEmpty()) {
                goSentCommand()
            } else {
                obdReadSupportPids()
            }
        } else {
            obdReadSupportPids()
        }
    }

    //根据ECU获取读到的故障码信息
    private fun readTroubleCode(msg: String) {
        val commonBean: TroubleCodeAllBean =
            gson(true).fromJson(msg, object : TypeToken<TroubleCodeAllBean>() {}.type)
        // A failed status or no code groups skips this ECU and moves on to the next queued ECU.
        if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), commonBean.status).not()
            || commonBean.codes.isNullOrEmpty()
        ) {
            switchingEcu()
            return
        }
        // With exactly three groups, the last group is dropped, so history codes from such a
        // response are never stored.
        if (commonBean.codes?.size == 3) {
            commonBean.codes?.apply {
                removeLast()
            }
        }

        // The flattened list only checks whether every group is empty.
        val codeDataList = ArrayList<TroubleCodeAllBean.Code>()
        commonBean.codes?.forEachIndexed { index, codes ->
            codes.let {
                codeDataList.addAll(it)
            }
        }
        if (codeDataList.isEmpty()) {
            switchingEcu()
            return
        }
        // Stores the groups under the current ECU name, so a second read of the same ECU
        // overwrites the first.
        ecuTroubleCodeAllMap[DevicesManager.getCurrentEcu()] = commonBean.codes
        val listCode = mutableListOf<String>()
        // Codes that are null are skipped. If every code is null, no detail request is sent and
        // the scan moves to the next ECU.
        commonBean.codes?.forEachIndexed { index, codes ->
            if (codes != null && codes.size > 0) {
                codes.forEach {
                    if (it != null && it.code != null) {
                        listCode += it.code
                    }
                }
            }
        }
        if (listCode.isNotEmpty()) {
            val telmeno = TelmenoSDK.getTelmenoSdk(this)
                .unCmdLock()!!
            telmeno.readTroubleCodesInfo(makeId, listCode)
            telmeno.tryCmdLock()
        } else {
            switchingEcu()
        }
    }

    //获取故障码详细信息
    private fun readTroubleCodesInfo(msg: String) {

        val readCodesDefineBean: ReadCodesDefineKtxBean =
            gson(true).fromJson(msg, object : TypeToken<ReadCodesDefineKtxBean>() {}.type)
        // A failed status and empty data are handled alike: the ECU is recorded with an empty
        // list, then the scan moves on.
        if (TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), readCodesDefineBean.status).not()) {
            //无故障码
            ecuReadCodesDefineKtxMap[DevicesManager.getCurrentEcu()] = mutableListOf()
            switchingEcu()
            return
        }
        if (readCodesDefineBean.data.isNullOrEmpty()) {
            ecuReadCodesDefineKtxMap[DevicesManager.getCurrentEcu()] = mutableListOf()
            //无故障码
            switchingEcu()
            return
        }
        // Every path here ends in `switchingEcu`, so each detail response advances the queue.
        ecuReadCodesDefineKtxMap[DevicesManager.getCurrentEcu()] = readCodesDefineBean.data!!.toMutableList()
        switchingEcu()
    }

    //获取初始化的支持PIDs
    private fun readSupportPids(msg: String?) {
        val commonBean = msg?.let {
            gson(true).fromJson<CommonBean>(it, object : TypeToken<CommonBean>() {}.type)
        }
        pidBean = commonBean
        // The read counts as a success only when the body parsed, its status succeeded and it lists
        // at least one PID.
        val isStatus = commonBean != null && TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), commonBean.status)
        val readSupportPidsSuccess = (commonBean?.pids?.isNotEmpty() ?: false) && isStatus
        // Item 1 is completed with the result, and item 2 is appended as the next step started.
        addResult(1, readSupportPidsSuccess)
        addResult(2)
        checkSystemStatusCmd()
    }

    //切换ECU状态，读取下一个ECU的状态
    private fun switchingEcu() {
        if (scanEcuTask.isNotEmpty()) {
            // Peeks rather than removes. The entry is removed when the ECU-switch response arrives
            // in `globalSetEcuType`.
            val pair = scanEcuTask[0]
            val indexOfEcu = DevicesManager.getEcuIndex(pair.second)
            DevicesManager.setCurrentEcu(pair.second, indexOfEcu)
            // Both branches send the same `setEcu` command and differ only in the log text.
            if (pair.first == -1) {
                val telmeno = TelmenoSDK.getTelmenoSdk(this).unCmdLock()!!
                telmeno.setEcu(pair.second)
                telmeno.tryCmdLock()
                LogUtil.i("切换默认ECU：${pair.second}", tag = TAG)
            } else {
                val telmeno = TelmenoSDK.getTelmenoSdk(this).unCmdLock()!!
                telmeno.setEcu(pair.second)
                telmeno.tryCmdLock()
                LogUtil.i("开始切换ECU：${pair.second}", tag = TAG)
            }
        } else {
            obdReadSupportPids()
        }
    }

    //通信获取支持的Pids
    private fun obdReadSupportPids() {
        // Item 0 is selected only when no ECU returned any code definition. For example, two ECUs
        // with empty lists give true, and one non-empty list gives false.
        var addResultIsSelect = true
        ecuReadCodesDefineKtxMap.forEach { (_, u) ->
            if (u.isNotEmpty()) {
                addResultIsSelect = false
            }
        }
        // Updates item 0, which was appended in `sentCommand`. Item 1 is then appended as started.
        addResult(0, addResultIsSelect)
        addResult(1)
        val telmeno = TelmenoSDK.getTelmenoSdk(this)
            .unCmdLock()!!
        telmeno.obdReadSupportPids()
        telmeno.tryCmdLock()
    }

    private fun checkSystemStatusCmd() {
        val list = mutableListOf<String>()
        // Gathers every non-null code from all ECUs and all groups, duplicates included. With no
        // codes the check still runs, so that each system gets its state (normal) from it.
        ecuTroubleCodeAllMap.forEach { (_, u) ->
            u.forEach {
                it.forEach { code ->
                    if (code.code != null) {
                        list.add(code.code)
                    }
                }

            }

        }
        val telmeno = TelmenoSDK.getTelmenoSdk(this)
            .unCmdLock()!!
        telmeno.checkSystemStatus(makeId, list)
        telmeno.tryCmdLock()
    }

    /**
     * 添加检测结果
     */
    @Synchronized
    private fun addResult(position: Int, isSelect: Boolean = false) {
        // The same object from `defaultSystemList` is mutated and shared with the result list and
        // the bus listeners.
        val commonItemBean = defaultSystemList[position]
        if (position + 1 <= resultSystemList.size) {
            commonItemBean.status = 1
            commonItemBean.isSelect = isSelect
            resultSystemList[position] = commonItemBean
        } else {
            commonItemBean.status = 0
            resultSystemList += commonItemBean
        }
        LogUtil.d("动画结果数据：$commonItemBean")
        LiveEventBus.get<CommonItemBean>("diagnosis_bus").post(commonItemBean)
    }

    /**
     * 播放动画
     */
    private fun playVideoAnim(mVideoSegment: VideoSegment) {
        // Listeners on "video_anim_bus" get the segment; `faultDiagnosisEnd` uses this to post
        // `StartingSystem`.
        LiveEventBus.get<VideoSegment>("video_anim_bus").post(mVideoSegment)
    }

    private fun createAllReadCodesDefineBean(): AllReadCodesDefineBean {

        val allReadCodesDefineBean = AllReadCodesDefineBean()


        //合并所有已读取到的码的信息
        val readCodesDefineList = mutableListOf<ReadCodesDefineKtxBean.Data>()
        // Definitions from all ECUs are pooled, so a code matches a definition read from any ECU.
        for ((_, u) in ecuReadCodesDefineKtxMap) {
            readCodesDefineList.addAll(u)
        }
        for ((_, u) in ecuTroubleCodeAllMap) {
            u.forEachIndexed { index, codeTypes ->
                if (codeTypes.isNotEmpty()) {
                    val data = mutableListOf<ReadCodesDefineKtxBean.Data>()
                    codeTypes.forEach {
                        // Starts from the raw code and define, then copies every field from the
                        // first pooled definition whose code matches exactly, case-sensitive.
                        val codeDefine = ReadCodesDefineKtxBean.Data(it.code, it.define)
                        //获取对应的故障码信息
                        for (r in readCodesDefineList) {
                            if (r.code.equals(it.code, false)) {
                                codeDefine.code = r.code
                                codeDefine.define = r.define
                                codeDefine.domain = r.domain
                                codeDefine.detail = r.detail
                                codeDefine.level = r.level
                                codeDefine.cause = r.cause
                                codeDefine.symptom = r.symptom
                                codeDefine.system = r.system
                                codeDefine.subSystem = r.subSystem
                                codeDefine.type = r.type
                                break
                            }
                        }
                        data.add(codeDefine)
                    }

                    if (data.isNotEmpty()) {
                        // Group indexes above 2 are ignored. Groups with the same index from
                        // different ECUs are concatenated into one list.
                        when (index) {
                            0 -> {

                                if (allReadCodesDefineBean.currentData == null) {
                                    allReadCodesDefineBean.currentData = data
                                } else {
                                    allReadCodesDefineBean.currentData?.addAll(data)
                                }
                            }
                            1 -> {

                                if (allReadCodesDefineBean.pendingData == null) {
                                    allReadCodesDefineBean.pendingData = data
                                } else {
                                    allReadCodesDefineBean.pendingData?.addAll(data)
                                }
                            }
                            2 -> {
                                if (allReadCodesDefineBean.historyData == null) {
                                    allReadCodesDefineBean.historyData = data
                                } else {
                                    allReadCodesDefineBean.historyData?.addAll(data)
                                }
                            }
                        }
                    }
                }
            }
        }
        return allReadCodesDefineBean
    }


    private fun faultDiagnosisEnd() {
        playVideoAnim(StartingSystem)
    }

    @Synchronized
    fun faultDiagnosisResult() {
        // The record is saved on every call, so calling it twice saves the result twice.
        val allReadCodesDefine = createAllReadCodesDefineBean()
        val codeRecordBaseBean = CodeRecordDBM.saveCodeRecord(resultSystemList, allReadCodesDefine)
        var haveCode = false
        val mutableListCode = mutableListOf<ReadCodesDefineKtxBean.Data>()
        allReadCodesDefine.currentData?.let {
            mutableListCode.addAll(it)
        }
        allReadCodesDefine.pendingData?.let {
            mutableListCode.addAll(it)
        }
        // Only current and pending codes count. A result with only history codes gives false.
        haveCode = mutableListCode.isNotEmpty()
        // Uses `value`, so per LiveData rules this must run on the main thread.
        faultDiagnosisLiveData.value = FaultDiagnosisResultBean(
            haveCode,
            codeRecordBaseBean,
            resultSystemList,
            allReadCodesDefine
        )
    }

    /**
     * True once the PID step has started, when two or more items have been appended.
     */
    fun isDiagnosisCompleted(): Boolean = resultSystemList.size > 1

    @Synchronized
    fun nextResult() {
        // Needs at least one item already added, or `index - 1` is -1. With nine items only the
        // last is completed; otherwise, for example with a size of 3, index 2 is completed and
        // index 3 is appended.
        val index = resultSystemList.size
        if (index == defaultSystemList.size) {
            addResult(index - 1, defaultSystemList[index - 1].isSelect)
        } else {
            addResult(index - 1, defaultSystemList[index - 1].isSelect)
            addResult(index, defaultSystemList[index].isSelect)
        }
    }

    fun startAnim() {
        playVideoAnim(VehicleConditionDetect)
    }

    override fun onCleared() {
        super.onCleared()
        // Sends the SDK unlock so the SDK is not left locked after this model is cleared.
        unCmdLock()
    }

    fun unCmdLock() {
        TelmenoSDK.getTelmenoSdk(this)
            .unCmdLock()
    }
}

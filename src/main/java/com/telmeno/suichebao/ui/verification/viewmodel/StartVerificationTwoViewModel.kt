/*
 * Runs one OBD emissions check on the connected vehicle and saves the outcome as a
 * ChinaCheckReportL record. sentCommand clears all run state, shows loading and sends the mode 09
 * request. Each reply comes back through onResponseCallback, whose handler parses it, updates the
 * shared fields and sends the next request: mode 09, then trouble codes, then code details (only
 * when codes exist), then readiness, then MIL distance. The last handler calls saveResult, which
 * derives the report level, writes the record and posts the saved result to resultLiveData.
 */
package com.telmeno.suichebao.ui.verification.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.CommonBean
import com.telmeno.dal.Mode09Bean
import com.telmeno.dal.TroubleCodeAllBean
import com.telmeno.dal.detail.ReadPidValueOne
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.commonInstructionReadOneMilDistance
import com.telmeno.suichebao.telmeno.obdReadImReadinessAll
import com.telmeno.suichebao.telmeno.obdReadVehicleInfo
import com.telmeno.suichebao.telmeno.readAllTroubleCode
import com.telmeno.suichebao.telmeno.readTroubleCodesInfo
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.devices.manager.DevicesManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.model.diagnosis.ReadCodesDefineKtxBean
import com.google.gson.reflect.TypeToken

class StartVerificationTwoViewModel:BaseDeviceViewModel() {

    /** 设备连接断开时, 不处理返回的数据 */
    var isDisconnect = false

    /** 加载中 */
    val loadingLiveData by lazy { MutableLiveData<Boolean>() }

    /** 检测结果 */
    val resultLiveData by lazy { MutableLiveData<Long>() }

    // 以下是检查报告生成所需数据
    /** ECU车辆识别码数据在(mode9)：1为无数据，0为有数据 */
    private var cidcvnSupport=1
    /** 仅CVN数据标定识别码：1为无数据，0为有数据 */
    private var onlyCvnSupport= 1
    /** 读取故障码保存数量 */
    private var readCodeSaveCodeNum=0
    /** 未完持续监视系统的数量 */
    private var imStateUnfinishNumCount=0
    /** 诊断结果 1异常 */
    private var checkRealResult=0
    /** 读取VIN车架号数据 */
    private var strReportModeNine=""
    /** Mode09 读取结果状态 */
    private var dataModeNineRst:String = ""
    /** 就绪状态读取结果状态 */
    private var rst:String = ""
    /** MIL故障灯亮后行驶里程原始值 */
    private var onePidValue=""
    /** 该车辆的MIL故障灯亮后累计行驶里程km */
    private var milOnDistance = ""
    /** 未完整持续监视系统的名称 */
    private var imStateUnfinishNum:String=""

    /**
     * Reset to 0 in sentCommand and copied into the report unchanged; no handler here assigns it.
     */
    private var obdcheckSelectStateOne = 0
    /** MIL故障灯状态：0为亮，1为熄灭 */
    private var obdcheckSelectStateThreeReal = 0

    /** 多条故障码 */
    private var mTroubleCodeAllBean: TroubleCodeAllBean? = null

    /** 故障码定义 */
    private var mTroubleCodeDetail: ReadCodesDefineKtxBean? = null

    /** OBD指令: 车辆ECU标定识别码 */
    private var mode09Bean: Mode09Bean? = null

    /** OBD指令: 5.1-5.11 详解 */
    private var mSinceDTCsClearedBean: CommonBean.SinceDTCsClearedBean? = null

    /**
     * Filled by the mode 09 handler from the reply's CID entries; an empty list makes
     * cidcvnSupport 1.
     */
    private val dataMode09Cid by lazy { ArrayList<String>() }
    /**
     * Filled from the reply's CVN entries; an empty list makes onlyCvnSupport 1.
     */
    private val dataMode09Cvn by lazy { ArrayList<String>() }

    /** 加载失败 */
    private fun loadingFail() {
        // Only hides the loading state. saveResult also calls it on success, right before posting
        // the result.
        loadingLiveData.value = false
    }

    /** 读取故障码 */
    private fun obdReadAllTroubleCode(cmd: Int, msg: String) {
        // 5.2 : 故障码
        mTroubleCodeAllBean = gson (true) . fromJson<TroubleCodeAllBean>(msg, object : TypeToken<TroubleCodeAllBean>(){}.type)
        // A missing bean or status falls back to 1 before isStatus is checked. A failed status is
        // only logged, and the flow still continues below.
        if (!TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), mTroubleCodeAllBean?.status  ?: 1)) {
            LogUtil.i("cmd=$cmd,故障码读取失败！", tag = getTAG(), isSave = true)
        }
        // With no codes, the detail request is skipped and readiness is read next. Either branch
        // ends in a readiness reply (311), so the chain always reaches the MIL distance step.
        if (mTroubleCodeAllBean?.codes.isNullOrEmpty()) {
            // 流程1： 再读取 5.1-5.11 详解
            TelmenoSDK.getTelmenoSdk(this).obdReadImReadinessAll()
        }else {
            // 流程2： 多条故障码详细信息
            val troubleCodes = mTroubleCodeAllBean?.codes?.first()?.map { it.code }
            // Its reply arrives as cmd 315 and goes to obdReadTroubleCodesInfo.
            TelmenoSDK.getTelmenoSdk(this).readTroubleCodesInfo(VehicleManager.getVehicleMakeId(), troubleCodes)
        }
    }

    /** 5.1-5.11 详解 OBD获取: 故障码 读码、故障灯、检测就绪状态 */
    private fun obdReadImReadinessAll(cmd: Int, msg: String) {
        // A null parse result stops the chain here, and no report is saved.
        val commonBean  =gson (true) . fromJson<CommonBean>(msg, object : TypeToken<CommonBean>(){}.type)
        if (commonBean != null) {
            // rst is cleared on every reply, so only this reply's status 10 ("NoSupport") affects
            // the monitor text in saveResult.
            this.rst = ""
            if (commonBean.status == 10){
                // 读码结果-不支持
                this.rst="NoSupport"
                LogUtil.i("cmd=$cmd,$rst", tag = getTAG(), isSave = true)
            }else if (commonBean.status == 300) {
                this.rst="disconnectevap"
                LogUtil.i("cmd=$cmd,$rst", tag = getTAG(), isSave = true)
            }

            // 5.1-5.11 详解
            val sinceDTCsCleared: CommonBean.SinceDTCsClearedBean = commonBean.sinceDTCsCleared
            mSinceDTCsClearedBean  = sinceDTCsCleared
            // 就绪状态数据
            val dataRst: List<CommonBean.SinceDTCsData> = sinceDTCsCleared.data
            // 2、设置读取故障码保存数量
            if(mTroubleCodeAllBean != null&& !mTroubleCodeAllBean!!.codes.isNullOrEmpty() &&mTroubleCodeAllBean!!.codes[0].isNotEmpty()){
                // The count comes from the first code group when it is non-empty. For example,
                // three codes give 3, and readiness's dtcCount is ignored.
                readCodeSaveCodeNum  =mTroubleCodeAllBean!!.codes[0].size
            }else{
                // 无故障码列表时取 5.1-5.11 详解 故障码个数
                readCodeSaveCodeNum  =sinceDTCsCleared.dtcCount
            }
            // milStatus 1 means the MIL is lit. That alone marks the check abnormal and stores 0,
            // the "on" value, for obdcheckSelectStateThreeReal.
            if(sinceDTCsCleared.milStatus==1){
                // 5.1车辆故障指示灯工作状态
                checkRealResult  =1
                obdcheckSelectStateThreeReal = 0
            }else {
                obdcheckSelectStateThreeReal  = 1
            }
            // 3、故障码个数大于0 --> 显示不合格
            if(readCodeSaveCodeNum>0){
                checkRealResult  =1
            }
            // 4、收集未完整持续监视系统的数量
            imStateUnfinishNumCount=0
            // Only status 3 entries for the CAT, O2S, HTR and EGR monitors count as unfinished;
            // other monitors are ignored.
            for( i in dataRst.indices){
                if(dataRst[i].status==3){
                    when(dataRst[i].simpleName){
                        "CAT","O2S","HTR","EGR"->{
                            // Names are joined with "、". For example, unfinished CAT then EGR
                            // gives "CAT name、EGR name" and a count of 2.
                            imStateUnfinishNum = if(TextUtils.isEmpty(imStateUnfinishNum)){
                                dataRst[i].name
                            }else{
                                imStateUnfinishNum + "、" + dataRst[i].name
                            }
                            imStateUnfinishNumCount  +=1
                        }
                    }
                }
            }

            // 5、不完整持续监视系统大于2个，为异常
            if(imStateUnfinishNumCount>2){
                checkRealResult  =1
            }
            /** MIL亮灯后行驶里程获取 */
            TelmenoSDK.getTelmenoSdk(this).commonInstructionReadOneMilDistance()
        }else {
            // 流程中断了
            loadingFail()
            LogUtil.i("cmd=$cmd,数据为null,流程中断了！", tag = getTAG(), isSave = true)
        }
    }

    /** OBD读取MIL亮灯里程数 */
    private fun obdReadPidValue(cmd: Int, msg: String) {
        // Reply to the MIL distance request (cmd 308). This is the last step before the report is
        // written.
        val readPidValueOne  =gson (true) . fromJson<ReadPidValueOne>(msg, object : TypeToken<ReadPidValueOne>(){}.type)
        if (readPidValueOne != null) {
            var pidRst = ""
            onePidValue = ""
            if (readPidValueOne.status == 0) {
                // Only status 0 supplies a value. Any other status leaves onePidValue empty and
                // selects the unsupported text below.
                onePidValue = readPidValueOne.value.value
            }else {
                LogUtil.i("cmd=$cmd,$rst", tag = getTAG(), isSave = true)
                pidRst="NotSupport"
            }
            // 已经行驶距离
            milOnDistance =when {
                pidRst=="NotSupport"-> getStringFromResource(R.string.obd_nonsupport)
                onePidValue=="0"-> "0"+getStringFromResource(R.string.home_km)
                else-> onePidValue+getStringFromResource(R.string.home_km)
            }
            // OBD所测试的报告项已读取完毕 , 可以保存到数据库了
            saveResult()
        }else {
            // 流程中断了
            loadingFail()
            LogUtil.i("cmd=$cmd,数据为null,流程中断了！", tag = getTAG(), isSave = true)
        }
    }

    /** OBD读取: 获取多条故障码详细信息 */
    private fun obdReadTroubleCodesInfo(cmd: Int, msg: String) {
        // 多条故障码详细信息
        mTroubleCodeDetail = gson (true) . fromJson<ReadCodesDefineKtxBean>(msg, object : TypeToken<ReadCodesDefineKtxBean>(){}.type)
        if (!TelmenoOBDParse.isStatus(TelmenoSDK.getTelmenoSdk(this), mTroubleCodeDetail?.status ?: 1)) {
            LogUtil.i("cmd=$cmd,多条故障码信息读取失败！", tag = getTAG(), isSave = true)
        }

        // 再读取 OBD 5.1-5.11 详解
        TelmenoSDK.getTelmenoSdk(this).obdReadImReadinessAll()
    }

    /** OBD读取: 车辆ECU标定识别码 */
    private fun obdReadVehicleInfo(cmd: Int, msg: String) {
        // Reply to the first request (cmd 318). Its data fills the VIN and CID/CVN fields used in
        // the report.
        mode09Bean = gson (true)
            . fromJson<Mode09Bean>(msg, object : TypeToken<Mode09Bean>(){}.type)
        // 以下是车辆标定识别码
        if (mode09Bean != null) {
            // The lists are cleared here as well as in sentCommand, so a repeated reply never adds
            // duplicate entries.
            dataMode09Cid.clear()
            dataMode09Cvn.clear()
            if (mode09Bean!!.status == 10){
                // 读码结果-不支持
                this.dataModeNineRst="NoSupport"
                LogUtil.i("cmd=$cmd,$dataModeNineRst", tag = getTAG(), isSave = true)
            }else if (mode09Bean!!.status == 300) {
                this.dataModeNineRst="disconnectevap"
                LogUtil.i("cmd=$cmd,$dataModeNineRst", tag = getTAG(), isSave = true)
            }

            // 车辆VIN码
            for ( i in 0 until mode09Bean!!.getVins().size) {
                strReportModeNine = mode09Bean!!.getVins()[i].vin
            }

            // 6.1-CID识别码
            for ( i in 0 until mode09Bean!!.getCids().size)  {
                dataMode09Cid.add(mode09Bean!!.getCids()[i].cid.trim())
            }

            // 6.2-CVN 标定识别码
            for ( i in 0 until mode09Bean!!.getCvns().size) {
                dataMode09Cvn.add(mode09Bean!!.getCvns()[i].cvn.trim())
            }

            // 6.1-CID识别码 如果ECU无数据，就是无支持 : 1无支持数据，0有支持数据
            cidcvnSupport = if(dataMode09Cid.size==0){
                1
            } else {
                0
            }

            // 6.2-CVN 标定识别码 : 1无数据，0有数据
            onlyCvnSupport = if(dataMode09Cvn.size!=0){
                0
            } else {
                1
            }

            // 流程1) 读取故障码
            TelmenoSDK.getTelmenoSdk(this).readAllTroubleCode(VehicleManager.getVehicleMakeId())
        }else {
            // 流程中断了
            loadingFail()
            LogUtil.i("cmd=$cmd,数据为null,流程中断了！", tag = getTAG(), isSave = true)
        }
    }

    /** OBD测试所需的报告项已经全部返回,保存至数据库 */
    private fun saveResult() {
        // With no current vehicle, vehicleId becomes 0L and maker becomes null.
        val vehicle: VehicleL? = VehicleManager.getCurrentVehicle()

        // ID
        val obdReportId = vehicle?.id ?: 0L
        // 排放VIN
        val obdBrandVIN:String = if(this.strReportModeNine==""){
            getStringFromResource(R.string.obd_nonsupport)
        }else{
            this.strReportModeNine
        }
        // 是否存在故障码：1存在，0不存在
        val obdMoBanValues:Int = if(readCodeSaveCodeNum>0){
            1
        }else{
            0
        }
        // 无故障码时为1
        val obdCheckSelectStateTwo= obdMoBanValues xor 1
        // 完整持续监视系统
        if(TextUtils.equals(this.rst,"NoSupport")){
            imStateUnfinishNum =getStringFromResource(R.string.obd_nonsupport)
        }else{
            if(TextUtils.isEmpty(imStateUnfinishNum)){
                imStateUnfinishNum =getStringFromResource(R.string.obd_not_str)
            }
        }
        // 报告等级：0正常，1异常，2存在故障码且未完成监视系统大于2个
        var reportLevel = 0
        // The level is 0 when nothing was flagged. It is 2 only when codes exist and more than two
        // monitors are unfinished, for example 3 codes and 3 monitors. A lit MIL with no codes
        // gives 1.
        if (checkRealResult != 0) {
            reportLevel = if (obdMoBanValues != 0) {
                if (imStateUnfinishNumCount <= 2) 1 else 2
            } else {
                1
            }
        }
        // 品牌
        val obdReportSerialBrand = vehicle?.maker

        // 保存数据至数据库
        val report = ChinaCheckReportL(
            bluetoothDevices = DevicesManager.getBluetoothDevices(),
            vehicleId = obdReportId,
            maker = obdReportSerialBrand,
            realResult = checkRealResult,
            vinNum = obdBrandVIN,
            cidcvnSupport = cidcvnSupport,
            onlycvnSupport = onlyCvnSupport,
            mode09Bean = mode09Bean,
            obdCommonState = obdCheckSelectStateTwo,
            notStartCar = obdcheckSelectStateOne,
            obdFaultIndicator = obdcheckSelectStateThreeReal,
            codeNum = readCodeSaveCodeNum,
            imstateNum = imStateUnfinishNumCount,
            imstateNumStr = imStateUnfinishNum,
            milDistance = milOnDistance,
            troubleCodeAllBean = mTroubleCodeAllBean,
            troubleCodeDetails = mTroubleCodeDetail?.data,
            sinceDTCsClearedBean = mSinceDTCsClearedBean,
            dispositionState = reportLevel
        )
        // The value returned by the save is posted as-is to resultLiveData for the UI.
        val isSaveConditionOBD = ChinaCheckReportLDBM.saveChinaCheckReportL(report)

        // 通知ui界面更新
        loadingFail()
        resultLiveData.value = isSaveConditionOBD
    }

    /**
     * Every reply is dropped while isDisconnect is true or msg is null. Unknown cmd values are
     * ignored, and the method always returns null.
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        if (msg != null) {
            if (!this.isDisconnect ) {
                when(cmd){
                    318 -> obdReadVehicleInfo(cmd, msg)
                    308 -> obdReadPidValue(cmd, msg)
                    311 -> obdReadImReadinessAll(cmd, msg)
                    302 -> obdReadAllTroubleCode(cmd, msg)
                    315 -> obdReadTroubleCodesInfo(cmd, msg)
                }
            }
        }
        return null
    }

    /**
     * With no car connection, nothing is reset or sent and loading is not shown.
     */
    override fun sentCommand() {
        // OBD指令下发之前必须先判断连接状态及通信状态
        if (isConnectCar()) {
            // Every value derived during a run is reset first. Otherwise a repeated check would
            // carry over counts, names and the abnormal flag from the previous run.
            cidcvnSupport = 1
            onlyCvnSupport = 1
            readCodeSaveCodeNum = 0
            imStateUnfinishNumCount = 0
            checkRealResult = 0
            strReportModeNine = ""
            dataModeNineRst = ""
            rst = ""
            onePidValue = ""
            milOnDistance = ""
            imStateUnfinishNum = ""
            this.mTroubleCodeAllBean = null
            this.mTroubleCodeDetail = null
            this.obdcheckSelectStateOne = 0
            this.obdcheckSelectStateThreeReal = 0
            dataMode09Cid.clear()
            dataMode09Cvn.clear()
            loadingLiveData.value = true
            // 流程1) 获取车辆ECU标定识别码
            TelmenoSDK.getTelmenoSdk(this).obdReadVehicleInfo()
        }
    }
}

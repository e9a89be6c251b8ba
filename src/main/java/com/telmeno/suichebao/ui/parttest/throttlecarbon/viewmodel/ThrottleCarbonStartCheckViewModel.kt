/*
 * Runs a step-by-step throttle carbon check over OBD data. changeStepOperation performs the entry
 * action of the state just set, and startCheckStepCondition takes each returned data-stream or
 * battery reading, fills the part and all read-state maps, and decides which CarbonStepState to
 * skip to. Rotation samples gathered in STEP2, plus throttle and temperature values read
 * afterwards, go into a ThrottleCheckResultBean. END saves that bean and publishes the record id.
 */
package com.telmeno.suichebao.ui.parttest.throttlecarbon.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.BatteryValueBean
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.common.partfunc.CarbonStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.partfunc.ThrottleCarbonCountDownBean
import com.telmeno.suichebao.model.partfunc.ThrottleCheckResultBean
import com.telmeno.suichebao.ui.parttest.viewmodel.BaseDataPartStartCheckViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ThrottleCarbonStartCheckViewModel : BaseDataPartStartCheckViewModel() {
    /**
     * Created anew by every resetData call. init reaches resetData through resetStep and the
     * INITIAL branch, so this is set before any step uses it.
     */
    private lateinit var mThrottleCheckResultBean: ThrottleCheckResultBean
    /**
     * Holds rotation samples collected while STEP2 runs; END reduces them to an average, a maximum
     * and a minimum.
     */
    private val revList = arrayListOf<Double>()
    override var mCurrentState: IStepState = CarbonStepState.INITIAL
        set(value) {
            changeCurrentState(value)
            field = value
        }

    init {
        resetStep()
    }

    /**
     * Performs the entry action for the current state. Most steps send their commands, but the
     * idle and check steps send them only once pid 17 is known readable and otherwise wait on a
     * battery reading.
     */
    override fun changeStepOperation() {
        //根据状态，做对应的操作
        when (mCurrentState) {
            CarbonStepState.INITIAL -> {//初始状态
                resetData()
            }
            CarbonStepState.PREPARE -> {//准备步骤：判断是否支持检测
                // The loading flag is cleared in startCheckStepCondition once every PREPARE pid
                // has a stored reading.
                setShowLoadingState(true)
                dealStepSendCmd()
            }
            CarbonStepState.STEP1_1_IDLING_DIALOG -> {//怠速倒计时3分钟态
                if (hasAllReadStateMap[17] == true) {
                    dealStepSendCmd()
                } else {
                    readBatValueWait(true)
                }
            }
            CarbonStepState.STEP2 -> {//检测状态

                // The countdown runs for the step's checkDuration; when it ends,
                // countDownCheckFinish moves the check on to STEP3.
                startCountDownCheckJob(mCurrentState.checkDuration)
                if (hasAllReadStateMap[17] == true) {
                    dealStepSendCmd()
                } else {
                    readBatValueWait(false)
                }
            }
            CarbonStepState.STEP3 -> {
                dealStepSendCmd()

            }
            CarbonStepState.STEP3_0 -> {
                dealStepSendCmd()
            }

            CarbonStepState.END -> {
                saveLog("END====>")
                // average() on an empty list gives NaN, so rotation is only set when samples
                // exist, while maxOrNull and minOrNull yield null. Example: samples 800, 820 and
                // 840 give rotation 820, max 840 and min 800.
                if (revList.isNotEmpty()) {
                    mThrottleCheckResultBean.rotation = revList.average()
                }
                mThrottleCheckResultBean.rotationMax = revList.maxOrNull()
                mThrottleCheckResultBean.rotationMin = revList.minOrNull()
                mThrottleCheckResultBean.revList = revList
                val saveThrottleRecord = CodeRecordDBM.saveThrottleRecord(mThrottleCheckResultBean)
                mRecordIdLiveData.value = saveThrottleRecord
                // Clearing after the save leaves the view model ready for another run, with an
                // empty sample list and a fresh bean.
                resetData()
            }
            else -> {}
        }
    }


    override fun countDownCheckFinish() {
        skipToSpecifiedStep(CarbonStepState.STEP3)
    }

    override fun disconnect(msg: String?) {
        super.disconnect(msg)
        resetData()
    }

    /**
     * Parent state is cleared first, then this check's samples and result bean.
     */
    override fun resetData() {
        super.resetData()
        revList.clear()
        mThrottleCheckResultBean = ThrottleCheckResultBean()
    }

    override fun resetStep() {
        mCurrentState = CarbonStepState.INITIAL
        saveLog("重置状态到==》" + mCurrentState.desc)
        changeStepOperation()
    }

    override fun startCheckStepCondition(
             dataStreamBean: DataStreamBean?,
             batteryValueBean: BatteryValueBean?,
    ) {

        //将获取到的单个参数数据放到池子中
        if (dataStreamBean != null) {
            // A zero status is passed as the success flag, and that flag is what later makes
            // hasAllReadStateMap[pid] true.
            val status = dataStreamBean.status == 0
            updatePartReadState(dataStreamBean.pid, dataStreamBean)
            updateAllReadState(dataStreamBean.pid, status)
        } else {//没数据返回，如果是支持检测步骤就弹出不支持弹窗
            // Without any reply during PREPARE, support cannot be judged, so the unsupported tip
            // ends the check. In later steps a null reading still goes on to checkCanNextStep.
            if (mCurrentState==CarbonStepState.PREPARE){
                showUnsupportedFuncTip()
                return
            }
        }

        if (!checkCanNextStep(dataStreamBean, batteryValueBean)) {//检测是否是下一步必须条件
            return
        }


        when (mCurrentState) {
            CarbonStepState.PREPARE -> { //准备步骤：判断车辆是否支持检测
                // Nothing is decided until every pid of the PREPARE state has a stored reading.
                if (mCurrentState.pids != null && arePidsPartRead(mCurrentState.pids!!)) {
                    setShowLoadingState(false)
                    //判断车辆是否支持
                    val rotationSupportState = TelmenoOBDParse.isNotSupport(TelmenoSDK.getTelmenoSdk(this@ThrottleCarbonStartCheckViewModel),hasPartReadStateMap[17]?.status?:-1)
                    val nonCarbonTempSupportState = TelmenoOBDParse.isNotSupport(TelmenoSDK.getTelmenoSdk(
                        this@ThrottleCarbonStartCheckViewModel),hasPartReadStateMap[22]?.status?:-1)
                    // The check stops here only when both pid 17 and pid 22 are unsupported.
                    if (rotationSupportState && nonCarbonTempSupportState) {//转速17和22都不支持则终止检测
                    showUnsupportedFuncTip()
                    saveLog("PREPARE====>转速17和节气门绝对位置21都不支持")
                    }else{
                    val turnSpeed = hasPartReadStateMap[17]?.value?.value
                    val coolStartTime = hasPartReadStateMap[42]?.value?.value
                    // A pid 42 value above 180 skips the idle wait. When pid 17 is also positive,
                    // only the log message differs, and both paths go to STEP2.
                    if (turnSpeed != null && coolStartTime!=null&&turnSpeed.toDouble() > 0&&coolStartTime.toInt()>180) {
                        //1、转速是否大于0；2、发动机启动时间同时满足，直接跳转到下一步
                        saveLog("PREPARE====>转速是否大于0；2、发动机启动时间同时满足，直接跳转到${CarbonStepState.STEP2}${hasPartReadStateMap.toJson()}")
                        skipToSpecifiedStep(CarbonStepState.STEP2)
                    } else {
                        if (coolStartTime != null &&coolStartTime.toInt()>180) {//发动机启动时间已超过180秒
                            saveLog("PREPARE====>转速不支持，开始读取电压${hasPartReadStateMap.toJson()}")
                            skipToSpecifiedStep( CarbonStepState.STEP2)
                        }else {
                            // Otherwise pid 42 is 180 or less, or missing, so an idle countdown
                            // dialog is shown. If pid 42 was read, the next button is hidden and
                            // the time becomes 180 minus that value, so 45 gives 135. If it was
                            // not read, the bean keeps 180L and its next button.
                            val countDownBean =
                                ThrottleCarbonCountDownBean(true, 180L, true)
                            if (coolStartTime != null) {//支持读取发动机启动时间
                                countDownBean.hasNextBtn = false
                                countDownBean.time = 180L-coolStartTime.toLong()//发动机启动时间
                                saveLog("PREPARE====>汽车【支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                            } else {
                                saveLog("PREPARE====>汽车【不支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                            }
                            showCountDownDialogLiveData.postValue(countDownBean)
                            skipToSpecifiedStep(CarbonStepState.STEP1_1_IDLING_DIALOG)
                        }
                    }
                }
                }
            }
            CarbonStepState.STEP1_1_IDLING_DIALOG ->  { //怠速3分钟倒计时
                    // Only logs. No transition out of the idle step happens in this method.
                    if (mCurrentState.pids != null) {
                        saveLog("STEP1_1_IDLING_DIALOG====>怠速倒计时180s")
                    }

            }

            CarbonStepState.STEP2 -> { //检测步骤
                // Each complete set of STEP2 readings adds one pid 17 value to revList, so the
                // number of samples depends on how many rounds arrive before the countdown ends.
                if (hasAllReadStateMap[17]==true) {
                    if (mCurrentState.pids != null && arePidsPartRead(mCurrentState.pids!!)) {
                        saveLog("STEP2====>${hasPartReadStateMap.toJson()}")
                        hasPartReadStateMap[17]?.value?.value?.let {
                            revList.add(it.toDouble())
                        }
                    }
                } else {
                    // Without a readable pid 17, no samples can be taken. The step jumps to STEP3,
                    // then after 200 ms the progress is posted as full and the countdown job is
                    // stopped.
                    viewModelScope.launch {
                        skipToSpecifiedStep( CarbonStepState.STEP3)
                        delay(200)
                        countDownProgressLiveData.postValue(Pair(mCurrentState.checkDuration, mCurrentState.checkDuration))
                        closeCountDownCheckJob()
                    }
                }

            }
            CarbonStepState.STEP3 -> { //读取节气门位置22和温度6
                if (mCurrentState.pids != null && arePidsPartRead(mCurrentState.pids!!)) {
                    saveLog("STEP3====>${hasPartReadStateMap.toJson()}")
                    val throttle = hasPartReadStateMap[22]?.value?.value
                    val canNext= hasPartReadStateMap[6]?.value?.value
                    // A throttle value of zero or less aborts the check with the interruption tip
                    // before anything is stored.
                    if (throttle!=null&&throttle.toFloat()<=0f){
                        showDetectionInterruptTip()
                        return
                    }
                    if ( canNext != null) {
                        mThrottleCheckResultBean.temperature = canNext.toDouble()
                    }
                    if (throttle!=null){
                    mThrottleCheckResultBean.throttle = throttle.toDouble()
                    }
                    // A pid 6 value already supplies the temperature, so STEP3_0 is skipped.
                    // Without it, STEP3_0 tries pids 140 and 141.
                    if (canNext!=null){
                        saveLog("跳过${CarbonStepState.STEP3_0.desc}")
                        skipToSpecifiedStep(CarbonStepState.END)
                    }else{
                        skipToSpecifiedStep(CarbonStepState.STEP3_0)
                    }
                }
            }
            CarbonStepState.STEP3_0 -> { //检测环境温度
                if (mCurrentState.pids != null && arePidsPartRead(mCurrentState.pids!!)) {
                    saveLog("STEP3_0====>${hasPartReadStateMap.toJson()}")
                    var nonCarTemp = hasPartReadStateMap[140]?.value?.value
                    val nonCarbonTempSupportEv = hasPartReadStateMap[141]?.value?.value
                    // 140 不可用时改用 141 的值
                    if (hasAllReadStateMap[140]!=true||nonCarTemp==null){
                        nonCarTemp = if (hasAllReadStateMap[141]==true&&nonCarbonTempSupportEv!=null) nonCarbonTempSupportEv else null
                    }
                    // When neither pid gives a usable value, the bean's temperature is left as it
                    // is, and END follows either way.
                    if (nonCarTemp != null) {
                        mThrottleCheckResultBean.temperature = nonCarTemp.toDouble()
                    }
                    skipToSpecifiedStep(CarbonStepState.END)
                }
            }
            else -> {}
        }
    }
}

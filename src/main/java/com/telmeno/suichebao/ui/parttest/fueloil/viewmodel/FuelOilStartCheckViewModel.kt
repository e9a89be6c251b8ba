/*
 * Runs a stepwise fuel system check. Each FuelOilStepState triggers an entry action in
 * changeStepOperation, and incoming stream or battery readings reach startCheckStepCondition,
 * which decides where to go next. STEP1 reads the run time and speed values and then either goes
 * straight to STEP2 or shows a countdown in STEP1_1_IDLING_DIALOG. STEP2 reads the short and long
 * values into mFuelSystemCheckResultBean and grades them. END saves the bean as a record,
 * publishes its id and resets to INITIAL, which replaces the bean with a fresh one.
 */
package com.telmeno.suichebao.ui.parttest.fueloil.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.BatteryValueBean
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.common.partfunc.FuelOilStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.partfunc.FuelSystemCheckResultBean
import com.telmeno.suichebao.model.partfunc.ThrottleCarbonCountDownBean
import com.telmeno.suichebao.ui.parttest.viewmodel.BaseDataPartStartCheckViewModel
import com.telmeno.suichebao.ui.parttest.viewmodel.BatCheckCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FuelOilStartCheckViewModel : BaseDataPartStartCheckViewModel() {

    /**
     * Created by resetData, which runs from init through resetStep, so it exists before any step
     * writes to it; it is replaced on every reset and disconnect.
     */
    private lateinit var mFuelSystemCheckResultBean: FuelSystemCheckResultBean
    /**
     * The setter calls changeCurrentState before storing the value, so during that call the field
     * still holds the previous state. The initializer sets the field directly and does not use the
     * setter.
     */
    override var mCurrentState: IStepState = FuelOilStepState.INITIAL
        set(value) {
            changeCurrentState(value)
            field = value
        }

    init {
        // Runs the INITIAL entry action at construction, which is what first creates the result
        // bean.
        resetStep()
    }

    /**
     * Performs the entry action for mCurrentState; states not listed do nothing.
     */
    override fun changeStepOperation() {
        when (mCurrentState) {
            FuelOilStepState.INITIAL -> {//初始化检测项目状态
                resetData()
            }

            FuelOilStepState.STEP1_1_IDLING_DIALOG -> {//判断当前系统电压是否满足要求
                // When key 17 is already marked true in hasAllReadStateMap, the voltage wait is
                // skipped and commands are sent directly.
                if (hasAllReadStateMap[17] == true) {//已经收到都走标记默认系统电压满足要求
                    dealStepSendCmd()
                } else {
                    readBatValueWait(true)
                }
            }

            FuelOilStepState.STEP1 -> {//发送读取pid的指令
                setShowLoadingState(true)
                dealStepSendCmd()
            }

            FuelOilStepState.STEP2 -> {//发送读取pid的指令
                // The countdown starts before the battery read, so the check duration also covers
                // the voltage wait; commands go out only after a successful battery check.
                startCountDownCheckJob(mCurrentState.checkDuration)
                //开始采样
                readBatValueWait(false, object : BatCheckCallback {

                    override fun onBatCheckSuccess(it: BatteryValueBean?) {
                        dealStepSendCmd()
                    }

                    override fun onBatCheckFailure() {

                    }
                })
            }

            FuelOilStepState.END -> {
                saveLog("END====>")
                // Saving must come before resetStep, because the reset swaps in a new, empty bean.
                val id = CodeRecordDBM.saveFuelSystemCheckRecord(mFuelSystemCheckResultBean)
                mRecordIdLiveData.value = id
                //重置服务状态
                resetStep()
            }

            else -> {}
        }
    }

    /**
     * Records the read state for each incoming pid, treating status 0 as supported, then lets
     * checkCanNextStep gate the per-step logic.
     */
    override fun startCheckStepCondition(it: DataStreamBean?, batBean: BatteryValueBean?) {
        //开始采样
        if (it != null) {
            val supported = it.status == 0
            updatePartReadState(it.pid, it)
            updateAllReadState(it.pid, supported)
        } else {
            // A null stream during STEP1 is treated as unsupported, so the tip is shown and no
            // step logic runs.
            if (mCurrentState == FuelOilStepState.STEP1) {
                showUnsupportedFuncTip()
                return
            }
        }
        if (!checkCanNextStep(it, batBean)) {
            return
        }
        when (mCurrentState) {
            FuelOilStepState.STEP1 -> {//获取发动机运行时间 || 车速
                // Acts only once every pid of the step has been read; earlier readings just
                // accumulate in hasPartReadStateMap.
                mCurrentState.pids?.let { pids ->
                    if (arePidsPartRead(pids)) {
                        // A missing entry is passed as status -0x01. The function is rejected only
                        // when both 0x07 and 0x09 report unsupported, so one supported value is
                        // enough to continue.
                        val b1 = TelmenoOBDParse.isNotSupport(
                            TelmenoSDK.getTelmenoSdk(this),
                            hasPartReadStateMap[0x07]?.status ?: -0x01
                        )
                        val b2 = TelmenoOBDParse.isNotSupport(
                            TelmenoSDK.getTelmenoSdk(this),
                            hasPartReadStateMap[0x09]?.status ?: -0x01
                        )
                        if (b1 && b2) {//两个都不支持
                            //不支持
                            showUnsupportedFuncTip()
                            return
                        }
                        setShowLoadingState(false)

                        val carSpeedValue = hasPartReadStateMap[0x11]?.value?.value
                        val runTimeValue = hasPartReadStateMap[0x2A]?.value?.value//单位s

                        //支持车速，且大于0、后台最小180s合格，直接跳转到诊断步骤
                        if (carSpeedValue != null && runTimeValue != null && carSpeedValue.toDouble() > 0 && runTimeValue.toInt() > 180) {
                            // Example: speed 5 with run time 200 lands here. Speed 0 or null with
                            // run time 200 falls to the next branch, which also reaches STEP2, so
                            // a run time over 180 alone decides STEP2.
                            val nextStep = FuelOilStepState.STEP2
                            saveLog(
                                "STEP1====>转速是否大于0；2、发动机启动时间同时满足，" +
                                        "直接跳转到${nextStep}${hasPartReadStateMap.toJson()}"
                            )
                            skipToSpecifiedStep(nextStep)
                            return
                        }
                        //车速不支持，发动机运行时间大于180,直接跳转到诊断
                        if (runTimeValue != null && runTimeValue.toInt() > 180) {
                            saveLog("STEP1====>转速不支持，开始读取电压${hasPartReadStateMap.toJson()}")
                            skipToSpecifiedStep(FuelOilStepState.STEP2)
                            return
                        }
                        // Reached when run time is 180 or less, or absent. Example: run time 120
                        // gives a 60 second countdown with no next button, run time exactly 180
                        // gives 0, and no run time keeps the default 180 with the button.
                        val bean = ThrottleCarbonCountDownBean(true, 180, true)
                        if (runTimeValue != null) {
                            bean.hasNextBtn = false
                            bean.time = 180 - runTimeValue.toLong()
                            saveLog("STEP1====>汽车【支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                        } else {
                            saveLog("STEP1====>汽车【不支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                        }
                        showCountDownDialogLiveData.postValue(bean)
                        //不支持车速，但发动机时间不满足
                        skipToSpecifiedStep(FuelOilStepState.STEP1_1_IDLING_DIALOG)
                    }
                }
            }

            // This state only logs here; its entry action in changeStepOperation does the voltage
            // check.
            FuelOilStepState.STEP1_1_IDLING_DIALOG -> {
                mCurrentState.pids?.let {
                    saveLog("STEP1_0====>怠速倒计时180s")
                }
            }

            FuelOilStepState.STEP2 -> {//获取长度期燃油修正
                mCurrentState.pids?.let { pids ->
                    if (arePidsPartRead(pids)) {
                        saveLog("STEP2====>${hasPartReadStateMap.toJson()}")
                        // Either value may be null. Each field is set only when present, while the
                        // status calculations receive the nulls as they are.
                        val shortFuelValue = hasPartReadStateMap[0x07]?.value?.value
                        val longFuelValue = hasPartReadStateMap[0x09]?.value?.value
                        shortFuelValue?.let {
                            mFuelSystemCheckResultBean.fuelSystemShort = it.toDouble()
                        }
                        longFuelValue?.let {
                            mFuelSystemCheckResultBean.fuelSystemLong = it.toDouble()
                        }
                        val resultStatus = FuelSystemCheckResultBean.calculateResultStatus(
                            shortFuelValue?.toDouble(),
                            longFuelValue?.toDouble()
                        )
                        mFuelSystemCheckResultBean.checkResultStatusShort =
                            FuelSystemCheckResultBean.calculateFuelShortStatus(shortFuelValue?.toDouble()).state
                        mFuelSystemCheckResultBean.checkResultStatusLong =
                            FuelSystemCheckResultBean.calculateFuelLongStatus(longFuelValue?.toDouble()).state

                        mFuelSystemCheckResultBean.checkResultStatus = resultStatus.state
                        mFuelSystemCheckResultBean.checkResultDesc = resultStatus.desc

                        // After a 2 s pause, progress is forced to full and the countdown job is
                        // closed before changeNextStep. countDownCheckFinish also calls
                        // changeNextStep, so the timer is stopped first on this path.
                        viewModelScope.launch {
                            delay(2000)
                            countDownProgressLiveData.postValue(
                                Pair(mCurrentState.checkDuration, mCurrentState.checkDuration)
                            )
                            closeCountDownCheckJob()
                            delay(200L)
                            changeNextStep()
                        }
                    }
                }
            }

            else -> {}
        }
    }

    override fun disconnect(msg: String?) {
        super.disconnect(msg)
        // Clears the result bean after the base handling, so a partial run is not carried into the
        // next check.
        resetData()
    }

    override fun resetData() {
        super.resetData()
        mFuelSystemCheckResultBean = FuelSystemCheckResultBean()
    }

    /**
     * When the countdown runs out, the step advances whether or not the STEP2 readings have
     * arrived.
     */
    override fun countDownCheckFinish() {
        changeNextStep()
    }

    override fun resetStep() {
        // Assigning through the setter also calls changeCurrentState before the INITIAL action
        // runs.
        mCurrentState = FuelOilStepState.INITIAL
        saveLog("重置状态到==》${mCurrentState.desc}")
        changeStepOperation()
    }
}

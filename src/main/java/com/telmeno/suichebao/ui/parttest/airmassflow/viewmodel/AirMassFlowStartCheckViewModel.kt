/*
 * Runs an air mass flow check as a step machine that moves from INITIAL through STEP0 and STEP1,
 * and sometimes an idling dialog step, to STEP2 and then END. When a step is entered,
 * changeStepOperation sends that step's commands. Each reading then arrives in
 * startCheckStepCondition, which records whether the PID was read and decides which step comes
 * next. STEP1 picks the air flow PID that STEP2 will query. STEP2 fills the result bean, which END
 * saves as a record before everything resets to INITIAL.
 */
package com.telmeno.suichebao.ui.parttest.airmassflow.viewmodel

import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.dal.BatteryValueBean
import com.telmeno.suichebao.common.partfunc.AirFlowStepState
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.partfunc.AirMassFlowCheckResultBean
import com.telmeno.suichebao.model.partfunc.ThrottleCarbonCountDownBean
import com.telmeno.suichebao.ui.parttest.viewmodel.BaseDataPartStartCheckViewModel
import com.telmeno.suichebao.ui.parttest.viewmodel.BatCheckCallback
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AirMassFlowStartCheckViewModel() : BaseDataPartStartCheckViewModel() {

    /**
     * Created by resetData, which the init block reaches through resetStep and INITIAL, so it
     * exists before any step writes to it.
     */
    private lateinit var mAirMassFlowCheckResultBean: AirMassFlowCheckResultBean

    /**
     * Air flow PID chosen in STEP1 from 21, 137 or 138. It stays null until that choice and is
     * cleared by resetData.
     */
    private var supportAirPid: Int? = null

    /**
     * changeCurrentState runs before the backing field is assigned, so during that call the field
     * still holds the previous step.
     */
    override var mCurrentState: IStepState = AirFlowStepState.INITIAL
        set(value) {
            changeCurrentState(value)
            field = value
        }

    init {
        // Property initializers run first, so this enters INITIAL through the setter, which resets
        // the data and creates the result bean.
        resetStep()
    }

    override fun changeStepOperation() {
        if (mCurrentState == AirFlowStepState.INITIAL) {
            resetData()
        } else {
            if (mCurrentState == AirFlowStepState.STEP0) {
                setShowLoadingState(true)
                dealStepSendCmd()
            } else if (mCurrentState == AirFlowStepState.STEP1) {
                setShowLoadingState(true)
                // A false entry means PID 21 was read with a non-zero status. A PID that has not
                // been read yet gives null and adds nothing. The extra PIDs are added to this
                // step's own pids list, so the STEP1 completion check also waits for them.
                if (hasAllReadStateMap[21] == false) {
                    //空气流量21不支持的话，额外增加89 8A
                    mCurrentState.pids?.add(138)
                    mCurrentState.pids?.add(137)
                    saveLog("STEP1====>空气流量21不支持的话，额外继续侦测89和8A指令")
                }
                dealStepSendCmd()
            } else if (mCurrentState == AirFlowStepState.STEP1_1_IDLING_DIALOG) {
                // An entry for PID 17 means it has already been read, so commands are sent right
                // away.
                if (hasAllReadStateMap[17] == true) {
                    //如果已读取到17，则进行下一步
                    dealStepSendCmd()
                } else {
                    readBatValueWait(true)
                }
            } else if (mCurrentState == AirFlowStepState.STEP2) {
                //判断到空气流量支持pid
                supportAirPid?.let {
                    mCurrentState.pids?.add(it)
                    saveLog("STEP2 ${mCurrentState.toJson()}")
                }
                // The countdown starts before the battery check, but STEP2 commands are only sent
                // once that check succeeds.
                startCountDownCheckJob(mCurrentState.checkDuration)
                readBatValueWait(false, object : BatCheckCallback {
                    override fun onBatCheckFailure() {}

                    override fun onBatCheckSuccess(voltage: BatteryValueBean?) {
                        dealStepSendCmd()
                    }
                })
            } else if (mCurrentState == AirFlowStepState.END) {
                saveLog("END====>")
                // The saved record's id is posted for observers, and resetStep then returns to
                // INITIAL, which clears all collected data.
                val recordId =
                    CodeRecordDBM.saveAirMassFlowCheckRecord(mAirMassFlowCheckResultBean)
                mRecordIdLiveData.value = recordId
                resetStep()
            }
        }
    }

    /**
     * When the countdown runs out, the check moves on whether or not STEP2 finished reading.
     */
    override fun countDownCheckFinish() {
        changeNextStep()
    }

    override fun startCheckStepCondition(dataStreamBean: DataStreamBean?, batteryValueBean: BatteryValueBean?) {
        dataStreamBean?.let {
            // A status of 0 counts as read. Both maps are keyed by the bean's PID.
            val hasPartRead = it.status == 0
            updatePartReadState(it.pid, dataStreamBean)
            updateAllReadState(it.pid, hasPartRead)
        } ?: let {
            // A missing bean during STEP1 ends the check with the unsupported tip. In other steps
            // the null is passed on to checkCanNextStep.
            if (mCurrentState == AirFlowStepState.STEP1) {
                showUnsupportedFuncTip()
                return
            }
        }

        if (!checkCanNextStep(dataStreamBean, batteryValueBean)) {
            return
        }

        if (mCurrentState == AirFlowStepState.STEP0) {
            mCurrentState.pids?.let { keys ->
                if (arePidsPartRead(keys)) {
                    changeNextStep()
                }
            }
        } else if (mCurrentState == AirFlowStepState.STEP1) {
            mCurrentState.pids?.let { keys ->
                //是否都已读取
                if (arePidsPartRead(keys)) {
                    //判断空气流量21、89、8A哪个支持，设置支持的PID
                    val support21 = hasAllReadStateMap[21] == false
                    val support89 = hasAllReadStateMap[137] == false
                    val support8A = hasAllReadStateMap[138] == false
                    if (support21 && support89 && support8A) {
                        saveLog("STEP1====>空气流量21、89、8A都不支持${hasPartReadStateMap.toJson()}")
                        showUnsupportedFuncTip()
                        return
                    } else {
                        if (!support21) {
                            supportAirPid = 21
                        } else {
                            if (!support89) {
                                supportAirPid = 137
                            } else {
                                supportAirPid = 138
                            }
                        }

                        setShowLoadingState(false)
                        //1、判断其他支持的指令是否满足条件
                        val speedValueData =
                            hasPartReadStateMap[17] as DataStreamBean?
                        val speedValue = speedValueData?.value?.value
                        val engineInitTimeData =
                            hasPartReadStateMap[42] as DataStreamBean?
                        val engineInitTime = engineInitTimeData?.value?.value
                        // PID 17 supplies the speed value and PID 42 the engine run time in
                        // seconds. If the speed is above 0 and the run time is over 180, STEP2
                        // starts directly.
                        if (speedValue != null && engineInitTime != null && speedValue.toDouble() > 0 && engineInitTime.toInt() > 180) {
                            //转速大于0、发动机启动时间超过180秒，直接跳到STEP2 开始读取空气流量
                            saveLog("STEP1====>转速是否大于0；2、发动机启动时间同时满足，直接跳转到${AirFlowStepState.STEP2}${hasPartReadStateMap.toJson()}")
                            skipToSpecifiedStep(AirFlowStepState.STEP2)
                        } else {
                            //2、发动机启动时长是否满足
                            if (engineInitTime != null && engineInitTime.toInt() > 180) {
                                //引擎启动时长大于了180 s
                                saveLog("STEP1====>转速不支持，开始读取电压${hasPartReadStateMap.toJson()}")
                                skipToSpecifiedStep(AirFlowStepState.STEP2)
                            } else {
                                // With no run time, the dialog counts a full 180 seconds and keeps
                                // its next button. With a run time of, say, 60, only 120 seconds
                                // remain and the button is hidden.
                                val countDownBean = ThrottleCarbonCountDownBean(true, 180L, true)
                                if (engineInitTime != null) {
                                    //支持启动时长，则告知已过启动时长读秒
                                    countDownBean.hasNextBtn = false
                                    countDownBean.time = 180 - engineInitTime.toLong()
                                    saveLog("STEP1====>汽车【支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                                } else {
                                    saveLog("STEP1====>汽车【不支持】发动机启动时间${hasPartReadStateMap.toJson()}")
                                }
                                //3、都不满足,提示走怠速状态，然后走到STEP1_1 判断是否怠速读秒
                                showCountDownDialogLiveData.postValue(countDownBean)
                                skipToSpecifiedStep(AirFlowStepState.STEP1_1_IDLING_DIALOG)
                            }
                        }
                    }
                }
            }
        } else if (mCurrentState == AirFlowStepState.STEP1_1_IDLING_DIALOG) {
            // The idling step only logs here; moving on from it is left to changeStepOperation and
            // the dialog.
            mCurrentState.pids?.let {
                saveLog("STEP1_0====>怠速倒计时180s")
            }
        } else if (mCurrentState == AirFlowStepState.STEP2) {
            //读取空气流量和发动机负荷
            mCurrentState.pids?.let { keys ->
                if (arePidsPartRead(keys)) {
                    saveLog("STEP2====>${hasPartReadStateMap.toJson()}")
                    //1、设置检测结果
                    val airMassFlowData =
                        hasPartReadStateMap[supportAirPid] as DataStreamBean?
                    val airMassFlowValue = airMassFlowData?.value?.value
                    // PID 5 supplies the engine load.
                    val engineLoadData =
                        hasPartReadStateMap[5] as DataStreamBean?
                    val engineLoadValue = engineLoadData?.value?.value
                    if (airMassFlowValue != null) {
                        mAirMassFlowCheckResultBean.airFlow = airMassFlowValue.toDouble()
                        val lStatus =
                            AirMassFlowCheckResultBean.calculateAirFlowStatus(airMassFlowValue.toDouble())
                        mAirMassFlowCheckResultBean.checkResultStatus = lStatus.state
                        mAirMassFlowCheckResultBean.checkResultDesc = lStatus.desc
                    }
                    if (engineLoadValue != null) {
                        mAirMassFlowCheckResultBean.engineLoad = engineLoadValue.toDouble()
                    }

                    // Waiting 2 seconds, showing full progress, stopping the countdown and waiting
                    // 0.2 seconds more happens before moving on. This lets the UI show completion
                    // before countDownCheckFinish could advance the step a second time.
                    // mCurrentState is read after the first delay, not captured.
                    viewModelScope.launch {
                        //2、检测已完成，进度拉满并关闭倒计时，再进入下一步
                        delay(2000)
                        countDownProgressLiveData.postValue(
                            Pair(
                                mCurrentState.checkDuration,
                                mCurrentState.checkDuration
                            )
                        )
                        closeCountDownCheckJob()
                        delay(200)
                        changeNextStep()
                    }
                }
            }
        }
    }

    /**
     * A disconnect also clears the selected PID and the partial result, so a later run starts
     * fresh.
     */
    override fun disconnect(msg: String?) {
        super.disconnect(msg)
        resetData()
    }

    override fun resetData() {
        super.resetData()
        supportAirPid = null
        // STEP1 and STEP2 gain PIDs during a run, and the enum's lists outlive it: back to what it declares.
        AirFlowStepState.STEP1.pids?.removeAll(listOf(137, 138))
        AirFlowStepState.STEP2.pids?.retainAll(listOf(5))
        // A new bean replaces the old one, so nothing from a previous run carries over into a
        // saved record.
        mAirMassFlowCheckResultBean = AirMassFlowCheckResultBean()
    }

    override fun resetStep() {
        mCurrentState = AirFlowStepState.INITIAL
        // changeStepOperation runs in INITIAL, which only calls resetData.
        saveLog("重置状态到==》${mCurrentState.desc}")
        changeStepOperation()
    }
}

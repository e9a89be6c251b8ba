/*
 * Base ViewModel for a multi-step vehicle check, where subclasses supply the current step, the
 * step hooks and the pass/fail rule. Each step cancels whatever is being sent, waits, resets its
 * read maps and then asks the SDK for pid values or battery voltage. Replies come back through
 * onResponseCallback, are parsed from JSON, passed to startCheckStepCondition and posted to the
 * LiveData fields the UI observes. Two pid-keyed maps hold, per step, whether each pid is
 * supported and its latest value, and checkCanNextStep judges them. A countdown job reports
 * progress and calls countDownCheckFinish when it reaches zero.
 */
package com.telmeno.suichebao.ui.parttest.viewmodel

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.ext.countDownCoroutines
import com.telmeno.baselibrary.ext.gson
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.dal.BatteryValueBean
import com.telmeno.dal.CommonBean
import com.telmeno.suichebao.R
import com.telmeno.suichebao.telmeno.TelmenoOBDParse
import com.telmeno.suichebao.telmeno.TelmenoSDK
import com.telmeno.suichebao.telmeno.extBatCheck
import com.telmeno.suichebao.telmeno.globalCancelSending
import com.telmeno.suichebao.telmeno.sendObdReadMultiplePidValue
import com.telmeno.suichebao.base.viewmodel.BaseDeviceViewModel
import com.telmeno.suichebao.common.partfunc.IStepState
import com.telmeno.suichebao.model.RealTimeValueBean
import com.telmeno.suichebao.model.devices.DataStreamBean
import com.telmeno.suichebao.model.partfunc.ThrottleCarbonCountDownBean
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 描述: 数据流拆解
 */
abstract class BaseDataPartStartCheckViewModel : BaseDeviceViewModel() {

    /**
     * The two tip types are the first element of showTipLiveData's pair and tell the UI whether to
     * show a dialog or a text notice.
     */
    companion object {
        /**
         * 通用dialog提示
         */
        const val TIP_DIALOG_TYPE = 1

        /**
         * txt提示
         */
        const val TIP_UNSUPPORTED_TYPE = 0
    }

    /**
     * Set by readBatValueWait and called on every voltage reply until a later call replaces it.
     */
    private var batCheckCallback: BatCheckCallback? = null

    /**
     * 当前所在状态
     */
    abstract var mCurrentState: IStepState

    /**
     * 倒计时任务
     */
    var mCountDownCheckJob: Job? = null

    /**
     * 循环读取电压信息
     */
    var mCyclicReadBatValueJob: Job? = null

    /**
     * 倒数时间
     */
    var mCurCheckTime = -1

    /**
     * 用于展示指定pid的信息数据
     */
    val specifiesPidInfoListLiveData: MutableLiveData<List<RealTimeValueBean>> by lazy { MutableLiveData() }

    /**
     * 单个pid数据流
     */
    val pidLiveData by lazy { MutableLiveData<DataStreamBean>() }

    /**
     * 多个pid读取
     */
    val multiPidLiveData by lazy { MutableLiveData<Pair<Boolean, List<DataStreamBean.Value>>>() }

    /**
     * 记录每个pid的读取结果
     */
    val hasAllReadStateMap: MutableMap<Int, Boolean?> = linkedMapOf()

    /**
     * 记录每个pid读取到的数据流
     */
    val hasPartReadStateMap: MutableMap<Int, DataStreamBean?> = linkedMapOf()

    /**
     * 加载框显示状态
     */
    val showLoadingLiveData by lazy { MutableLiveData<Boolean>() }

    /**
     * 倒计时弹窗
     */
    val showCountDownDialogLiveData by lazy { MutableLiveData<ThrottleCarbonCountDownBean>() }

    /**
     * 记录id
     */
    val mRecordIdLiveData by lazy { MutableLiveData<Long>() }

    /**
     * 倒计时进度(总时间, 已用时间)
     */
    val countDownProgressLiveData by lazy { MutableLiveData<Pair<Int, Int>>() }

    /**
     * 提示信息
     */
    val showTipLiveData by lazy { MutableLiveData<Pair<Int, String>>() }

    /**
     * 取消指令的回复标记
     */
    private val cancellationReceived = AtomicBoolean(false)

    /**
     * 是否已收到电压读取回复
     */
    private val readBatReceived = AtomicBoolean(false)

    /**
     * Stops the countdown and the voltage loop and clears the support map for the current step's
     * pids; it does not touch hasPartReadStateMap.
     */
    open fun resetData() {
        mCurCheckTime = -1
        setShowLoadingState(false)
        closeCountDownCheckJob()
        //停止循环读取电压
        mCyclicReadBatValueJob?.cancel()
        // Each of the current step's pids is put back to null (not yet read), so the
        // arePidsAllRead checks start over.
        resetAllReadStateMap(mCurrentState.pids)
    }

    /**
     * 重置步骤
     */
    abstract fun resetStep()

    /**
     * 处理返回数据
     */
    override fun onResponseCallback(cmd: Int, msg: String?): String? {
        // Any parse or handler exception is caught and logged, so one bad reply never reaches the
        // SDK caller.
        try {
            // Codes not listed here are ignored; the method always returns null.
            when (cmd) {
                // 读取多个pid的数据流
                307 -> readMultiplePidValue(msg)
                // 读取pid信息
                309 -> dealReadPidInfo(msg)
                // 读取电压
                404 -> {
                    dealBatCheck(msg)
                    // The flag is set after handling, even when msg was null or the bean failed,
                    // so waitForReadBat always resumes on any 404 reply.
                    readBatReceived.set(true)
                }
                203 -> {
                    // This reply only hides the loading indicator.
                    setShowLoadingState(false)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtil.e(e)
        }
        return null
    }

    override fun sentCommand() {
    }

    /**
     * 处理电压检测
     * @param msg String?
     */
    private fun dealBatCheck(msg: String?) {
        // A null message does nothing here; the caller still marks the voltage reply as received.
        msg?.let {
            val batBean =
                runCatching {
                    // Parse errors are swallowed, so malformed JSON takes the failure branch
                    // below.
                    gson(true).fromJson<BatteryValueBean>(msg, object : TypeToken<BatteryValueBean>() {}.type)
                }.onFailure {
                    it.printStackTrace()
                }.getOrNull()
            if (batBean != null && batBean.status == 0) {
                // On success the step check runs before the callback; on failure the order is
                // reversed.
                startCheckStepCondition(batteryValueBean = batBean)
                //--进行电压判断
                batCheckCallback?.onBatCheckSuccess(batBean)
            } else {
                batCheckCallback?.onBatCheckFailure()
                // A null battery bean tells the step check that no voltage data was available.
                startCheckStepCondition(null)
            }
        }
    }

    /**
     * 处理读取pid信息
     * @param msg String?
     */
    private fun dealReadPidInfo(msg: String?) {
        val commonBean = msg?.let {
            // Unlike dealBatCheck, a parse error here propagates to the catch in
            // onResponseCallback.
            gson(true).fromJson<CommonBean>(msg, object : TypeToken<CommonBean>() {}.type)
        }
        if (commonBean?.status == 0) {
            // Each pid becomes a row with "N/A" as its value until real readings arrive.
            specifiesPidInfoListLiveData.postValue(commonBean.pids?.map { RealTimeValueBean(it.pid, it.name, it.simpleName, it.unit, "N/A") })
        } else if (commonBean?.status == 300) {
            // Status 300 only hides loading; any other non-zero status is ignored.
            setShowLoadingState(false)
        }
    }

    suspend fun waitForReadBat() {
        // Polls every 100 ms and returns once a 404 reply, or a request skipped for lack of a car, has set readBatReceived;
        // readBatValue clears it before each request.
        while (!(readBatReceived.get())) {
            delay(100) // 每100毫秒检查一次
        }
    }

    /**
     * 电压读取
     */
    private fun readBatValue() {
        // Cleared before sending, so a reply to an earlier request cannot satisfy the next wait.
        readBatReceived.set(false)
        if (isConnectCar()) {
            TelmenoSDK.getTelmenoSdk(this).extBatCheck(false)
        } else {
            // Nothing is sent while no car is connected, so the flag is set at once to end the wait.
            readBatReceived.set(true)
        }
    }

    /**
     * 多个pid
     * @param data String?
     */
    private fun readMultiplePidValue(data: String?) {
        val bean = data?.let {
            gson(true).fromJson<DataStreamBean>(it, object : TypeToken<DataStreamBean>() {}.type)
        }
        saveLog("readMultiplePidValue----$data")
        // A status that TelmenoOBDParse.isNotSupport accepts is handled like a success, so
        // unsupported pids still reach the step check.
        if (bean != null && (bean.status == 0 || TelmenoOBDParse.isNotSupport(TelmenoSDK.getTelmenoSdk(this), bean.status))) {
            if (bean.event == 0) {
                saveLog("readMultiplePidValue----单条数据--->${bean.toJson()}")
                // Copies the top-level pid into the value so observers of pidLiveData can tell
                // which pid it belongs to.
                bean.value?.pid = bean.pid
                // Only single-value replies (event 0) drive the step check.
                startCheckStepCondition(dataStreamBean = bean)
                pidLiveData.postValue(bean)
            } else if (bean.event == 1) {
                saveLog("readMultiplePidValue----多条数据--->${bean.toJson()}")
                // Multi-value replies (event 1) are only posted, with true as the first element,
                // and never reach startCheckStepCondition.
                multiPidLiveData.postValue(Pair(true, bean.values.orEmpty()))
            }
        } else if (bean != null && bean.status == 9) {
            // Status 9 replies are dropped without running the step check.
            saveLog("取消了指令，数据流不做处理")
        } else {
            // 读取失败，按无数据进行判断
            startCheckStepCondition(null)
        }
    }

    /**
     * 开始倒数计时检测
     */
    fun startCountDownCheckJob(totalTime: Int) {
        mCurCheckTime = -1
        closeCountDownCheckJob()
        // Runs on a Main-dispatcher scope of its own rather than viewModelScope, so it ends only
        // through closeCountDownCheckJob or when the countdown finishes.
        mCountDownCheckJob =
            countDownCoroutines(
                totalTime,
                CoroutineScope(Dispatchers.Main),
                {
                    (totalTime - it).apply {
                        // Inside apply, it is still the tick value, not the difference; with
                        // totalTime 10 and a tick of 3, mCurCheckTime becomes 3 and progress posts
                        // (10, 7).
                        mCurCheckTime = it
                        countDownProgressLiveData.postValue(Pair(totalTime, this))
                        if (it == 0) {
                            // countDownCheckFinish is called on the tick whose value is 0.
                            countDownCheckFinish()
                        }
                    }
                },
                {
                },
                {
                    //关闭countdown
                    closeCountDownCheckJob()
                })
    }

    /**
     * 关闭倒计时流程
     */
    fun closeCountDownCheckJob() {
        saveLog("取消持续读取倒计时")
        // Only an active job is cancelled and cleared; a job that already ended keeps its
        // reference.
        if (isStartCountDownCheckJob()) {
            mCountDownCheckJob?.cancel()
            mCountDownCheckJob = null
        }
    }

    /**
     * 倒计时读取完成
     */
    abstract fun countDownCheckFinish()

    /**
     * 是否正在倒计时检测
     */
    fun isStartCountDownCheckJob() = mCountDownCheckJob?.isActive == true

    /**
     * 完成生命周期
     * @return Boolean
     */
    override fun isCompleteLifecycle(): Boolean = true

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        // Only the countdown is stopped here; the voltage loop and SDK sending are stopped in
        // onCleared.
        closeCountDownCheckJob()
    }

    override fun onCleared() {
        super.onCleared()
        mCyclicReadBatValueJob?.cancel()
        // Stops any command still being sent through the SDK once the ViewModel is gone.
        TelmenoSDK.getTelmenoSdk(this).globalCancelSending()
    }

    /**
     * 更新所有pid读取结果
     * @param key Int
     * @param value Boolean
     */
    fun updateAllReadState(key: Int, value: Boolean) {
        // Keys that are not already in the map are ignored, so resetAllReadStateMap must register
        // the step's pids first.
        if (hasAllReadStateMap.containsKey(key)) {
            hasAllReadStateMap[key] = value
        }
    }

    /**
     * 更新单个pid读取结果
     * @param key Int
     * @param value DataStreamBean?
     */
    fun updatePartReadState(key: Int, value: DataStreamBean?) {
        if (hasPartReadStateMap.containsKey(key)) {
            // As with updateAllReadState, only pids registered by resetPartReadStateMap are
            // stored.
            hasPartReadStateMap[key] = value
        }
    }

    /**
     * 重置所有pid读取结果
     */
    fun resetAllReadStateMap(pids: MutableList<Int>?) {
        hasAllReadStateMap.clear()
        // linkedMapOf keeps the pids in the order the step lists them; a null pids list leaves the
        // map empty.
        pids?.forEach { pid -> hasAllReadStateMap[pid] = null }
    }

    /**
     * 重置单个pid读取结果
     * @param pids MutableList<Int>?
     */
    fun resetPartReadStateMap(pids: MutableList<Int>?) {
        hasPartReadStateMap.clear()
        pids?.forEach { pid -> hasPartReadStateMap[pid] = null }
    }

    /**
     * True when every pid has a result, supported or not; a pid missing from the map counts as
     * unread. With {1: true, 2: false} this is true while arePidsAllReadSupport is false.
     */
    fun arePidsAllRead(pids: MutableList<Int>) = pids.all { hasAllReadStateMap.get(it) != null }

    /**
     * 是否所有pid都读取完成且是可支持的
     * @param pids MutableList<Int>
     * @return Boolean
     */
    fun arePidsAllReadSupport(pids: MutableList<Int>) = pids.all { hasAllReadStateMap.get(it) == true }

    /**
     * True once every pid has a stored DataStreamBean.
     */
    fun arePidsPartRead(pids: MutableList<Int>) = pids.all { hasPartReadStateMap.get(it) != null }

    fun saveLog(message: String) {
        // Written to the log file as well as to logcat.
        LogUtil.i(message, isSave = true)
    }

    /**
     * 读取指定pid的数据
     * @param isLoop Boolean
     * @param pids MutableList<Int>
     */
    private fun readPidValues(isLoop: Boolean, pids: MutableList<Int>) {
        if (isConnectCar()) {
            viewModelScope.launch {
                // The request goes out 200 ms after launch; the isLoop flag is passed to the SDK
                // as 1 or 0.
                delay(200)
                TelmenoSDK.getTelmenoSdk(this@BaseDataPartStartCheckViewModel).sendObdReadMultiplePidValue(if (isLoop) 1 else 0, pids)
            }
        }
    }

    /**
     * 设置加载框显示状态
     * @param isShow Boolean
     */
    fun setShowLoadingState(isShow: Boolean) {
        if (isConnectCar()) {
            showLoadingLiveData.postValue(isShow)
        } else {
            // While no car is connected the indicator is always hidden, whatever isShow says.
            showLoadingLiveData.postValue(false)
        }
    }

    /**
     * 跳转到指定的步骤
     */
    fun skipToSpecifiedStep(step: IStepState) {
        LogUtil.d(step.desc)
        mCurrentState = step
        // changeStepOperation runs after mCurrentState is replaced, so the subclass sees the new
        // step.
        changeStepOperation()
    }

    /**
     * 切换到下一状态
     */
    fun changeNextStep(isSkippStep: Boolean = false) {
        // Logs the step being left; moveToNextState picks the next one and may skip a step when
        // isSkippStep is true.
        LogUtil.d(mCurrentState.desc)
        mCurrentState = mCurrentState.moveToNextState(isSkippStep)
        changeStepOperation()
    }

    /**
     * 切换步骤后的操作
     */
    abstract fun changeStepOperation()

    /**
     * 显示数据流中断提示
     */
    fun showDetectionInterruptTip() {
        cancelSending()
        // Sending is cancelled and the subclass resets the step before the dialog-type tip is
        // posted.
        resetStep()
        showTipLiveData.postValue(Pair(TIP_DIALOG_TYPE, getStringFromResource(R.string.tvcb_tip_detection_interrupt)))
    }

    /**
     * 检测步骤
     * @param dataStreamBean DataStreamBean?(单个数据流)
     * @param batteryValueBean BatteryValueBean(蓄电池数据读取)
     * @return Boolean
     */
    fun checkCanNextStep(dataStreamBean: DataStreamBean?, batteryValueBean: BatteryValueBean?): Boolean {
        //先判断转速，再判断电压
        if (hasAllReadStateMap[0x11] == true) {
            //根据数据流的值判断
            if (hasPartReadStateMap[0x11]?.status == 0 && hasPartReadStateMap[0x11]?.value?.value?.let { it.toFloat() <= 0f } == true) {
                //--停止数据流读取，检测中断提示
                saveLog("${mCurrentState.desc}====>转速判断小于等于0导致中断操作")
                // Applies only when pid 0x11 is supported and its stored reading succeeded with a
                // value of zero or below; if that reading is missing, the check passes.
                showDetectionInterruptTip()
                return false
            }
        } else if (batteryValueBean != null && batteryValueBean.status == 0) {
            //根据电压值判断
            if (batteryValueBean.voltage.toFloat() < 13.2f) {
                // Used only when pid 0x11 is not supported; for example, a voltage of 12.8 is
                // below 13.2 and interrupts, while 13.5 passes.
                saveLog("${mCurrentState.desc}====>电压判断小于${13.2f} 导致中断操作")
                showDetectionInterruptTip()
                return false
            }
        } else if (dataStreamBean == null && batteryValueBean == null) {
            //当前车型都不支持
            showUnsupportedFuncTip()
            // Both sources absent means neither value could be read, so the unsupported tip is
            // shown.
            return false
        }
        // Any other combination, such as a failed battery bean together with a non-null data
        // stream, lets the step continue.
        return true
    }

    /**
     * 生成对应的changliveData
     * @param currentState IStepState(当前步骤),可以手动传入
     */
    fun changeCurrentState(currentState: IStepState = mCurrentState) {
        // Broadcasts the step on the event-bus key "part_func_check_state"; by default it sends
        // mCurrentState.
        LiveEventBus.get<IStepState>("part_func_check_state").post(currentState)
    }

    /**
     * 高级功能，提示不支持该功能
     */
    fun showUnsupportedFuncTip() {
        cancelSending()
        resetStep()
        // Same flow as showDetectionInterruptTip, except the tip is the text type.
        showTipLiveData.postValue(Pair(TIP_UNSUPPORTED_TYPE, getStringFromResource(R.string.result_unsupported_function)))
    }

    /**
     * 读取电压
     * @param isLoop Boolean(是否循环读取电压)
     */
    fun readBatValueWait(isLoop: Boolean = false, callback: BatCheckCallback? = null) {
        // Replaces any earlier callback, which then receives no further voltage results.
        batCheckCallback = callback
        mCyclicReadBatValueJob?.cancel()
        mCyclicReadBatValueJob =
            viewModelScope.launch {
                cancelSending()
                // The first voltage request is sent only after the cancellation wait returns.
                waitForCancellation()
                readBatValue()
                // Suspends until the first reply arrives, so looping never starts before a
                // response.
                waitForReadBat()
                if (isLoop) {
                    // Sends a new request every second without waiting for each reply, until this
                    // job is cancelled by resetData or onCleared.
                    while (mCyclicReadBatValueJob?.isActive == true) {
                        readBatValue()
                        delay(1000)
                    }
                }
            }
    }

    /**
     * 统一处理每个步骤需要发送的命令
     */
    fun dealStepSendCmd() {
        // Sending is cancelled at once, and the reads below start only after the coroutine has
        // waited for that cancellation.
        cancelSending()
        viewModelScope.launch {
            waitForCancellation()
            // The value map is cleared before the request, so replies are stored in fresh null
            // entries for this step's pids.
            resetPartReadStateMap(mCurrentState.pids)
            // mCurrentState is read after the wait, so a step change made in the meantime decides
            // which pids are read; a step without pids sends nothing.
            mCurrentState.pids?.let { readPidValues(mCurrentState.isLoop, it) }
        }
    }

    /**
     * 检测
     */
    abstract fun startCheckStepCondition(dataStreamBean: DataStreamBean? = null, batteryValueBean: BatteryValueBean? = null)
}

/*
 * Turns each SpecialCarCommonBean pushed in by the diagnosis layer into one of three screen states
 * (init, scanning, complete) and drives the auto-scan loop. dealParams is the entry point: it
 * picks the state, fills the list and button LiveData, and in the scanning state
 * dealScanningListData calls nextScan. nextScan answers SpecialCarManager either with a no-data
 * response or by resending the last clicked button id. lastClickEventType is the state shared
 * between the click handlers and nextScan. The scan-finished flag and the result list scroll
 * position are kept in the extra map of the SpecialCarUIStackManager entry found by the bean's ut,
 * so they survive leaving and re-entering the page.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.ext.color
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.ext.toJson
import com.telmeno.baselibrary.utils.viewmodel.SingleLiveEvent
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.diagnosis.SpecialCarBodywork
import com.telmeno.suichebao.model.diagnosis.SpecialCarChassis
import com.telmeno.suichebao.model.diagnosis.SpecialCarElectric
import com.telmeno.suichebao.model.diagnosis.SpecialCarPower
import com.telmeno.suichebao.model.diagnosis.VideoSegment
import com.telmeno.suichebao.model.specialcar.CarInitParams
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.popup.BubbleItemBean
import com.telmeno.suichebao.ui.specialcar.activity.SpecialCarFaultCodeListActivity
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class AutoScanWithModuleViewModel : BaseViewModel(), DefaultLifecycleObserver {

    companion object {
        /**
         * Keys into the UI stack entry's extra map, and the three values uiState can take.
         */
        const val HISTORY_IS_SCAN_FINISH = "isScanFinish"
        const val HISTORY_LIST_POSITION = "listPosition"
        const val UI_STATE_INIT = 1
        const val UI_STATE_SCANNING = 2
        const val UI_STATE_COMPLETE = 3
    }

    /**
     * -1 means no pending button; any id of 0 or more is resent by nextScan on each scanning
     * update. Volatile makes a write from one thread visible to the others.
     */
    @Volatile
    private var lastClickEventType = -1 // 只允许一个 callback id

    /**
     * Last menu button the user clicked; getStopScanId falls back to it.
     */
    var mPreClickItemBean: SpecialCarCommonBean.DataBean.BSBean? = null

    /**
     * Enabled button whose buttonFunId is 4, refreshed on every dealParams call.
     */
    var mStopScanBean: SpecialCarCommonBean.DataBean.BSBean? = null

    /**
     * Latest bean from dealParams; its ut is sent with every button click and no-data response.
     */
    private var mSpecialCarCommonBean: SpecialCarCommonBean? = null

    private var mCarInitParams: CarInitParams? = null

    // 扫描结果UI状态
    val uiState: MutableLiveData<Int> by lazy {
        MutableLiveData(UI_STATE_INIT)
    }


    private val _bsMenuData = MutableLiveData<List<SpecialCarCommonBean.DataBean.BSBean>?>(emptyList())
    val bsMenuData: LiveData<List<SpecialCarCommonBean.DataBean.BSBean>?> = _bsMenuData

    // 扫描中列表模块数据
    val scanningListData: MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>> by lazy {
        MutableLiveData()
    }

    // 正在扫描的系统名称
    val scanningSystemSubTitle: MutableLiveData<String> by lazy {
        MutableLiveData()
    }

    /**
     * Animation segment for the system family currently being scanned; null when the family type
     * is unknown.
     */
    private val _scanningAnimFlow: MutableStateFlow<VideoSegment?> = MutableStateFlow(null)
    val scanningAnimFlow: StateFlow<VideoSegment?> = _scanningAnimFlow

    // 扫描结果列表模块数据
    val scanResultListData: MutableLiveData<Pair<List<SpecialCarCommonBean.DataBean.ISBean>, Pair<Int, Int>?>> by lazy {
        MutableLiveData()
    }

    // 清除故障码按钮数据
    val clearCodeLiveData: MutableLiveData<SpecialCarCommonBean.DataBean.BSBean> by lazy {
        MutableLiveData()
    }

    /**
     * Carries true plus the pending callback id when back is pressed mid-scan, so the UI can ask
     * before sending it.
     */
    val interruptPrompt: SingleLiveEvent<Pair<Boolean, Int>> by lazy { SingleLiveEvent<Pair<Boolean, Int>>() }

    // 等待状态
    val waitStateLiveData: SingleLiveEvent<Boolean> by lazy {
        SingleLiveEvent()
    }

    fun dealParams(data: SpecialCarCommonBean?, carInitParams: CarInitParams?) {
        mCarInitParams = carInitParams
        mSpecialCarCommonBean = data

        viewModelScope.launch {
            data?.data?.apply {
                // Enabled button with buttonFunId 3; it is kept out of the menu, published to
                // clearCodeLiveData, and its id is compared with lastClickEventType below.
                val stopScanId = bs?.firstOrNull { it.buttonFunId == 3 && it.en == true }
                // Counts controls still at curSysState 0 across all groups; a null list becomes 0.
                // Example: groups [0,1] and [0] give 2.
                val systemCodeCount = isList?.flatMap { it.isList ?: emptyList() }
                    ?.count { it.curSysState == 0 }?.takeIf { it > 0 } ?: 0
                val historyScanComplete = getHistoryScanFinishState()

                // && binds tighter than ||, so complete means any of: the device reports
                // sysScanState and this entry is not yet marked finished; the pending click is the
                // funId-3 button; or the entry is marked finished, no control is at state 0, and
                // cnt is positive and equal to idx (e.g. cnt 5, idx 5).
                if (sysScanState == true && !historyScanComplete
                    || stopScanId?.id == lastClickEventType
                    || historyScanComplete && systemCodeCount == 0 && (cnt ?: 0) > 0 && cnt == idx
                ) {
                    // 扫描完成了
                    updateHistoryScanFinishState(true)
                    dealResultData(data, carInitParams)
                    uiState.value = UI_STATE_COMPLETE
                    // Hides the waiting indicator and clears the pending id so nextScan will not
                    // resend it.
                    waitStateLiveData.postValue(false)
                    lastClickEventType = -1
                } else if (wu == false) {
                    // 扫描中
                    uiState.value = UI_STATE_SCANNING
                    dealScanningListData(data)
                } else {
                    // Anything not complete and not scanning (wu not false) resets to init and
                    // clears the saved finished flag.
                    uiState.value = UI_STATE_INIT
                    waitStateLiveData.postValue(false)
                    lastClickEventType = -1
                    updateHistoryScanFinishState(false)
                }


                // ----------------处理按钮数据----------------------

                // 处理按钮
                val bs = this.bs?.filter { it.buttonFunId != 3 && it.en == true }
                _bsMenuData.postValue(bs)

                // 处理"停止扫描"按钮ID数据, 方便后续自动扫描逻辑使用
                mStopScanBean = this.bs?.firstOrNull { it.buttonFunId == 4 && it.en == true }

                // 清除故障码按钮
                clearCodeLiveData.value = stopScanId

            }
        }
    }

    /**
     * 处理返回上一页的按钮点击
     * @param state 自动扫描时传入的回调ID
     * @param rightNowRun 是否立即执行
     */
    fun clickAutoScanBack(state: Int = -1, rightNowRun: Boolean = false) {
        // During a scan the first call only raises interruptPrompt; the UI calls again with
        // rightNowRun true to actually send. With the default state of -1, the pending id stays
        // -1.
        val isScanning = uiState.value == UI_STATE_SCANNING

        if (isScanning && !rightNowRun) {
            interruptPrompt.postValue(true to state)
        } else {
            SpecialCarManager.handleButtonClick(mSpecialCarCommonBean?.data?.ut ?: -1, state)
            if (isScanning) {
                // Waiting is shown only mid-scan; nextScan hides it when it resends the click.
                waitStateLiveData.postValue(true)
            }
            lastClickEventType = state
        }
    }

    /**
     * Remembers the button before sending its id (0 when the id is null); a missing bean sends ut
     * -1.
     */
    fun dealItemClick(specialBean: SpecialCarCommonBean.DataBean.BSBean) {
        mPreClickItemBean = specialBean
        SpecialCarManager.handleButtonClick(mSpecialCarCommonBean?.data?.ut ?: -1, specialBean.id ?: 0)
    }

    /**
     * 获取功能注释文本
     */
    fun getFuncNotice(context: Context): SpannableStringBuilder {
        // The init state lists the deep and fast scan descriptions; every other state lists only
        // the clear-code description.
        val noticeList = when (uiState.value) {
            UI_STATE_INIT -> {
                listOf(
                    context.getString(R.string.special_deep_scan_desc),
                    context.getString(R.string.special_fast_scan_desc)
                )
            }

            else -> {
                listOf(context.getString(R.string.special_clear_code_desc))
            }
        }
        return SpannableStringBuilder().apply {
            noticeList.forEach { noticeItem ->
                val index = noticeItem.indexOf("：")
                if (index != -1) {
                    val prefix = noticeItem.substring(0, index + 1)
                    val suffix = noticeItem.substring(index + 1)
                    val start = length
                    append(prefix)
                    setSpan(
                        ForegroundColorSpan(context.color(R.color.clr_4880F8)),
                        start,
                        start + prefix.length,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                    append(suffix).append("\n")
                } else {
                    // Text without that colon is appended uncolored; every item, including the
                    // last, ends with a newline.
                    append(noticeItem).append("\n")
                }
            }
        }
    }

    /**
     * Report and exit entries are always present; the function notice entry is left out only while
     * scanning. The order is report, notice, exit.
     */
    fun getRightTopList(
        context: Context,
        reportCallback: (BubbleItemBean) -> Unit,
        funNoticeCallback: (BubbleItemBean) -> Unit,
        exitCallBack: (BubbleItemBean) -> Unit,
    ): List<BubbleItemBean> {
        val list = mutableListOf<BubbleItemBean>()
        list.add(
            BubbleItemBean(
                R.drawable.ic_special_dect_report,
                context.string(R.string.special_test_report),
                reportCallback,
                "report"
            )
        )

        // 除了自动扫描外, 其他全部显示
        if (uiState.value != UI_STATE_SCANNING) {
            list.add(
                BubbleItemBean(
                    R.drawable.ic_special_func_notice,
                    context.string(R.string.special_func_notice),
                    funNoticeCallback,
                    "funcNotice"
                )
            )
        }
        list.add(
            BubbleItemBean(
                R.drawable.ic_special_exit,
                context.string(R.string.special_exit_car_diagnostics),
                exitCallBack,
                "exit"
            )
        )
        return list
    }

    /**
     * 继续扫描
     */
    fun continueScan() {
        // Clearing the pending id makes nextScan send a no-data response instead of repeating a
        // click.
        lastClickEventType = -1
        nextScan()
    }

    fun getStopScanId(): Int {
        // Order of preference: the funId-4 button, then the last clicked item, then 0.
        return mStopScanBean?.id ?: (mPreClickItemBean?.id ?: 0)
    }

    /**
     * Builds the result list as each group header (itemType 0) followed by its controls (itemType
     * 1). The subtitle is posted for every control at state 0, so the last one wins.
     */
    private fun dealResultData(data: SpecialCarCommonBean?, carInitParams: CarInitParams?) {
        val resultListData = mutableListOf<SpecialCarCommonBean.DataBean.ISBean>()
        var isVisibleControlList = false

        data?.data?.isList?.forEach { isBean ->
            isBean.itemType = 0
            resultListData.add(isBean)

            // A group without controls contributes only its header.
            val controlList = isBean.isList ?: return@forEach
            for (control in controlList) {
                control.itemType = 1
                if (control.curSysState == 0) {
                    scanningSystemSubTitle.postValue(isBean.lb ?: "")
                }
                resultListData.add(control)
                isVisibleControlList = true
            }

        }

        // If no group has controls, an empty list with no position is posted so nothing is
        // restored.
        if (isVisibleControlList) {
            scanResultListData.postValue(resultListData to getResultListPosition())
        } else {
            scanResultListData.postValue(emptyList<SpecialCarCommonBean.DataBean.ISBean>() to null)
        }

        // 保存扫描结果
        if (data?.data?.sysScanState == true) {
            viewModelScope.launch {
                data.data?.apply {
                    if (sysScanState == true) {
                        this.carInitParams = carInitParams
                        // 把扫描的系统存入车辆详情表中
                        VehicleManager.getCurrentVehicle()?.apply {
                            val carSystems = arrayListOf<String>()
                            isList?.forEach {
                                it.isList?.forEach { isBean ->
                                    isBean.sysNameId?.takeIf { it.isNotEmpty() }?.apply {
                                        carSystems.add(this)
                                    }
                                }
                            }
                            this.carSystems = carSystems
                            VehicleDBM.update(this)
                        }
                        // 保存扫描记录
                        CodeRecordDBM.saveSpecialAllCarScanRecord(this)
                    }
                }
            }
        }
    }


    /**
     * Unlike the result list, this holds controls only, with no group headers. Each control at
     * state 0 updates the subtitle and the animation.
     */
    private fun dealScanningListData(data: SpecialCarCommonBean?) {
        val scanningListData = mutableListOf<SpecialCarCommonBean.DataBean.ISBean>()
        data?.data?.isList?.forEach { isBean ->
            isBean.isList?.forEach { control ->
                control.itemType = 1
                if (control.curSysState == 0) {
                    scanningSystemSubTitle.postValue(isBean.lb ?: "")
                    updateScanningAnim(isBean.sysFamilyType)
                }
                scanningListData.add(control)
            }
        }
        this.scanningListData.postValue(scanningListData)

        // Called after every scanning update, which keeps the device round-trip going.
        nextScan()
    }

    /**
     * 开始下个扫描
     */
    fun nextScan() {
        // Found only for the log line; it does not affect what is sent.
        val scanningBean =
            mSpecialCarCommonBean?.data?.isList?.flatMap { it.isList ?: emptyList() }?.firstOrNull {
                it.curSysState == 0
            }

        SpecialCarManager.printLog("当前扫描列表中状态为${scanningBean?.toJson()}")

        // Outside the scanning state nothing is sent, so continueScan after completion only logs.
        if (uiState.value != UI_STATE_SCANNING) return

        // A negative value other than -1 matches neither branch and sends nothing.
        val callbackId = lastClickEventType

        when {
            callbackId == -1 -> {
                SpecialCarManager.handleNoDataResponse(mSpecialCarCommonBean?.data?.ut ?: -1)
            }

            lastClickEventType >= 0 -> {
                // 点击过扫描相关操作
                waitStateLiveData.postValue(false)

                SpecialCarManager.handleButtonClick(
                    mSpecialCarCommonBean?.data?.ut ?: -1,
                    lastClickEventType
                )
            }

        }
    }

    override fun onCleared() {
        super.onCleared()
        // Clears the pending id when the view model is cleared.
        lastClickEventType = -1
    }

    fun toSpecialCarFaultCodeListPage(context: Context) {
        // A control counts as having codes whenever dtcItems is non-null, even if it is empty. The
        // brand passed on may be null.
        val dtcList = mutableListOf<SpecialCarCommonBean.DataBean.ISBean>()
        mSpecialCarCommonBean?.data?.isList?.forEach { isBean ->
            isBean.isList?.forEach { control ->
                if (control.dtcItems != null) {
                    dtcList.add(control)
                }
            }
        }
        SpecialCarFaultCodeListActivity.toSpecialCarFaultCodeListPage(
            context,
            dtcList,
            mCarInitParams?.vehicleVinBean?.detail?.brand2
        )
    }

    /**
     * Uses ut 0 when there is no bean, while the click paths use -1.
     */
    private fun findCurEntryByUt() = SpecialCarUIStackManager.findLastEntryByUt(mSpecialCarCommonBean?.data?.ut ?: 0)


    private fun getHistoryScanFinishState(): Boolean {
        val entry = findCurEntryByUt()
        // A missing entry, a missing key or a non-Boolean value all read as not finished.
        val isScanFinish = entry?.extra?.get(AutoScanWithModuleViewModel.HISTORY_IS_SCAN_FINISH) as? Boolean ?: false
        return isScanFinish
    }


    private fun updateHistoryScanFinishState(isScanFinish: Boolean) {
        val entry = findCurEntryByUt()
        // When no entry exists the assignment is skipped, so nothing is stored; a missing map is
        // created first.
        entry?.extra = (entry?.extra ?: mutableMapOf()).apply {
            this[AutoScanWithModuleViewModel.HISTORY_IS_SCAN_FINISH] = isScanFinish
        }
    }

    fun getResultListPosition(): Pair<Int, Int>? {
        val entry = findCurEntryByUt()
        val pair = entry?.extra?.get(AutoScanWithModuleViewModel.HISTORY_LIST_POSITION)
        // Map values are untyped and Pair generics are erased, so both members are checked before
        // casting.
        if (pair is Pair<*, *>
            && pair.first is Int
            && pair.second is Int
        ) {
            return pair.first as Int to pair.second as Int
        }
        return null
    }

    /**
     * Stored as (position, offset) and read back by getResultListPosition the next time results
     * are posted.
     */
    fun updateResultListPosition(position: Int, offset: Int) {
        val entry = findCurEntryByUt()
        entry?.extra = (entry?.extra ?: mutableMapOf()).apply {
            this[AutoScanWithModuleViewModel.HISTORY_LIST_POSITION] = position to offset
        }
    }

    fun updateScanningAnim(sysFamilyType: Int?) {
        // Family types 1 to 4 map to power, chassis, bodywork and electric; any other value, or
        // null, clears the animation.
        val segment = when (sysFamilyType) {
            1 -> SpecialCarPower
            2 -> SpecialCarChassis
            3 -> SpecialCarBodywork
            4 -> SpecialCarElectric
            else -> null
        }

        // Assigns only on change, so collectors see a new segment only when the family type
        // changes.
        if (_scanningAnimFlow.value != segment) {
            _scanningAnimFlow.value = segment
        }
    }
}

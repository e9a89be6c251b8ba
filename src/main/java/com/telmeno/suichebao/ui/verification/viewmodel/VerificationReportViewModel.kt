/*
 * Loads one stored check report by id into LiveData for the report screen, and deletes reports
 * from the database by id. Reads call the database manager directly, while deletes run in the
 * ViewModel's coroutine scope.
 */
package com.telmeno.suichebao.ui.verification.viewmodel

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import kotlinx.coroutines.launch

class VerificationReportViewModel : BaseViewModel() {


    /**
     * 无数据状态
     */
    val isEmptyLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }


    /**检测报告数据 */
    val chinaCheckReportLLiveData: MutableLiveData<ChinaCheckReportL?> by lazy { MutableLiveData() }

    /**
     * 删除检测报告
     */
    fun deleteReport(id: String?) {
        // A null or empty id returns here, so no delete query is run.
        if (TextUtils.isEmpty(id)) return
        id?.apply {
            // The delete is cancelled if the ViewModel is cleared, and its result is only logged,
            // so neither LiveData changes.
            viewModelScope.launch {
                val deleteByParams = ChinaCheckReportLDBM.deleteByParams("id", this@apply)
                LogUtil.i("删除报告，结果：$deleteByParams", tag = TAG)
            }

        }
    }

    /**
     * 加载报告
     */
    fun getData(id: Long) {
        val findChinaCheckReportLId = ChinaCheckReportLDBM.findChinaCheckReportLId(id)
        // A found report goes to chinaCheckReportLLiveData, and otherwise only isEmptyLiveData is
        // set.
        if (findChinaCheckReportLId != null) {
            chinaCheckReportLLiveData.value = findChinaCheckReportLId
        } else {
            isEmptyLiveData.value = true
        }
    }
}

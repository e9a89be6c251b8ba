/*
 * Loads the saved diagnostic reports for one vehicle and one report category into an in-memory
 * list, publishes that list through LiveData, and runs a multi-select delete flow over it. getData
 * fills `data` from either the code-record table or the China-check table inside viewModelScope.
 * The status methods then rewrite every entry's icon and status in place and repost the same list
 * object. Deleting reads `selectedDataCount` and each entry's Selected status, asks for
 * confirmation through dialogs built on `activity`, and removes the chosen rows from their table
 * before removing them from `data`.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Parcelable

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.telmeno.baselibrary.base.activity.BaseActivity
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.entity.ChinaCheckReportL
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.ChinaCheckReportLDBM
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.record.manager.RecordSaveTypeEnum
import com.telmeno.suichebao.ui.dialog.AlertDialog
import com.telmeno.suichebao.ui.dialog.MessageDialog
import com.telmeno.suichebao.ui.report.model.ReportCategoryBean.ReportCategory
import com.telmeno.suichebao.ui.report.model.ReportListBean
import com.telmeno.suichebao.ui.report.model.ReportListBean.ReportListStatus

import kotlinx.coroutines.launch

class ReportListViewModel : BaseViewModel() {

    companion object {
        val extraID = "ExtraID"
        val extraData = "ExtraData"
        val extraPosition = "ExtraPosition"
    }


    /**
     * Gives dialogs their context and supplies string lookups; it must be assigned before
     * onDeleteReports, showAlert or showConfirm runs, or the lateinit access throws.
     */
    @SuppressLint("StaticFieldLeak")
    lateinit var activity: BaseActivity
    /**
     * Within this class only onRight1Click writes this count, setting it to all rows or to zero;
     * onDeleteReports shows an alert instead of a confirmation when it is 0.
     */
    var selectedDataCount = 0

    /**
     * Every update mutates and reposts this same list instance, so observers receive the identical
     * reference each time.
     */
    val data = mutableListOf<ReportListBean<Parcelable>>()
    val liveData = MutableLiveData<MutableList<ReportListBean<Parcelable>>>()

    var right1Status = MutableLiveData<Right1Status>()
    var right2Status = MutableLiveData<Right2Status>()

    /**
     * Appends the category's rows to data and posts once, after all rows are added; a category not
     * matched below adds nothing, yet the list is still posted.
     */
    fun getData(category: ReportCategory, vehicelId: Long) {
        viewModelScope.launch {
            when (category) {
                ReportCategory.FaultCode ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.FaultCode, category, vehicelId)
                ReportCategory.FreezeFrame ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.FreezeFrame, category, vehicelId)
                ReportCategory.ChinaCheck -> {
                    // China-check reports come from their own table; each row is wrapped like a
                    // code record, with an arrow icon, Origin status, and an empty string when
                    // creationTime is null.
                    ChinaCheckReportLDBM.findAllChinaCheckReportL(vehicelId).forEach {
                        data.add(
                            ReportListBean(
                                it.id.toString(),
                                category,
                                it.creationTime ?: "",
                                R.drawable.ic_next,
                                ReportListStatus.Origin,
                                it
                            )
                        )
                    }
                }
                ReportCategory.BatteryCheck ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.BatteryCheck, category, vehicelId)
                ReportCategory.ThrottleCheck ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.ThrottleCheck, category, vehicelId)
                ReportCategory.AirMassFlowCheck ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.AirMassFlowCheck, category, vehicelId)
                ReportCategory.FuelOilCheck ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.FuelOilCheck, category, vehicelId)
                ReportCategory.PerformanceTest ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.PerformanceTest, category, vehicelId)
                ReportCategory.StartScheduleAnalysis ->
                    addDataByCodeRecordDB(
                        RecordSaveTypeEnum.StartScheduleAnalysis,
                        category,
                        vehicelId
                    )
                // This category reads records saved under SpecialAllCarScan rather than a save
                // type of the same name.
                ReportCategory.SpecialCarFaultCode ->
                    addDataByCodeRecordDB(RecordSaveTypeEnum.SpecialAllCarScan, category, vehicelId)
                else -> {}
            }
            // postValue hands the list to observers on the main thread after the current work
            // completes.
            liveData.postValue(data)
        }
    }

    /**
     * Queries code records by the enum's saveType and the vehicle id, and wraps each result as an
     * Origin row whose key is the record id as text.
     */
    private fun addDataByCodeRecordDB(
        saveTypeEnum: RecordSaveTypeEnum,
        category: ReportCategory,
        vehicelId: Long
    ) {
        CodeRecordDBM.findSavaTypeVehicleId(saveTypeEnum.saveType, vehicelId).forEach {
            data.add(
                ReportListBean(
                    it.id.toString(),
                    category,
                    it.creationTime ?: "",
                    R.drawable.ic_next,
                    ReportListStatus.Origin,
                    it
                )
            )
        }
    }


    /**
     * Applies one status to every row along with its matching icon, for example Selected turns all
     * three rows of a three-row list to the select icon; selectedDataCount is left unchanged.
     */
    fun changeListStatus(status: ReportListStatus) {
        val icon = when (status) {
            ReportListStatus.Origin -> R.drawable.ic_next
            ReportListStatus.Unselected -> R.drawable.telmeno_unselect_icon
            ReportListStatus.Selected -> R.drawable.telmeno_select_icon
        }
        for (index in 0 until data.size) {
            data[index].iconRes = icon
            data[index].status = status
        }
        liveData.postValue(data)
    }

    /**
     * Puts the header toggle in DeselectAll first, so that the next onRight1Click selects every
     * row, then clears every row's selection.
     */
    fun changeToRight2DeleteStatus() {
        right1Status.postValue(Right1Status.DeselectAll)
        for (index in 0 until data.size) {
            data[index].iconRes = R.drawable.telmeno_unselect_icon
            data[index].status = ReportListStatus.Unselected
        }

        liveData.postValue(data)
    }

    fun deSelectAll() {
        changeListStatus(ReportListStatus.Unselected)
    }

    /**
     * Negative positions are ignored, while a position at or past data.size makes removeAt throw;
     * only the list changes, never the database.
     */
    fun deleteData(position: Int) {
        if (position >= 0) {
            data.removeAt(position)
            liveData.postValue(data)
        }
    }

    fun onDeleteReports() {
        // With nothing selected the user gets a plain alert, and no confirmation or deletion
        // follows.
        if (selectedDataCount == 0) {
            showAlert(
                activity.getString(R.string.report_select_items_for_delete),
                null
            )
            return
        }

        showConfirm(
            activity.getString(R.string.report_delete_confirm),
            {},
            { dialog ->
                viewModelScope.launch {
                    // Matched rows are gathered here and removed after the loop, because removing
                    // them from data inside forEach would throw ConcurrentModificationException.
                    val deleteData = mutableListOf<ReportListBean<Parcelable>>()
                    data.forEach {
                        if (it.status == ReportListStatus.Selected) {
                            // A selected row whose payload is neither record type is neither
                            // deleted nor removed, so it stays in the list.
                            when (val reportData = it.data) {
                                is CodeRecord -> {
                                    CodeRecordDBM.delete(reportData)
                                    deleteData.add(it)
                                }
                                is ChinaCheckReportL -> {
                                    ChinaCheckReportLDBM.delete(reportData)
                                    deleteData.add(it)
                                }
                            }
                        }
                    }
                    //主线程
                    data.removeAll(deleteData)
                    liveData.postValue(data)
                }

            })
    }


    /**
     * Flips between selecting and clearing all rows: from DeselectAll with 5 rows, one click marks
     * all 5 Selected, sets the count to 5 and posts SelectAll; a None or unset state does nothing.
     */
    fun onRight1Click() {
        // This reads the last delivered value, so a postValue still pending from an earlier call
        // is not yet visible here.
        when (right1Status.value) {
            Right1Status.DeselectAll -> {
                right1Status.postValue(Right1Status.SelectAll)
                for (index in 0 until data.size) {
                    data[index].iconRes = R.drawable.telmeno_select_icon
                    data[index].status = ReportListStatus.Selected
                }
                selectedDataCount = data.size
                liveData.postValue(data)
            }
            Right1Status.SelectAll -> {
                right1Status.postValue(Right1Status.DeselectAll)
                for (index in 0 until data.size) {
                    data[index].iconRes = R.drawable.telmeno_unselect_icon
                    data[index].status = ReportListStatus.Unselected
                }
                selectedDataCount = 0
                liveData.postValue(data)
            }
            else -> {}
        }
    }

    /**
     * Header toggle state that onRight1Click switches between; while it is None, clicks have no
     * effect.
     */
    enum class Right1Status {
        None,
        DeselectAll,
        SelectAll
    }

    enum class Right2Status {
        Editor,
        OK,
        Delete,
        More
    }

    /**
     * showAlert 仅做alert
     */
    fun showAlert(message: String, onOK: ((Dialog?) -> Unit)?) {
        // Shows a single-button tip dialog; onOK runs before the dialog is dismissed, and passing
        // null only dismisses it.
        AlertDialog.Builder(activity)
            .setTitle(activity.getString(R.string.default_tips))
            .setMessage(message)
            .setOnOKListener { dialog ->
                onOK?.invoke(dialog)
                dialog?.dismiss()
            }
            .show()
    }

    /**
     * 确认对外开放 提供回调
     */
    fun showConfirm(
        message: String,
        onCancel: ((Dialog?) -> Unit),
        onConfirm: (Dialog?) -> Unit
    ) {
        // Builds a two-button tip dialog around the given callbacks, with the cancel label taken
        // from resources.
        MessageDialog.Builder(activity)
            .setTitle(activity.getString(R.string.default_tips))
            .setMessage(message)
            .setCancel(activity.getString(R.string.default_cancel))
            .setonCancelListener { dialog ->
                onCancel.invoke(dialog)
                // On cancel, the callback runs first and the dialog is dismissed afterwards.
                dialog?.dismiss()
            }.setonConfirmListener { dialog ->
                dialog?.dismiss()
                // On confirm the order is reversed: the dialog is already dismissed when onConfirm
                // receives it.
                onConfirm.invoke(dialog)

            }.show()
    }
}

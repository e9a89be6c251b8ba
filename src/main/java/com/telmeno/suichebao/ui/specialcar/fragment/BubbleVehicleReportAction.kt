/*
 * Bubble-menu action that starts ReportListActivity for the SpecialCarFaultCode category, limited
 * to the current vehicle's id.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.content.Intent
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.ui.popup.BubbleItemBean
import com.telmeno.suichebao.ui.report.activity.ReportCategoryActivity
import com.telmeno.suichebao.ui.report.activity.ReportListActivity

/**
 * 打开故障码报告列表
 */
internal class BubbleVehicleReportAction(
    private val fragment: SpecialCarAutoScanWithModuleFragment
) : (BubbleItemBean) -> Unit {
    override fun invoke(p1: BubbleItemBean) {

        val vehicle = VehicleManager.getCurrentVehicle()
        // With no current vehicle or a null id, -1L is sent.
        val vehicleId = vehicle?.id ?: -1L
        val intent = Intent(fragment.requireActivity(), ReportListActivity::class.java)
        // Both extras use the keys declared on ReportCategoryActivity.
        intent.putExtra(ReportCategoryActivity.extraCategory, "SpecialCarFaultCode")
        intent.putExtra(ReportCategoryActivity.extraVehicleId, vehicleId)
        fragment.startActivity(intent)
    }
}

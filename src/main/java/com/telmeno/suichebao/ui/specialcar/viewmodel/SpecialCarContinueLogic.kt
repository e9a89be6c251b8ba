/*
 * Dispatches a continue callback by its command number ut. Most branches wrap
 * curSpecialCarCommonBean (not the passed dataBean) in a navigation event, while others run menu,
 * VIN, system-ID or coding handlers, and the prompt-style branches then call handleNoDataResponse.
 * After the switch, two shared steps read lastNavigationEvent: they decide whether to update the
 * title and whether to push the screen onto SpecialCarUIStackManager. Whichever event was last
 * recorded therefore decides both steps. An unknown ut matches no branch but still reaches them.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.baselibrary.ext.gson
import com.telmeno.suichebao.common.specialcar.SpecialCarManager
import com.telmeno.suichebao.common.vehicle.VehicleManager
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavType
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * ViewModel 中 continue 回调的处理逻辑，按回调命令号 ut 分发
 */
suspend fun SpecialCarTestViewModel.continueLogic(
    ut: Int,
    dataBean: SpecialCarCommonBean.DataBean,
    specialParams: String?
) {
    // UI payloads come from curSpecialCarCommonBean, while dataBean supplies the title, help text
    // and VIN. Codes 1000, 1002, 1003 and 1005 all show the same basic function info.
    when (ut) {
        1000 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowBasicFuncInfo(curSpecialCarCommonBean))
        }
        3001 -> {//读取VIN回调
            updateNavigationEvent(SpecialCarNavigationEvent.GetBMWVINData(curSpecialCarCommonBean))
        }
        1002 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowBasicFuncInfo(curSpecialCarCommonBean))
        }
        1003 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowBasicFuncInfo(curSpecialCarCommonBean))
        }
        1005 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowBasicFuncInfo(curSpecialCarCommonBean))
        }
        1001 -> {//普通请求回调
            dealNormalMenu(dataBean, curSpecialCarCommonBean)
        }
        1007 -> {//弹框回调
            // The full-screen waiting box needs both messageType 1 and eoc true. For example,
            // messageType 1 with eoc false or null falls through to the ordinary message box.
            if (curSpecialCarCommonBean?.data?.messageType == 1 && curSpecialCarCommonBean?.data?.eoc == true) {
                updateNavigationEvent(SpecialCarNavigationEvent.ShowFullWaitingMessageBox(curSpecialCarCommonBean))
            } else {
                updateNavigationEvent(SpecialCarNavigationEvent.ShowMessageBox(curSpecialCarCommonBean))
            }
            // Runs after the event is posted, as in the 1008, 1009, 1011, 1012 and 2003 branches.
            handleNoDataResponse()
        }
        1008 -> {//等待弹框回调
            // Unlike 1007, messageType 1 alone selects the full waiting box, and eoc is not
            // checked.
            if (curSpecialCarCommonBean?.data?.messageType == 1) {
                updateNavigationEvent(SpecialCarNavigationEvent.ShowFullWaitingMessageBox(curSpecialCarCommonBean))
            } else {
                updateNavigationEvent(SpecialCarNavigationEvent.ShowWaitingMessageBox(curSpecialCarCommonBean))
            }
            handleNoDataResponse()
        }
        1009 -> {//输入框回调
            updateNavigationEvent(SpecialCarNavigationEvent.ShowSingleInputBox(curSpecialCarCommonBean))
            handleNoDataResponse()
        }
        1010 -> {//多选框回调
            updateNavigationEvent(SpecialCarNavigationEvent.ShowMultiItemSelect(curSpecialCarCommonBean))
        }
        1011 -> {//定时回调
            updateNavigationEvent(SpecialCarNavigationEvent.ShowTimer(curSpecialCarCommonBean))
            handleNoDataResponse()
        }
        1012 -> {//进度条回调
            updateNavigationEvent(SpecialCarNavigationEvent.ShowProgress(curSpecialCarCommonBean))
            handleNoDataResponse()
        }
        1013 -> {
            // Switches to the Main dispatcher for onRequestMainThread and suspends until it
            // returns.
            withContext(Dispatchers.Main) {
                dealDiagExitAfterRecovery(this@continueLogic)
            }
        }
        1015 -> {//拍照拍模功能
            updateNavigationEvent(SpecialCarNavigationEvent.ShowPicturesFun(curSpecialCarCommonBean))
        }
        1016 -> {//服务复位1功能
            // Help state is set only for a non-empty menuHelpName, so an empty or null name leaves
            // earlier help state unchanged.
            if (!dataBean.menuHelpName.isNullOrEmpty()) {
                isSpecialHelpCfgShow = true
                specialHelpCfgShowContent = dataBean.menuHelpName
            }
            updateNavigationEvent(SpecialCarNavigationEvent.ShowServiceResetMode1(curSpecialCarCommonBean))
        }
        1017 -> {//实体功能VIN
            updateNavigationEvent(SpecialCarNavigationEvent.ShowVinInputWindow(curSpecialCarCommonBean))
        }
        1018 -> {//实体功能多级菜单
            // specialParams is parsed as a whole SpecialCarCommonBean. A null string or any parse
            // error yields null, and dealMultiLevelMenu still receives that null.
            val specialCarBean = specialParams?.let { data ->
                try {
                    val typeToken = object : TypeToken<SpecialCarCommonBean>() {}.type
                    return@let gson(true).fromJson<SpecialCarCommonBean>(data, typeToken)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    return@let null
                }
            }
            dealMultiLevelMenu(specialCarBean)
        }
        1023 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowSoftwareInfoWindow(curSpecialCarCommonBean))
        }
        1024 -> {
            updateNavigationEvent(SpecialCarNavigationEvent.ShowAutoScanWithModule(curSpecialCarCommonBean))
        }
        2001 -> {//实体功能读取VIN
            // The VIN comes from dataBean, not from the current bean.
            dealRecordVin(dataBean.carvin)
        }
        2002 -> {//实体功能BYVIN读取系统ID
            // Passes the current vehicle's carSystems, or null when there is no current vehicle.
            SpecialCarManager.getSystemIdByVinResponse(VehicleManager.getCurrentVehicle()?.carSystems)
        }
        2003 -> {
            // Unlike 1016, this always overwrites the help state: a null showHelpState becomes
            // false, and the text may become null.
            isSpecialHelpCfgShow = dataBean.showHelpState ?: false
            specialHelpCfgShowContent = dataBean.menuHelpName
            handleNoDataResponse()
        }
        2004 -> {
            setCodingData(curSpecialCarCommonBean)
        }
        2005 -> {
            getCodingData(curSpecialCarCommonBean)
        }
    }

    // A DIALOG event leaves the title untouched. A null lastNavigationEvent is not DIALOG, so the
    // title still updates, and a null tt becomes an empty string.
    if (lastNavigationEvent?.navType != SpecialCarNavType.DIALOG) {
        updateTitle(dataBean.tt ?: "")
    }

    if (lastNavigationEvent?.navType == SpecialCarNavType.NAVIGATE) {
        // Only NAVIGATE events record a stack entry, keyed by ut and holding the title.
        SpecialCarUIStackManager.push(
            ut,
            null,
            dataBean.tt,
            null
        )
        // Logs the stack history after each push.
        SpecialCarUIStackManager.logStackHistory()
    }
}

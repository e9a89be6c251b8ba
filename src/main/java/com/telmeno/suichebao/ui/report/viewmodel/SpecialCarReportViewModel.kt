/*
 * Loads a saved scan record by id and turns it into LiveData for a special-vehicle report screen:
 * a header, the scanned systems, repair advice with a level icon, and a flat list of fault-code
 * entries. getRecord reads the record, then fills the header, the systems and the faults in that
 * order, and each step publishes with postValue. combinedLiveData pairs the latest faults with the
 * latest systems. subBrand is set only as a side effect of getFaultCodes.
 */
package com.telmeno.suichebao.ui.report.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.telmeno.baselibrary.base.activity.BaseViewModel
import com.telmeno.baselibrary.log.LogUtil
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.db.record.entity.CodeRecord
import com.telmeno.suichebao.db.record.manager.CodeRecordDBM
import com.telmeno.suichebao.db.vehicle.manager.VehicleDBM
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.ui.report.model.ReportHeadBean
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

/**
 * @Description 特殊车辆检测结果
 * @ProjectName suichebao
 */
class SpecialCarReportViewModel : BaseViewModel() {

  // 品牌
  var subBrand: String? = null

  // 故障码
  val faultCodeLiveData: MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>> by lazy {
    MutableLiveData()
  }

  // 头部报告信息
  val headLiveData: MutableLiveData<ReportHeadBean<String>> by lazy { MutableLiveData() }

  // 扫描的系统名称列表
  val systemLiveData: MutableLiveData<List<SpecialCarCommonBean.DataBean.ISBean>> by lazy {
    MutableLiveData()
  }

  // 维修建议及级别
  val adviceLiveData: MutableLiveData<Pair<Int, String>> by lazy { MutableLiveData() }

  /**
   * Emits nothing until both faultCodeLiveData and systemLiveData have posted at least once; after
   * that, a new value from either source emits a new pair.
   */
  val combinedLiveData: LiveData<Pair<List<SpecialCarCommonBean.DataBean.ISBean>, List<SpecialCarCommonBean.DataBean.ISBean>>> by lazy {
    combine(
        faultCodeLiveData.asFlow(),
        systemLiveData.asFlow()
      ) { faultCodes, systems ->
        faultCodes to systems
      }
      .asLiveData()
  }

  /*
 首先条目要分两层：第一层 level 0 就是 ISList没有值就是系统名和对应的扫描结果，第二层，有 DTC的ISList，里面才是故障码和系统名以及系统对应的是否存在故障码
   */
  internal fun getFaultCodes(data: CodeRecord?) {
    // A null record or scan bean returns before posting, so advice and faults keep their previous
    // values.
    val allCarScanBean = data?.allCarScanBean ?: return

    subBrand = allCarScanBean.carInitParams?.vehicleVinBean?.detail?.brand2

    // 扫描的错误总数
    val totalError = allCarScanBean.totalDtcNum ?: 0
    // 0层，ISList非DTC数据集合
    val ISList = allCarScanBean.isList ?: arrayListOf()

    // 查看ISList中有没有子列表非空的元素
    val hasLevel1 = ISList.any { it.isList.isNullOrEmpty().not() }

    // 维修建议
    val result =
      if (hasLevel1.not()) getStringFromResource(R.string.special_deep_scan_no_support)
      else allCarScanBean.repairSuggestion?.takeIf { it.isNotEmpty() }
        ?: if (totalError > 0) {
          getStringFromResource(R.string.special_deep_scan_warning)
        }else{
          getStringFromResource(R.string.special_deep_scan_normal)
        }
    // 级别
    val level =
      if (hasLevel1.not()) R.drawable.special_car_fault_level_no_support
      else if (totalError > 0) R.drawable.special_car_fault_level_error
      else R.drawable.special_car_fault_level_normal

    // The pair is (drawable, text). If no entry has children, the no-support pair is posted even
    // when totalError is positive. Otherwise, totalError 2 with an empty suggestion gives the
    // error icon and the warning string.
    adviceLiveData.postValue(level to result)

    // 过滤出存在故障码的ISList并转换为扁平列表
    val flatErrorISBeans = ISList
      .filter { it.isList.isNullOrEmpty().not() }  // 只保留包含子条目的系统条目
      .mapNotNull { bean -> // 对每个系统条目进行处理
        // 筛选出包含错误代码的 level 1 级条目（DTC条目）
        val errorItems = bean.isList?.filter { !it.dtcItems.isNullOrEmpty() } ?: emptyList() // 处理获得 Level 1 级别的条目
        //检查是否有子条目 ,如果完全没有子条目，说明这个二级系统的Level 1 级别都没有DTC数据,不要该条目
        if (errorItems.isEmpty()) null else bean.copy(isList = errorItems) // 如果有错误代码，则用新的子条目集合创建新的 ISBean
      }.flatMap {
        // Example: system A has children x (with DTCs) and y (empty DTCs), and system B has only z
        // (null DTCs). B is dropped, A is copied with only x, and the flattened result is [x].
        it.isList.orEmpty()
      }
      .filter { it.dtcItems != null }

    // 发送处理后的错误系统条目扁平的集合
    faultCodeLiveData.postValue(flatErrorISBeans)
  }

  /**
   * If the vehicle id or its database row is missing, the name and VIN stay as empty strings.
   */
  internal suspend fun getHeadData(data: CodeRecord?) {
    data ?: return
    var vehicleName = ""
    var vin = ""

    data.maker
    val vehicleId = data.vehicleLId

    // 从数据库读取车辆信息
    vehicleId?.let { id ->
      VehicleDBM.find(id)?.let { vehicleBean ->
        vehicleName = vehicleBean.name ?: ""
        vin = vehicleBean.vin ?: ""
      }
    }
    // Uses the same brand2 path that getFaultCodes stores in subBrand.
    val carType = data.allCarScanBean?.carInitParams?.vehicleVinBean?.detail?.brand2 ?: ""
    val newData = ReportHeadBean<String>(
      data.creationTime ?: "",
      vehicleName,
      vin,
      carType,
      data.deviceName ?: "",
      null,
      null
    )
    headLiveData.postValue(newData)

  }

  internal fun getSystemData(data: CodeRecord?) {
    val allCarScanBean = data?.allCarScanBean ?: return

    // Uses the same non-empty-children test as hasLevel1, so this list is empty exactly when the
    // advice shows no support.
    val ISList = allCarScanBean.isList ?: emptyList()
    // 过滤：只保留包含子条目的父条目
    val filteredList = ISList.filter { it.isList.orEmpty().isNotEmpty() }
    // 发送过滤后的数据
    systemLiveData.postValue(filteredList)
  }


  fun deleteReport(id: String) {

    viewModelScope.launch {
      // The string id is matched against the "id" column. The result is only logged and no
      // LiveData is updated.
      val result = CodeRecordDBM.deleteByParams("id", id)
      LogUtil.i("删除报告，结果：$result")
    }
  }

  fun getRecord(id: String) {
    viewModelScope.launch {
      // A non-numeric id makes toLong throw inside this coroutine.
      val data = CodeRecordDBM.find(id.toLong())
      getHeadData(data)

      getSystemData(data)

      getFaultCodes(data)
    }
  }


}

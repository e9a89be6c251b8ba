/*
 * Builds the home screen's menu entries: each MenuItem pairs a display label, an icon resource id
 * and a MenuItemType, and is Parcelable so it can travel in Bundles or Intents. The companion's
 * factory methods each create a fresh item, reading the label from string resources at call time,
 * and getMenuItemList assembles a fixed subset of them into a new mutable list. The other
 * factories build single items; only newCarInspection takes input, using the device name to pick
 * its label after construction. Because name is a var and part of the data class, reassigning it
 * changes equals and hashCode.
 */
package com.telmeno.suichebao.model.main

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.telmeno.baselibrary.ext.string
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.CommonManager
import kotlinx.parcelize.Parcelize

/**
 * 首页主Item
 * */
@Parcelize
data class MenuItem(var name: String, @DrawableRes val iconRes: Int, val menuItemType: MenuItemType) : Parcelable {
    /**
     * 菜单Item的类型
     * */
    enum class MenuItemType {
        /**
         * The constants have no explicit values; the link from each type to its label and icon
         * lives only in the companion factories, so a new constant gets a label and icon only once
         * a factory is written for it.
         */
        FAULT_SCANNING_TYPE,                        //故障扫描
        DATA_STREAM_TYPE,                           //数据流
        MAINTENANCE_GUIDE_TYPE,                     //维修指南
        DIAGNOSTIC_REPORT_TYPE,                     //诊断报告
        BATTERY_CHECK_TYPE,                         //电池检测
        CHINA_CHECK_TYPE,                           //咨询
        CARBON_CHECK_TYPE,                          //碳化检测
        FUEL_OIL_CHECK_TYPE,                        //燃油检测
        AIR_MASS_FLOW_CHECK_TYPE,                   //进气气量检测
        INSTRUMENT_PANEL_TYPE,                      //仪表盘类型
        PERFORMANCE_TEST,                           //性能测试
        MORE_FUNCTIONS_TYPE,                        //更多功能
        HUD_TYPE,                                   //抬头显示
        FUEL_CONSUMPTION_ANALYSIS_TYPE,             //油耗分析
        HOME_GUIDE_KEEPING_CAR_TYPE,                //导航
        TODAY_OIL_PRICE_TYPE,                       //今日油价
        SCHEDULE_ANALYSIS_TYPE,                     //行程分析
        MAINTENANCE_RESET_TYPE,                     //保养归零
        /**
         * CAR_INSPECTION is the only type whose label depends on an argument; see
         * newCarInspection.
         */
        CAR_INSPECTION                              //汽车专检模块
    }

    /**
     * Every factory returns a new instance and calls getStringFromResource each time, so labels
     * follow the resources in effect at that moment rather than being cached; items built earlier
     * keep the text they were given.
     */
    companion object {
        /**
         * 首页的Item列表
         * */
        fun getMenuItemList() = mutableListOf<MenuItem>().apply {
            // The add order is the order of the returned list: battery check first, more functions
            // last, six items in all. Each call yields a new list, so callers may mutate it
            // without affecting later calls.
            add(newBatteryCheckType())
            add(newMaintenanceGuide())
            add(newCarbonCheckType())
            add(newFuelOilCheckType())
            add(newAirMassFlowCheckType())
            add(newAlvoNexType())
        }

        /**
         * 电池检测
         * */
        fun newBatteryCheckType() =
            MenuItem(
                getStringFromResource(R.string.bat_check),
                R.drawable.icon_battery_check,
                MenuItemType.BATTERY_CHECK_TYPE
            )

        /**
         * 更多功能
         * */
        fun newAlvoNexType() =
            MenuItem(
                getStringFromResource(R.string.text_more_functions),
                R.drawable.icon_more_functions,
                MenuItemType.MORE_FUNCTIONS_TYPE
            )

        /**
         * 碳化检测
         * */
        fun newCarbonCheckType() =
            MenuItem(
                getStringFromResource(R.string.carbon_check),
                R.drawable.icon_carbon_check,
                MenuItemType.CARBON_CHECK_TYPE
            )

        /**
         * 燃油检测
         * */
        fun newFuelOilCheckType() =
            MenuItem(
                getStringFromResource(R.string.fuel_oil_check),
                R.drawable.icon_fuel_oil,
                MenuItemType.FUEL_OIL_CHECK_TYPE
            )

        /**
         * 进气量检测
         * */
        fun newAirMassFlowCheckType() =
            MenuItem(
                getStringFromResource(R.string.air_mass_flow),
                R.drawable.icon_air_mass_flow,
                MenuItemType.AIR_MASS_FLOW_CHECK_TYPE
            )

        /**
         * 咨询
         * */
        fun newChinaCheckType() =
            MenuItem(
                getStringFromResource(R.string.text_verification),
                R.drawable.icon_china_check,
                MenuItemType.CHINA_CHECK_TYPE
            )


        /**
         * 仪表盘
         * */
        fun newInstrumentPanelType() =
            MenuItem(
                getStringFromResource(R.string.display),
                R.drawable.icon_dash_board,
                MenuItemType.INSTRUMENT_PANEL_TYPE
            )

        /**
         * 抬头显示
         * */
        fun newHudType() =
            MenuItem(
                getStringFromResource(R.string.text_hud),
                R.drawable.icon_hud,
                MenuItemType.HUD_TYPE
            )

        /**
         * 油耗分析
         * */
        fun newFuelConsumptionAnalysisType() =
            MenuItem(
                getStringFromResource(R.string.fuel_consumption_analysis),
                R.drawable.icon_fuel_consumption_analysis,
                MenuItemType.FUEL_CONSUMPTION_ANALYSIS_TYPE
            )

        /**
         * 今日油价
         * */
        fun newTodayOilPriceType() =
            MenuItem(
                getStringFromResource(R.string.today_oil_price),
                R.drawable.icon_today_oil_price,
                MenuItemType.TODAY_OIL_PRICE_TYPE
            )

        /**
         * 维护指南
         * */
        fun newMaintenanceGuide() =
            MenuItem(
                getStringFromResource(R.string.home_maintenance_guide),
                R.mipmap.icon_maintenance_guide,
                MenuItemType.MAINTENANCE_GUIDE_TYPE
            )


        /**
         * 运动导航
         * */
        fun newHomeGuideKeepingCarType() =
            MenuItem(
                getStringFromResource(R.string.home_guide_keeping_car),
                R.drawable.icon_guide_keeping_car,
                MenuItemType.HOME_GUIDE_KEEPING_CAR_TYPE
            )

        /**
         * 行程分析
         * */
        fun newScheduleAnalysisType() =
            MenuItem(
                getStringFromResource(R.string.schedule_analyse),
                R.drawable.icon_schedule_analysistype,
                MenuItemType.SCHEDULE_ANALYSIS_TYPE
            )

        /**
         * 保养归零
         * */
        fun newMaintenanceResetType() =
            MenuItem(
                getStringFromResource(R.string.maintenance_reset),
                R.drawable.icon_maintenance_reset,
                MenuItemType.MAINTENANCE_RESET_TYPE
            )

        /**
         * 性能测试
         * */
        fun newPerformanceTest() = MenuItem(
            getStringFromResource(R.string.performance_test),
            R.drawable.icon_performance_test, MenuItemType.PERFORMANCE_TEST
        )

        /**
         * 故障扫描
         * */
        fun newFaultScanning() = MenuItem(
            getStringFromResource(R.string.fault_diagnosis),
            R.mipmap.icon_fault_scanning,
            MenuItemType.FAULT_SCANNING_TYPE
        )

        /**
         * 数据流
         * */
        fun newDataStream() = MenuItem(
            getStringFromResource(R.string.home_data_stream),
            R.mipmap.icon_data_stream,
            MenuItemType.DATA_STREAM_TYPE
        )

        /**
         * 诊断报告
         * */
        fun newDiagnosticReport() = MenuItem(
            getStringFromResource(R.string.all_diagnostic_report),
            R.mipmap.icon_diagnostic_report,
            MenuItemType.DIAGNOSTIC_REPORT_TYPE
        )

        /**
         * 特车模块 选项
         * */
        fun newCarInspection(deviceName: String): MenuItem {
            // The special_car_test label set here is replaced in apply below, so the item always
            // ends up with the device-specific label. Passing a named first argument followed by
            // positional ones relies on Kotlin allowing positional arguments after a named one in
            // its own position.
            return MenuItem(
                name = getStringFromResource(R.string.special_car_test),
                R.drawable.ic_home_special_car,
                MenuItemType.CAR_INSPECTION
            ).apply {
                // Reassigning works only because name is a var; since name is in the data class
                // constructor, this also changes equals and hashCode, before the item is returned
                // to anyone. The label comes from resolving
                // CommonManager.findDeviceNameMenuName(deviceName) through the application's
                // string extension, so different device names can give this entry different
                // labels.
                this.name = MyAppHelper.application.string(CommonManager.findDeviceNameMenuName(deviceName))
            }
        }

    }
}

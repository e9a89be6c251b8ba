/*
 * Maps a Bluetooth device name to per-brand behaviour by checking it against the four special-car
 * names held in AppConfig. Each method turns a match into something different: a flag, a resource
 * source, a brand key, a display label, a view visibility or a debug serial. Any other name falls
 * back to the general-version result. Most methods compare with exact ==, but the display-name and
 * visibility checks ignore case, so a name that differs only in case can count as special in one
 * method and not in another.
 */
package com.telmeno.suichebao.common

import android.view.View
import com.telmeno.baselibrary.utils.getStringFromResource
import com.telmeno.suichebao.R
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.config.AppInfoManager
import com.telmeno.suichebao.config.DebugConfig
import com.telmeno.suichebao.download.SourceVehicleEnum

object CommonManager {


    /**
     * 是否是专车项目蓝牙名称判断
     */
    fun isSpecialCarProject(deviceName: String?): Boolean {
        // A null name is never special; otherwise the result is true only for an exact,
        // case-sensitive match on one of the four brand names.
        return if (deviceName == null) {
            false
        } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBVW) {
            true
        } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBBMW) {
            true
        } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBHONDA) {
            true
        } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBTOYOTA) {
            true
        } else {
            false
        }
    }


    /**
     * 是否是专车高端版项目蓝牙名称判断
     */
    fun isPremiumMultiVehicleProject(deviceName: String): Boolean {
        return false
    }


    /**
     * 是否是多车型项目蓝牙名称判断
     */
    fun isMultiVehicleProject(deviceName: String?): Pair<Boolean, Boolean> {
        // Both components of the pair are always equal: true for the four brand names, and false
        // for null or any other name.
        return if (deviceName == null) {
            Pair(false, false)
        } else when (deviceName) {
            AppConfig.BTNAMEJUDGE_SCBVW -> {
                Pair(true, true)
            }
            AppConfig.BTNAMEJUDGE_SCBBMW -> {
                Pair(true, true)
            }
            AppConfig.BTNAMEJUDGE_SCBHONDA -> {
                Pair(true, true)
            }
            AppConfig.BTNAMEJUDGE_SCBTOYOTA -> {
                Pair(true, true)
            }
            else -> {
                Pair(false, false)
            }
        }
    }




    /**
     * 根据蓝牙名字判断（针对通用版 & 专车版）
     * 判断本地下载资源还是网络下载资源
     */
    fun findDeviceNameType(deviceName: String): SourceVehicleEnum {
        // Example: the VW name selects the network multi-vehicle source, while an unknown name, or
        // one differing only in case, selects local download.
        return if(deviceName == AppConfig.BTNAMEJUDGE_SCBVW
            || deviceName == AppConfig.BTNAMEJUDGE_SCBBMW
            || deviceName == AppConfig.BTNAMEJUDGE_SCBHONDA
            || deviceName == AppConfig.BTNAMEJUDGE_SCBTOYOTA){
            SourceVehicleEnum.NETWORK_MULTI_VEHICLE_SOURCE
        }else{
            SourceVehicleEnum.LOCAL_DOWNLOAD_SOURCE
        }
    }


    /**
     * 取得对应的资源名称
     * 通用版   本地资源  不需要该字段，默认为空
     * 专车版   网络资源  根据不同品牌取得不同资源名称
     */
    fun findDeviceNameVehicleModel(deviceName: String): String {
        // Only the four names that findDeviceNameType sends to the network source get a brand key;
        // every name it sends to local download gets an empty string.
        return when (deviceName) {
            AppConfig.BTNAMEJUDGE_SCBVW -> {
                "VW"
            }
            AppConfig.BTNAMEJUDGE_SCBBMW -> {
                "BMW"
            }
            AppConfig.BTNAMEJUDGE_SCBHONDA -> {
                "HONDA"
            }
            AppConfig.BTNAMEJUDGE_SCBTOYOTA -> {
                "TOYOTA"
            }
            else -> {
                ""
            }
        }
    }



    /**
     * 根据蓝牙名字返回 展示版本信息字符串名称
     */
    fun getDeviceVersionName(deviceName: String?): String {
        // The suffix is fetched up front, even when the general label is returned. Brand matching
        // here ignores case, and any name that is not a brand falls through to the general label.
        val pro = getStringFromResource(R.string.device_name_pro)
        return if (deviceName.equals(AppConfig.BTNAMEJUDGE_SCBVW, true)) {
            getStringFromResource(R.string.device_name_vw) + pro
        } else if (deviceName.equals(AppConfig.BTNAMEJUDGE_SCBBMW, true)) {
            getStringFromResource(R.string.device_name_bmw) + pro
        } else if (deviceName.equals(AppConfig.BTNAMEJUDGE_SCBHONDA, true)) {
            getStringFromResource(R.string.device_name_honda) + pro
        }else if (deviceName.equals(AppConfig.BTNAMEJUDGE_SCBTOYOTA, true)) {
            getStringFromResource(R.string.device_name_toyota) + pro
        }else{
            getStringFromResource(R.string.device_name_common)
        }
    }



    /**
     * 根据蓝牙名字返回 版本菜单跳转数据
     */
    fun findDeviceNameMenuName(deviceName: String): Int {
        return R.string.special_car_test
    }

    /**
     * 根据蓝牙名字返回 车辆信息界面可视性
     */
    fun isVisibilityVehicleName(deviceName: String?,visibility : Int): Int {
        // Special-car devices always hide the view regardless of the visibility passed in; for any
        // other name, the caller's visibility is returned unchanged.
        return if (deviceName.equals(AppConfig.BTNAMEJUDGE_SCBVW, true)
            || deviceName.equals(AppConfig.BTNAMEJUDGE_SCBBMW, true)
            || deviceName.equals(AppConfig.BTNAMEJUDGE_SCBHONDA, true)
            || deviceName.equals(AppConfig.BTNAMEJUDGE_SCBTOYOTA, true)
        ) {
            View.GONE
        } else {
            visibility
        }
    }



    fun getTestDownLoadSn(deviceName: String): String? {
        // A fixed serial is returned only when debug serials are enabled and urlType is not 2;
        // names outside the four brands, and every other configuration, give null.
        if(DebugConfig.isDebugSn && AppInfoManager.getUrlType() != 2) {
            if (deviceName == AppConfig.BTNAMEJUDGE_SCBVW) {
                return "BA6140000002"
            } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBBMW) {
                return "BA615T000001"
            } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBHONDA) {
                return "BA617F000001"
            } else if (deviceName == AppConfig.BTNAMEJUDGE_SCBTOYOTA) {
                return "BA616S000001"
            }
        }
        return null
    }
}

/*
 * Resolves brand beans from MakeConstants tables by name, by ID or by VIN prefix, always through
 * the language map chosen by getMakeType; VIN lookups map the prefix to brand IDs, then resolve
 * each ID.
 */
package com.telmeno.suichebao.common.vehicle

import android.text.TextUtils
import com.telmeno.suichebao.constant.MakeConstants
import com.telmeno.suichebao.model.vehicle.MakeBean

object MakerVINManager {

    /**
     * @return 返回车型品牌,有多语言的话需做处理
     */
    fun getMakeType(): Int {
        // Always 0, so makeMap[0] is the map every lookup uses.
        return 0
    }

    /**
     * 根据品牌名称-获取对应的品牌bean
     * 由json解析VIN后进行的车型匹配,返回的MakeBean可使用品牌id和品牌名称
     */
    fun getMakeBean(make: String?): MakeBean? {
        if (TextUtils.isEmpty(make)) return null
        getLanguageintMakes()?.let {
            if (it.isNotEmpty()) {
                // Exact, case-sensitive match; if two beans share a name, the first in insertion
                // order wins.
                return it.values.firstOrNull { makeBean ->
                    makeBean.make == make
                }
            }
        }
        return null
    }

    /**
     * 获取多语言品牌Map
     */
    fun getLanguageintMakes(): LinkedHashMap<Int, MakeBean>? {
        val type: Int = getMakeType()
        return MakeConstants.makeMap[type]
    }

    /**
     * 根据makeId-获取对应的品牌bean
     * 不区分多语言，品牌ID一致
     */
    fun getMakeBean(makeId: Int): MakeBean? {
        val langMake = getLanguageintMakes()
        return langMake?.get(makeId)
    }

    /**
     * 根据VIN码-获取对应的品牌bean
     * 由品牌车型库ID解析的VIN码,返回的MakeBean可使用品牌id. 现阶段汽车品牌不区分多语言,所以只使用简中做的解析操作
     * */
    fun getVinMakeBean(vin: String): List<MakeBean> {
        val vinMakes = arrayListOf<MakeBean>()
        // VINs of three characters or fewer yield an empty list; only the first three characters
        // form the vinMap key.
        if (TextUtils.isEmpty(vin) || vin.length <= 3) return vinMakes

        MakeConstants.vinMap[vin.substring(0, 3)]?.let {
            it.forEach { makeID ->
                var makeBean: MakeBean? = if (makeID == -1) {
                    // An ID of -1 in vinMap is resolved as brand ID 51.
                    getMakeBean(51)
                } else {
                    getMakeBean(makeID)
                }
                // IDs absent from the language map are skipped, so the list may be shorter than
                // the vinMap entry.
                makeBean?.let { vinMakes.add(it) }
            }
        }

        return vinMakes
    }
}

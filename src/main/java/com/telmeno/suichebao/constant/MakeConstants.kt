/*
 * The vehicle brand tables behind MakerVINManager: the brand list, the brands by language and
 * brand id (MakeMapByLanguage) and the brand ids by VIN prefix (VinMapBuilder). The first commit
 * ships no brand list, so makeLists is empty and lookups of a brand by id or name find none.
 */
package com.telmeno.suichebao.constant

import com.telmeno.suichebao.model.vehicle.MakeBean

object MakeConstants {
    val makeLists: List<MakeBean> = emptyList()

    val makeMap: Map<Int, LinkedHashMap<Int, MakeBean>> by lazy { MakeMapByLanguage() }

    val vinMap: HashMap<String, Array<Int>> by lazy { VinMapBuilder() }
}

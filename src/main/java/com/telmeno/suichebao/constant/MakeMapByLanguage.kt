/*
 * Builds a fresh lookup on each call from MakeConstants.makeLists, grouped by languageVersion,
 * with each group's makes keyed by makeId.
 */
package com.telmeno.suichebao.constant

import com.telmeno.suichebao.model.vehicle.MakeBean

internal object MakeMapByLanguage : () -> Map<Int, LinkedHashMap<Int, MakeBean>> {
    override fun invoke(): Map<Int, LinkedHashMap<Int, MakeBean>> {
        return MakeConstants.makeLists
            .groupBy { it.languageVersion }
            .mapValues {
                // associateBy keeps the last make for a duplicate makeId, and the copy keeps the
                // order in which each key first appears.
                LinkedHashMap(it.value.associateBy { make -> make.makeId })
            }
    }
}

/*
 * Builds a list of region-only locales, one per ISO 3166-1 country code, ordered by their display
 * names under Chinese or English collation.
 */
package com.telmeno.suichebao.ext

import java.text.Collator
import java.util.Locale

fun Locale.getAllLocalesSortedBy(sortType: SortType): List<Locale> {
    // 获取所有 ISO 3166-1 国家代码
    val isoCountries = Locale.getISOCountries()

    // 创建 Locale 对象并返回列表
    val allCountries = mutableListOf<Locale>()
    for (iso in isoCountries) {
        val locale = Locale("", iso)
        allCountries.add(locale)
    }

    val collator = when (sortType) {
        SortType.CHINESE -> {
            Collator.getInstance(Locale.CHINESE)
        }
        SortType.ENGLISH -> {
            Collator.getInstance(Locale.ENGLISH)
        }
    }
    // displayCountry yields names in the default locale's language, while the collator chosen
    // above only sets the ordering rules applied to those names.
    val comparator = Comparator<Locale> { o1, o2 -> collator.compare(o1.displayCountry, o2.displayCountry) }
    allCountries.sortWith(comparator)

    return allCountries
}

/*
 * Supplies the language and unit values for the SDK config. It asks AppInfoManager, passing it
 * languageZh (0x10) and METRIC_UNIT.
 */
package com.telmeno.suichebao.telmeno

import com.telmeno.suichebao.config.AppInfoManager
import java.util.Locale

object SdkInfoKtx {

    val SDKLanguage: Int get() = languageZh

    val appLanguage: Int get() = AppInfoManager.getSdkLanguage(SDKLanguage)

    val appHttpLanguage: String
        get() = AppInfoManager.getLanguageName("zh")

    const val METRIC_UNIT = 0

    @JvmField
    val IMPERIAL_UNIT = 1

    @JvmField
    val CUSTOM_UNIT = 2

    val unitStandard: Int
        get() = AppInfoManager.getUnitStandard(METRIC_UNIT)

    /**
     * 中文
     */
    val languageZh: Int
        get() = 0x10

    val defaultLanguage: String
        get() {//获取当前语言
            val locale = Locale.getDefault()
            // Builds a tag such as zh-CN from the default Locale. A locale with no country leaves
            // a trailing dash, as in en-.
            return locale.language + "-" + locale.country
        }
}

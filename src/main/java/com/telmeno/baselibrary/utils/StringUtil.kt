/*
 * Decides whether a version string from an update file, such as "V3.2.1", is at least as new as
 * the locally stored version, comparing the parts split on dots as integers. Also checks a fault
 * code's hex letters and looks a value up in a string array.
 */
package com.telmeno.baselibrary.utils

object StringUtil {
    /**
     * 即插即用车款适配库文件是否需要升级
     * @param version 版本更新文件中的version
     * @param versionInFilesDir 本地文件存储的version
     * @return true : 升级， false : 不更新
     */
    fun isSpecialVehicleLibNeedUpgrade(version: String, versionInFilesDir: String): Boolean {
        val versionList = version.trim().split(".")
        val newVersionList = versionInFilesDir.trim().split(".")
        // A leading "V" is allowed only on the first part; any first or second part that is not an
        // integer means no upgrade.
        if (versionList[0].removePrefix("V").toIntOrNull() == null ||
            versionList.getOrNull(1)?.toIntOrNull() == null ||
            newVersionList[0].removePrefix("V").toIntOrNull() == null ||
            newVersionList.getOrNull(1)?.toIntOrNull() == null) {
            return false
        }
        val v1 = versionList[0].removePrefix("V").toInt()
        val v2 = versionList[1].toInt()
        val nv1 = newVersionList[0].removePrefix("V").toInt()
        val nv2 = newVersionList[1].toInt()

        if (v1 < nv1) {
            return false
        } else if (v1 == nv1) {
            if (v2 < nv2) {
                return false
            } else if (v2 == nv2) {
                // With equal first and second parts, both strings need a third part: "V2.3.1"
                // against "V2.3.1" gives true, while "V2.3" against "V2.3" gives false.
                if (versionList.size != 3 || newVersionList.size != 3) {
                    return false
                }
                val v3 = versionList[2].toIntOrNull() ?: return false
                val nv3 = newVersionList[2].toIntOrNull() ?: return false
                if (v3 < nv3) {
                    return false
                }
            }
        }
        return true
    }

    /** True for one hex letter, A to F in either case, as a fault code may hold after its first letter. */
    @JvmStatic
    fun isAllowedChar(s: String?): Boolean = s != null && s.length == 1 && s[0] in "ABCDEFabcdef"

    /** True when the array holds the value. */
    @JvmStatic
    fun contains(array: Array<String>?, value: String): Boolean = array?.contains(value) == true
}

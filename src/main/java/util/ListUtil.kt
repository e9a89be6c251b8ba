/*
 * Null-safe list checks.
 */
package util

object ListUtil {
    fun isNotEmpty(list: Collection<*>?): Boolean = !list.isNullOrEmpty()
}

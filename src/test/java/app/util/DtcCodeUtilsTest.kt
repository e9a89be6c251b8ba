/*
 * The fault-code characters a code lookup is given: the system letter as its type and the other
 * four characters as hex nibbles, with only A to F accepted as letters among those four.
 */
package app.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class DtcCodeUtilsTest {

    @Test
    fun codeCharactersBecomeTypeAndNibbles() {
        assertEquals(listOf<Byte>(0, 1, 2, 3, 4), listOf("P", "c", "B", "u", "D").map { DtcCodeUtils.toDtcType(it) })
        assertEquals(listOf<Byte>(0, 10, 3, 15), listOf("0", "A", "3", "f").map { DtcCodeUtils.toHexNibble(it) })
        assertTrue(DtcCodeUtils.isHexLetter("a") && DtcCodeUtils.isHexLetter("F"))
        assertFalse(DtcCodeUtils.isHexLetter("G") || DtcCodeUtils.isHexLetter("1"))
    }
}

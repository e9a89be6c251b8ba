/*
 * Fields cut out of the engine's byte messages: a zero-terminated field, a bracketed field in the
 * traditional Chinese charset, and the item offsets of measurement data in simplified Chinese.
 */
package app.util

import app.protocol.CLibraryClient
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test

class HexDecoderTest {

    @After
    fun english() {
        CLibraryClient.languageIndex = 0
    }

    private fun bytes(vararg head: Int, text: ByteArray = ByteArray(0), tail: IntArray = IntArray(0)) =
        head.map { it.toByte() }.toByteArray() + text + tail.map { it.toByte() }.toByteArray()

    @Test
    fun zeroTerminatedFieldKeepsItsLastZeroDigit() {
        val data = bytes(1, 2, 3, 4, 5, 6, text = "P0300".toByteArray(), tail = intArrayOf(0))
        assertEquals("P0300", HexDecoder.decodeFieldBeforeZero(data))
    }

    @Test
    fun bracketedFieldKeepsADoubleByteCharacterEndingIn5D() {
        CLibraryClient.languageIndex = 17
        val data = bytes(0, 0, 0, 0, 0, 0, 0, 0, 0, 0x5B, 1, 0x5B, text = "設定".toByteArray(charset("Big5")), tail = intArrayOf(0x5D))
        assertEquals("設定", HexDecoder.decodeBracketedOffset9(data))
    }

    @Test
    fun measurementItemsStartAfterWholeCloseMarkersOnly() {
        val gb = charset("GB18030")
        val data = bytes(0, 0, 0, 0, 0, 2, text = "第1缸".toByteArray(gb) + byteArrayOf(0x5D) + "通过".toByteArray(gb), tail = intArrayOf(0x5D))
        assertArrayEquals(intArrayOf(6, 12), HexDecoder.parseOffsets(data))
    }
}

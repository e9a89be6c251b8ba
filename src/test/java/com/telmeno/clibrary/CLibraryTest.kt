/*
 * The hex rules the device classes log and decode frames with (ByteUtils over CLibrary's natives,
 * served by the engine stand-in from target/native). Runs on the same Robolectric config as the
 * other engine tests (DeviceConnectTest): the native library loads once per class loader.
 */
package com.telmeno.clibrary

import app.util.ByteUtils
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CLibraryTest {

    @Test
    fun bytesAndHexTextRoundTrip() {
        val bytes = byteArrayOf(0x00, 0x7F, 0x80.toByte(), 0xFF.toByte())
        assertEquals("007F80FF", ByteUtils.bytesToHex(bytes))
        assertArrayEquals(bytes, CLibrary.hexStringToBytes(ByteUtils.bytesToHex(bytes)))
        // An odd number of digits is no byte string.
        assertNull(CLibrary.hexStringToBytes("ABC"))
    }

    @Test
    fun byteRangeReadsAsHexOrDecimalDigits() {
        val frame = CLibrary.hexStringToBytes("AA1234BB")
        assertEquals(4660, ByteUtils.parseByteRange(frame, 1, 3, true))
        assertEquals(1234, ByteUtils.parseByteRange(frame, 1, 3, false))
    }
}

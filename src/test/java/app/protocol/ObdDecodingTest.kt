/*
 * The decoding rules of CLibraryClient: PID scalings and units, trouble code letters and texts,
 * readiness bits, and what a short, garbled or refused answer gives.
 */
package app.protocol

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ObdDecodingTest {
    private fun value(item: Int, vararg bytes: Int, imperial: Boolean = false): String? {
        val client = CLibraryClient().apply { unitStandard = if (imperial) 1 else 0 }
        val it = CLibraryClient.ITEMS.getValue(item)
        return client.format(it, CLibraryClient.decode(it, ByteArray(bytes.size) { i -> bytes[i].toByte() }))
    }

    @Test
    fun pidScalings() {
        assertEquals("800", value(17, 0x0C, 0x80))          // rpm (256A+B)/4
        assertEquals("50", value(6, 0x5A))                  // coolant A-40
        assertEquals("100", value(5, 0xFF))                 // load A*100/255
        assertEquals("-100", value(7, 0x00))                // fuel trim (A-128)*100/128
        assertEquals("3.2", value(21, 0x01, 0x40))          // MAF (256A+B)/100
        assertEquals("6.5", value(19, 0x8D))                // timing A/2-64
        assertEquals("14.1", value(90, 0x37, 0x14))         // module voltage (256A+B)/1000
        assertEquals("0.45", value(24, 0x5A, 0x80))         // O2 sensor B1S1 voltage A/200
        assertEquals("0", value(25, 0x5A, 0x80))            // and its trim, byte B
        assertEquals("ON", value(1, 0x82, 0, 0, 0))         // MIL bit 7
        assertEquals("2", value(2, 0x82, 0, 0, 0))          // code count bits 0-6
        assertEquals("CL", value(4, 0x02, 0x00))            // fuel system
        assertEquals("62", value(18, 100, imperial = true)) // 100 km/h in mph
        assertEquals("212", value(6, 140, imperial = true)) // 100 °C in °F
        assertNull(value(17, 0x0C))                         // rpm needs two bytes
    }

    @Test
    fun oxygenSensorTrimIsListedWithoutTheFourBankLayout() {
        // The car supports PID 14 (bank 1 sensor 1) but not PID 1D.
        val client = CLibraryClient()
        client.setDevice(AdapterLink { "7E8 06 41 00 00 00 10 00 00\r\r>".toByteArray() })
        val names = client.pidList(null).getAsJsonArray("pids").map { it.asJsonObject["simpleName"].asString }
        assertEquals(listOf("O2S1", "SHRTFT1"), names)
    }

    @Test
    fun codeLettersAndTexts() {
        assertEquals("P0300", CLibraryClient.dtc(0x03, 0x00))
        assertEquals("C0123", CLibraryClient.dtc(0x41, 0x23))
        assertEquals("B1A01", CLibraryClient.dtc(0x9A, 0x01))
        assertEquals("U0100", CLibraryClient.dtc(0xC1, 0x00))
        assertEquals("Cylinder 2 Misfire Detected", CLibraryClient.dtcText("P0302")[0])
        assertEquals("Ignition system or misfire", CLibraryClient.dtcText("P0302")[2])
        val unknown = CLibraryClient.dtcText("P1234")
        assertEquals("Manufacturer specific", unknown[2])
        assertEquals("The fault Code is not found in the database", unknown[0])
    }

    @Test
    fun readinessBits() {
        // B: misfire, fuel and components supported, fuel incomplete; C: CAT, EVAP, O2S, HTR; D: CAT
        val spark = CLibraryClient.monitors(byteArrayOf(0, 0x27, 0x65, 0x01), false).map { it.asJsonObject }
        val status = spark.associate { it["simpleName"].asString to it["status"].asInt }
        assertEquals(mapOf("MIS" to 2, "FUEL" to 3, "CCM" to 2, "CAT" to 3, "HCAT" to 1, "EVAP" to 2, "AIR" to 1,
                "ACRF" to 1, "O2S" to 2, "HTR" to 2, "EGR" to 1), status)
        val diesel = CLibraryClient.monitors(byteArrayOf(0, 0x0F, 0x41, 0x40), true).map { it.asJsonObject["simpleName"].asString }
        assertEquals(listOf("MIS", "FUEL", "CCM", "HCCAT", "NCAT", "BP", "EGS", "PM", "EGR"), diesel)
    }

    @Test
    fun shortGarbledOrRefusedAnswers() {
        fun read(reply: String): Pair<String?, Int> {
            val client = CLibraryClient()
            client.setDevice(AdapterLink { (reply + "\r\r>").toByteArray() })
            val v = client.value(17, HashMap())
            return v?.get("value")?.asString to client.status
        }
        assertEquals("800" to CLibraryClient.OK, read("7E8 04 41 0C 0C 80 00 00 00"))
        assertEquals(null to CLibraryClient.FAILED, read("7E8 03 41 0C 0C 00 00 00 00"))
        assertEquals(null to CLibraryClient.FAILED, read("7E8 04 41 0C 0Z8 00"))
        assertEquals(null to CLibraryClient.NOT_SUPPORT, read("NO DATA"))
        assertEquals(null to CLibraryClient.NOT_SUPPORT, read("7E8 03 7F 01 12 00 00 00 00"))
        assertEquals(null to CLibraryClient.NO_DATA, read("SEARCHING...\rUNABLE TO CONNECT"))
    }
}

/*
 * The Room type converters that store lists and beans as text: what each writes reads back as
 * the same value, and what each gives for an empty (NULL) column.
 */
package com.telmeno.suichebao.db

import com.telmeno.suichebao.db.converters.InputModeMapConverters
import com.telmeno.suichebao.db.converters.IntListConverters
import com.telmeno.suichebao.db.converters.LongListConverters
import com.telmeno.suichebao.db.converters.StringDevicesConverters
import com.telmeno.suichebao.db.converters.StringListConverters
import com.telmeno.suichebao.db.converters.StringToListConverter
import com.telmeno.suichebao.db.converters.StringVehicleLConverters
import com.telmeno.suichebao.db.device.entity.BluetoothDevices
import com.telmeno.suichebao.db.vehicle.entity.VehicleL
import com.telmeno.suichebao.model.vehicle.InputMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * A plain JUnit class with no Robolectric runner, so every converter here is exercised on the JVM
 * alone.
 */
class ConvertersTest {

    @Test
    fun listsRoundTripAndANullColumnReadsBackEmpty() {
        val strings = StringListConverters()
        val longs = LongListConverters()
        val ints = IntListConverters()
        // Each list goes out through the converter's to-string method and back through its to-list
        // method, and list equality checks both the elements and their order.
        assertEquals(listOf("ECM", "TCM"), strings.stringToList(strings.stringToString(listOf("ECM", "TCM"))))
        assertEquals(listOf(1L, 2L), longs.longToList(longs.longToString(listOf(1L, 2L))))
        assertEquals(listOf(12, 13), ints.intToList(ints.intToString(listOf(12, 13))))
        // A NULL column gives an empty list rather than null, so readers of these columns get a
        // list.
        assertEquals(emptyList<String>(), strings.stringToList(null))
        assertEquals(emptyList<Long>(), longs.longToList(null))
        // The input-mode map converter follows the same rule and gives an empty map for NULL.
        assertEquals(emptyMap<String, InputMode>(), InputModeMapConverters().inputModeToMap(null))
    }

    @Test
    fun commaListJoinsAndSplitsAndKeepsNull() {
        val names = StringToListConverter()
        // The joined form has a bare comma and no spaces, so "a,b" splits back into exactly the
        // two names.
        assertEquals("a,b", names.convertToDatabaseValue(listOf("a", "b")))
        assertEquals(listOf("a", "b"), names.convertToEntityProperty("a,b"))
        // Unlike the list converters above, this converter keeps NULL as null.
        assertNull(names.convertToEntityProperty(null))
    }

    @Test
    fun emptyCommaListReadsBackEmpty() {
        val names = StringToListConverter()
        // Whatever the write side produces for no elements, the read side must turn it back into
        // an empty list.
        assertEquals(emptyList<String>(), names.convertToEntityProperty(names.convertToDatabaseValue(emptyList())))
    }

    @Test
    fun beansRoundTrip() {
        val device = BluetoothDevices(3L, "OBD-1", "AA:BB", "SN1", "1.2", "1.0.0")
        val devices = StringDevicesConverters()
        // assertEquals compares with equals, so the entity's equality decides which fields must
        // survive the text form.
        assertEquals(device, devices.stringToDevices(devices.devicesToString(device)))
        // The vehicle carries a nested list and a map, so the bean converter must carry those as
        // well.
        val car = VehicleL(7L, "Car", vin = "LVIN000001", deviceIds = listOf(3L),
            inputMode = mapOf("vin" to InputMode("vin", true, 1)))
        val cars = StringVehicleLConverters()
        assertEquals(car, cars.stringToVehicleL(cars.vehicleLToString(car)))
        // A NULL vehicle column reads back as null, not as an empty bean.
        assertNull(cars.stringToVehicleL(null))
    }
}

/*
 * A stand-in for the OBD adapter and the car behind it. onBytes takes what the app writes to the
 * adapter and gives back the adapter's answer, ELM327-style: text lines ending in "\r", then the
 * ">" prompt; a request split over several writes is answered once its "\r" has arrived. Every
 * answer is computed from a vehicle that a small JSON file describes: adapter name, firmware and
 * serial, whether it is a special-car adapter and its fast key; ignition; VIN and calibration ids;
 * the ECU ids on the CAN bus; stored, pending and permanent trouble codes with the freeze frame of
 * the first; mode 01 PID values, each a number, [[seconds, value], ...] points over time or raw hex;
 * readiness monitors; battery voltage (a number or points over time). The car speaks ISO 15765-4
 * CAN 11 bit; only the first ECU carries the data, the others answer with nothing stored. Clearing
 * the codes (mode 04) empties the stored and pending codes and the freeze frame, zeroes the
 * since-clear counters and sets the non-continuous monitors back to incomplete.
 */
package adapter

import org.json.JSONArray
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Locale

class VirtualAdapter(vehicleFile: File) {
    private val car = JSONObject(vehicleFile.readText())
    private val box = car.optJSONObject("adapter") ?: JSONObject()
    private val started = System.currentTimeMillis()
    private val input = StringBuilder()
    private val ecus = car.optJSONArray("ecus")?.let { a -> List(a.length()) { a.getString(it).uppercase() } } ?: listOf("7E8")
    private val dtcs = car.optJSONObject("dtcs") ?: JSONObject()
    private val stored = codes("stored")
    private val pending = codes("pending")
    private val permanent = codes("permanent")
    private val pids = hexKeys(car.optJSONObject("pids"))
    private val frame = car.optJSONObject("freezeFrame")
    private var freezeDtc: String? = frame?.optString("dtc")?.takeIf { it.isNotEmpty() } ?: stored.firstOrNull()?.takeIf { frame != null }
    private val freeze = hexKeys(frame?.optJSONObject("pids"))
    private val monitors = car.optJSONObject("monitors") ?: JSONObject()
    private val diesel = monitors.optString("ignition") == "compression"

    private var echo = true
    private var headers = false
    private var header = FUNCTIONAL
    private var receiveFilter: Int? = null
    private var linkOpen = false
    var sleepTime = 0
        private set
    private var upload: ByteArrayOutputStream? = null
    private var uploadSize = 0

    init {
        // A value this stand-in cannot encode fails here, not on the first request.
        pids.forEach { (pid, spec) -> bytes(pid, spec) }
        freeze.forEach { (pid, spec) -> bytes(pid, spec) }
    }

    fun onBytes(request: ByteArray): ByteArray {
        input.append(String(request, Charsets.ISO_8859_1))
        val end = input.indexOf("\r")
        if (end < 0) return ByteArray(0)
        val line = input.substring(0, end).trim()
        input.delete(0, end + 1)
        val text = (if (echo) line + "\r" else "") + answer(line).joinToString("\r") + "\r\r>"
        return text.toByteArray(Charsets.ISO_8859_1)
    }

    private fun answer(line: String): List<String> {
        val cmd = line.uppercase(Locale.ROOT).replace(" ", "")
        return when {
            cmd.startsWith("AT#") -> listOf(vendor(line.substring(3).trim()))
            cmd.startsWith("AT") -> listOf(at(cmd.substring(2)))
            // An odd-length request gets "?" here; an ELM327 takes a final single hex digit as the
            // number of responses to wait for, as in "010C1".
            cmd.isNotEmpty() && cmd.length % 2 == 0 && cmd.all { Character.digit(it, 16) >= 0 } -> obd(cmd)
            else -> listOf("?")
        }
    }

    /**
     * Any AT command not listed here gets "?", including some that an ELM327 accepts, such as ATD,
     * ATST and ATAT.
     */
    private fun at(c: String): String = when {
        c == "Z" -> {
            echo = true; headers = false; header = FUNCTIONAL; receiveFilter = null; linkOpen = false
            ident()
        }
        c == "I" -> ident()
        c == "@1" -> box.optString("name")
        c == "@2" -> box.optString("serial")
        c == "E0" || c == "E1" -> { echo = c == "E1"; "OK" }
        c == "H0" || c == "H1" -> { headers = c == "H1"; "OK" }
        // These are answered "OK" and then ignored. Bytes here are always separated by spaces and
        // lines never get a linefeed, whereas on an ELM327 S0 drops the spaces and L1 adds a
        // linefeed after each carriage return.
        c == "L0" || c == "L1" || c == "S0" || c == "S1" -> "OK"
        // The protocol number after SP is ignored and only the link is closed, unlike an ELM327,
        // which switches to the protocol that was asked for.
        c.startsWith("SP") || c == "PC" -> { linkOpen = false; "OK" }
        c == "RV" -> String.format(Locale.ROOT, "%.1fV", number(car.opt("battery") ?: 12.6))
        // Only a three-digit 11-bit header is taken. A six-digit 29-bit header, which an ELM327
        // accepts, has length 8 here and falls through to "?".
        c.startsWith("SH") && c.length == 5 -> { header = c.substring(2).toInt(16); "OK" }
        c == "CRA" -> { receiveFilter = null; "OK" }
        // Only a three-digit filter is taken; the eight-digit 29-bit form, which an ELM327
        // accepts, gets "?".
        c.startsWith("CRA") && c.length == 6 -> { receiveFilter = c.substring(3).toInt(16); "OK" }
        else -> "?"
    }

    private fun ident() = "ELM327 v" + box.optString("firmware", "1.0")

    private fun vendor(v: String): String {
        val word = v.uppercase(Locale.ROOT)
        return when {
            word == "SC" -> if (box.optBoolean("specialCar")) "1" else "0"
            word.startsWith("FK") -> box.optString("fastKey").ifEmpty { "NO DATA" }
            word.startsWith("SLEEP") -> word.substring(5).trim().toIntOrNull()?.let { sleepTime = it; "OK" } ?: "?"
            word == "UPGEND" -> if (upload?.size() == uploadSize) "OK" else "ERROR"
            word.startsWith("UPG") -> word.substringAfterLast(' ').toIntOrNull()?.let {
                upload = ByteArrayOutputStream(); uploadSize = it; "OK"
            } ?: "?"
            word.startsWith("W") -> {
                val (hex, sum) = word.substring(1).split(' ').let { it[0] to it.getOrElse(1) { "" } }
                val data = hexBytes(hex)
                val check = String.format(Locale.ROOT, "%02X", data.sumOf { it.toInt() and 0xFF } % 256)
                val target = upload
                if (target == null || !check.equals(sum, true)) "ERROR" else { target.write(data); "OK" }
            }
            else -> "?"
        }
    }

    // ── the car ─────────────────────────────────────────────────────────────────────────────────

    private fun obd(cmd: String): List<String> {
        if (!car.optBoolean("ignition", true)) return listOf("SEARCHING...", "UNABLE TO CONNECT")
        val lines = mutableListOf<String>()
        if (!linkOpen) lines += "SEARCHING..."
        linkOpen = true
        val req = hexBytes(cmd)
        for ((i, id) in ecus.withIndex()) {
            val rx = id.toInt(16)
            if (header != FUNCTIONAL && header + 8 != rx) continue
            if (receiveFilter != null && receiveFilter != rx) continue
            respond(i == 0, req)?.let { lines += frames(id, it) }
        }
        if (lines.none { it != "SEARCHING..." }) lines += "NO DATA"
        return lines
    }

    /** The positive (or 7F negative) answer of one ECU; null when it stays silent. */
    private fun respond(engine: Boolean, req: ByteArray): ByteArray? {
        val mode = req[0].toInt() and 0xFF
        val arg = req.getOrNull(1)?.toInt()?.and(0xFF)
        return when (mode) {
            0x01 -> {
                val out = ByteArrayOutputStream().apply { write(0x41) }
                for (i in 1 until req.size) {
                    val pid = req[i].toInt() and 0xFF
                    val data = mode01(engine, pid) ?: continue
                    out.write(pid); out.write(data)
                }
                out.toByteArray().takeIf { it.size > 1 }
            }
            0x02 -> if (!engine || arg == null) null else mode02(arg)?.let { byteArrayOf(0x42, arg.toByte(), 0) + it }
            0x03, 0x07, 0x0A -> {
                val list = if (!engine) emptyList() else when (mode) { 0x03 -> stored; 0x07 -> pending; else -> permanent }
                byteArrayOf((mode + 0x40).toByte(), list.size.toByte()) + list.flatMap { dtcBytes(it).toList() }
            }
            0x04 -> { if (engine) clear(); byteArrayOf(0x44) }
            0x09 -> if (!engine || arg == null) null else mode09(arg)?.let { byteArrayOf(0x49, arg.toByte()) + it }
            else -> byteArrayOf(0x7F, mode.toByte(), 0x11)
        }
    }

    private fun mode01(engine: Boolean, pid: Int): ByteArray? {
        val supported = if (engine) pids.keys + setOf(0x01, 0x41) else setOf(0x01)
        return when {
            pid % 0x20 == 0 -> bitmap(pid, supported)
            pid !in supported -> null
            pid == 0x01 -> if (engine) readiness(((if (stored.isEmpty()) 0 else 0x80) or stored.size).toByte()) else ByteArray(4)
            pid == 0x41 -> readiness(0)
            else -> bytes(pid, pids.getValue(pid))
        }
    }

    private fun mode02(pid: Int): ByteArray? = when {
        pid % 0x20 == 0 -> bitmap(pid, freeze.keys + 0x02)
        pid == 0x02 -> freezeDtc?.let { dtcBytes(it) } ?: ByteArray(2)
        freezeDtc == null -> null
        else -> freeze[pid]?.let { bytes(pid, it) }
    }

    private fun mode09(pid: Int): ByteArray? {
        val vin = car.optString("vin")
        val cal = car.optJSONArray("calibrations") ?: JSONArray()
        val ids = List(cal.length()) { cal.getJSONObject(it) }
        return when (pid) {
            0x00 -> bitmap(0, setOfNotNull(0x02.takeIf { vin.isNotEmpty() }, 0x04.takeIf { ids.isNotEmpty() }, 0x06.takeIf { ids.isNotEmpty() }))
            0x02 -> if (vin.isEmpty()) null else byteArrayOf(1) + vin.toByteArray(Charsets.ISO_8859_1)
            0x04 -> if (ids.isEmpty()) null else byteArrayOf(ids.size.toByte()) +
                    ids.flatMap { it.getString("id").toByteArray(Charsets.ISO_8859_1).copyOf(16).toList() }
            0x06 -> if (ids.isEmpty()) null else byteArrayOf(ids.size.toByte()) + ids.flatMap { hexBytes(it.getString("cvn")).toList() }
            else -> null
        }
    }

    /** Support map of PIDs base+1 .. base+0x20; answered only while higher PIDs exist. */
    private fun bitmap(base: Int, supported: Set<Int>): ByteArray? {
        if (base > 0 && supported.none { it > base }) return null
        val map = ByteArray(4)
        for (p in supported.filter { it in base + 1..base + 0x20 } + listOfNotNull((base + 0x20).takeIf { n -> supported.any { it > n } })) {
            val bit = p - base - 1
            map[bit / 8] = (map[bit / 8].toInt() or (0x80 shr (bit % 8))).toByte()
        }
        return map
    }

    /** Bytes A-D of PIDs 01/41: bit 3 of B for compression ignition; supported and incomplete bits. */
    private fun readiness(a: Byte): ByteArray {
        var b = if (diesel) 0x08 else 0
        var c = 0
        var d = 0
        for ((i, name) in COMMON.withIndex()) when (monitors.optString(name)) {
            "complete" -> b = b or (1 shl i)
            "incomplete" -> b = b or (1 shl i) or (1 shl (i + 4))
        }
        for ((i, name) in (if (diesel) DIESEL else SPARK).withIndex()) when (monitors.optString(name)) {
            "complete" -> c = c or (1 shl i)
            "incomplete" -> { c = c or (1 shl i); d = d or (1 shl i) }
        }
        return byteArrayOf(a, b.toByte(), c.toByte(), d.toByte())
    }

    private fun clear() {
        stored.clear()
        pending.clear()
        freezeDtc = null
        freeze.clear()
        for (pid in listOf(0x21, 0x30, 0x31, 0x4D, 0x4E)) if (pid in pids) pids[pid] = 0.0
        for (name in monitors.keys().asSequence().toList()) {
            if (name !in COMMON && monitors.optString(name) == "complete") monitors.put(name, "incomplete")
        }
    }

    /** ISO 15765 frames behind the CAN id (headers on), or the bare data (headers off). */
    private fun frames(id: String, p: ByteArray): List<String> {
        fun line(bytes: ByteArray) = bytes.joinToString(" ") { String.format(Locale.ROOT, "%02X", it.toInt() and 0xFF) }
        if (p.size <= 7) return listOf(if (headers) "$id " + line((byteArrayOf(p.size.toByte()) + p).copyOf(8)) else line(p))
        if (!headers) {
            return listOf(String.format(Locale.ROOT, "%03X", p.size)) + p.toList().chunked(7)
                .mapIndexed { n, chunk -> "${n % 16}: " + line(chunk.toByteArray()) }
        }
        val out = mutableListOf("$id " + line(byteArrayOf((0x10 or (p.size shr 8)).toByte(), p.size.toByte()) + p.copyOf(6)))
        var n = 1
        for (i in 6 until p.size step 7) {
            out += "$id " + line((byteArrayOf((0x20 or (n++ and 0x0F)).toByte()) + p.copyOfRange(i, minOf(i + 7, p.size))).copyOf(8))
        }
        return out
    }

    // ── values ──────────────────────────────────────────────────────────────────────────────────

    private fun seconds() = (System.currentTimeMillis() - started) / 1000.0

    /** A number, or the value the [[seconds, value], ...] points give now (held after the last). */
    private fun number(spec: Any): Double = when (spec) {
        is Number -> spec.toDouble()
        is JSONArray -> {
            val t = seconds()
            val points = List(spec.length()) { spec.getJSONArray(it) }
            val after = points.indexOfFirst { it.getDouble(0) > t }
            when (after) {
                -1 -> points.last().getDouble(1)
                0 -> points.first().getDouble(1)
                else -> {
                    val (p0, p1) = points[after - 1] to points[after]
                    val f = (t - p0.getDouble(0)) / (p1.getDouble(0) - p0.getDouble(0))
                    p0.getDouble(1) + f * (p1.getDouble(1) - p0.getDouble(1))
                }
            }
        }
        else -> error("not a number: $spec")
    }

    private fun bytes(pid: Int, spec: Any): ByteArray = if (spec is String) hexBytes(spec) else encode(pid, number(spec))

    /** SAE J1979 scalings, inverted: the physical value to the PID's data bytes. */
    private fun encode(pid: Int, v: Double): ByteArray = when (pid) {
        0x04, 0x11, 0x2C, 0x2E, 0x2F, 0x45 -> one(v * 255 / 100)
        0x05, 0x0F, 0x46 -> one(v + 40)
        0x06, 0x07, 0x08, 0x09, 0x2D -> one(v * 128 / 100 + 128)
        0x0A -> one(v / 3)
        0x0B, 0x0D, 0x1C, 0x30, 0x33, 0x51 -> one(v)
        0x0C -> two(v * 4)
        0x0E -> one((v + 64) * 2)
        0x10 -> two(v * 100)
        0x1F, 0x21, 0x31, 0x4D, 0x4E -> two(v)
        0x22 -> two(v / 0.079)
        0x23 -> two(v / 10)
        0x3C, 0x3D, 0x3E, 0x3F -> two((v + 40) * 10)
        0x42 -> two(v * 1000)
        0x43 -> two(v * 255 / 100)
        else -> error(String.format(Locale.ROOT, "PID %02X: give its value as raw hex", pid))
    }

    private fun one(x: Double) = byteArrayOf(Math.round(x).coerceIn(0, 255).toByte())

    private fun two(x: Double) = Math.round(x).coerceIn(0, 65535).let { byteArrayOf((it shr 8).toByte(), it.toByte()) }

    private fun codes(kind: String) = dtcs.optJSONArray(kind)?.let { a -> MutableList(a.length()) { a.getString(it).uppercase() } } ?: mutableListOf()

    private fun hexKeys(o: JSONObject?): MutableMap<Int, Any> =
        o?.keys()?.asSequence()?.associateTo(LinkedHashMap()) { it.toInt(16) to o.get(it) } ?: LinkedHashMap()

    private fun dtcBytes(code: String): ByteArray {
        val a = ("PCBU".indexOf(code[0]) shl 6) or (code[1].digitToInt() shl 4) or code[2].digitToInt(16)
        return byteArrayOf(a.toByte(), code.substring(3, 5).toInt(16).toByte())
    }

    private fun hexBytes(hex: String) = ByteArray(hex.length / 2) { hex.substring(2 * it, 2 * it + 2).toInt(16).toByte() }

    private companion object {
        const val FUNCTIONAL = 0x7DF
        val COMMON = listOf("MIS", "FUEL", "CCM")
        val SPARK = listOf("CAT", "HCAT", "EVAP", "AIR", "ACRF", "O2S", "HTR", "EGR")
        val DIESEL = listOf("HCCAT", "NCAT", "-", "BP", "-", "EGS", "PM", "EGR")
    }
}

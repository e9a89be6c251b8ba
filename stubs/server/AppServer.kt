/*
 * The app's server as a stand-in. app.do reads its command from cmd and its request from params,
 * which the app's interceptor encodes (the APLibrary encoding, see Codec); every answer of app.do
 * and upload.do goes back encoded the same way, as the app's response interceptor expects. The
 * answers are computed from the data files (brands, models, oil prices, maintenance documents,
 * videos, library versions, BMW type keys, pages) and from what was stored before (uploads,
 * feedback, hidden info). It also serves the web pages the app opens as plain pages.
 */
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.io.File
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.Base64
import java.util.Calendar

/** The encoding of the app's server traffic: UTF-8 bytes XOR 0x5A, then Base64 (as the APLibrary stand-in). */
internal object Codec {
    private fun xor(bytes: ByteArray) = ByteArray(bytes.size) { (bytes[it].toInt() xor 0x5A).toByte() }
    fun encode(text: String): String = Base64.getEncoder().encodeToString(xor(text.toByteArray()))
    fun decode(text: String): String = String(xor(Base64.getDecoder().decode(text.trim())))
}

internal class AppServer(private val tokens: StsTokens, private val files: FileStore) {

    private val gson = GsonBuilder().disableHtmlEscaping().create()
    private val store get() = StandInServer.storeDir

    private fun data(name: String): JsonElement = JsonParser.parseString(File(StandInServer.dataDir, name).readText())
    private fun JsonObject.str(key: String): String = get(key)?.takeIf { it.isJsonPrimitive }?.asString.orEmpty()
    private fun JsonElement.objects(): List<JsonObject> = asJsonArray.map { it.asJsonObject }

    private fun ok(data: Any?) = mapOf("status" to 0, "errorMsg" to "", "data" to data)
    private fun fail(status: Int, message: String) = mapOf("status" to status, "errorMsg" to message)

    fun handle(request: Request): Response {
        val path = request.path
        return when {
            path.endsWith("/app.do") -> encoded(command(request))
            path == "/ocbs/upload.do" -> encoded(upload(request))
            path.startsWith("/upload/") -> File(store, URLDecoder.decode(path, "UTF-8").removePrefix("/")).let {
                if (it.isFile) Response(200, "application/octet-stream", it.readBytes()) else notFound()
            }
            path == "/suichebao/index.html" -> html(indexPage())
            path.startsWith("/suichebao/docs/") -> documentPage(path)?.let { html(it) } ?: notFound()
            path.startsWith("/privacy-policy/") -> data("pages.json").asJsonObject[path.substringAfterLast('/')]
                ?.let { html(page(it.asJsonObject, "")) } ?: notFound()
            else -> notFound()
        }
    }

    private fun encoded(answer: Any) = Response(200, "text/plain; charset=utf-8", Codec.encode(gson.toJson(answer)).toByteArray())
    private fun html(text: String) = Response(200, "text/html; charset=utf-8", text.toByteArray())
    private fun notFound() = Response(404, "text/plain", "Not found".toByteArray())

    private fun command(request: Request): Any {
        val params = try {
            request.query["params"]?.let { JsonParser.parseString(Codec.decode(it)).asJsonObject } ?: JsonObject()
        } catch (e: Exception) {
            return fail(1001, "params could not be decoded")
        }
        return when (request.query["cmd"]?.toIntOrNull()) {
            201 -> feedback(params)
            402 -> vehicleVersions(params)
            406 -> stsToken()
            409 -> ok(data("videos.json").objects().map { v ->
                mapOf("videoId" to v.str("videoId"), "name" to v.str("name"), "theCover" to v.str("theCover"))
            })
            412 -> oilPrice(params.str("province"))
            413 -> categories(params.str("categoryName"))
            414 -> documents(params.str("categoryName"))
            416 -> bmwAutoVin(params.str("vin"), params.str("bmwVIN"))
            417 -> specialCarHelp(params.str("model"), params.str("language"))
            501 -> hiddenInfo(params).let { it.parentFile.mkdirs(); it.writeText(params.str("info")); ok("saved") }
            502 -> hiddenInfo(params).let {
                ok(if (it.isFile) mapOf("status" to "0", "info" to it.readText()) else mapOf("status" to "1"))
            }
            503 -> vinInfo(params.str("vin").uppercase())
            else -> fail(1002, "Unknown command ${request.query["cmd"]}")
        }
    }

    // ---- feedback and uploads ----

    @Synchronized
    private fun upload(request: Request): Any {
        val tag = request.query["tag"].orEmpty().ifEmpty { "misc" }.replace(Regex("[^A-Za-z0-9_-]"), "_")
        val boundary = request.headers["content-type"].orEmpty().substringAfter("boundary=", "").trim('"')
        val text = String(request.body, Charsets.ISO_8859_1)
        val part = text.split("--$boundary").drop(1).takeWhile { !it.startsWith("--") }.map { it.removePrefix("\r\n") }
            .firstOrNull { Regex("\\bname=\"file\"").containsMatchIn(it.substringBefore("\r\n\r\n")) }
            ?: return fail(1007, "No file part in the upload")
        val named = Regex("filename=\"([^\"]*)\"").find(part.substringBefore("\r\n\r\n"))?.groupValues?.get(1)
        val fileName = String((named ?: request.query["fileName"].orEmpty()).toByteArray(Charsets.ISO_8859_1))
            .substringAfterLast('/').ifEmpty { "file" }
        val folder = File(store, "upload/$tag").apply { mkdirs() }
        val stored = "${(folder.list()?.size ?: 0) + 1}_$fileName"
        File(folder, stored).writeBytes(part.substringAfter("\r\n\r\n").removeSuffix("\r\n").toByteArray(Charsets.ISO_8859_1))
        return mapOf("status" to 0, "errorMsg" to "", "name" to "/upload/$tag/$stored")
    }

    @Synchronized
    private fun feedback(params: JsonObject): Any {
        if (params.str("faultDesc").isBlank()) return fail(1006, "The feedback has no description")
        val attachments = params.str("photos").split('|') + params.str("feedbackFile")
        val missing = attachments.filter { it.isNotEmpty() && !File(store, it.removePrefix("/")).isFile }
        if (missing.isNotEmpty()) return fail(1005, "Attachments not uploaded: ${missing.joinToString()}")
        val folder = File(store, "feedback").apply { mkdirs() }
        val id = (folder.list()?.size ?: 0) + 1
        File(folder, "$id.json").writeText(gson.toJson(params))
        return ok(id)
    }

    private fun hiddenInfo(params: JsonObject) =
        File(store, "hidden/" + "${params.str("vin")}_${params.str("sysdentInfo")}".replace(Regex("[^A-Za-z0-9_-]"), "_") + ".txt")

    // ---- vehicle libraries, help documents and their STS token ----

    private fun stsToken(): Any {
        val token = tokens.issue()
        val expiration = java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", java.util.Locale.US)
            .apply { timeZone = java.util.TimeZone.getTimeZone("UTC") }.format(java.util.Date(token.expires))
        return mapOf(
            "StatusCode" to 200, "status" to "0", "AccessKeyId" to token.accessKeyId,
            "AccessKeySecret" to token.secret, "SecurityToken" to token.securityToken, "Expiration" to expiration
        )
    }

    /** One downloadable version as the app reads it, with the size and MD5 of the archive stored under [key]. */
    private fun version(entry: JsonObject, key: String): Map<String, String>? = files.archive(key)?.let {
        mapOf(
            "description" to entry.str("description"), "version" to entry.str("version"),
            "downloadUrl" to key, "fileSize" to it.bytes.size.toString(), "md5" to it.md5
        )
    }

    private fun vehicleVersions(params: JsonObject): Any {
        val wanted = params["data"]?.takeIf { it.isJsonArray }?.objects() ?: return mapOf("status" to "1", "softwares" to emptyList<Any>())
        val catalog = data("versions.json").objects()
        val softwares = wanted.flatMap { item ->
            catalog.filter { it.str("type") == item.str("type") }.map { software ->
                val tag = software.str("tag")
                val names = software["names"].asJsonObject
                val language = item.str("language").takeIf { names.has(it) } ?: "en"
                mapOf(
                    "type" to software["type"].asInt, "tag" to tag,
                    "data" to listOf(mapOf(
                        "language" to language, "names" to names[language], "icon" to "",
                        "versions" to software["versions"].objects().mapNotNull { v ->
                            version(v, FileStore.libraryKey(tag, v.str("version")))
                        }
                    ))
                )
            }
        }.distinctBy { it["tag"] }
        return mapOf("status" to "0", "softwares" to softwares)
    }

    private fun specialCarHelp(model: String, language: String): Any {
        val software = data("versions.json").objects().firstOrNull { it.str("tag") == model } ?: return ok(emptyList<Any>())
        val versions = software["help"].objects().mapNotNull { version(it, FileStore.helpKey(model, it.str("version"))) }
        return ok(listOf(mapOf("language" to language, "versions" to versions)))
    }

    // ---- oil prices, maintenance documents, BMW type keys ----

    private fun oilPrice(province: String): Any {
        val rows = data("oil_prices.json").objects()
        // No province chosen yet: the first province of the file.
        val row = if (province.isEmpty()) rows.first() else rows.firstOrNull {
            province.startsWith(it.str("province")) || it.str("province").startsWith(province)
        } ?: return fail(1004, "No prices for province $province")
        return ok(mapOf(
            "city" to row.str("province"), "p92" to row.str("p92"), "p95" to row.str("p95"),
            "p98" to row.str("p98"), "p0" to row.str("p0")
        ))
    }

    private val maintenance get() = data("maintenance.json").asJsonObject

    private fun categories(name: String): Any {
        val categories = maintenance["categories"].asJsonObject
        val children = categories[name]?.asJsonArray ?: JsonArray()
        return ok(children.map { it.asString }.map {
            mapOf("categoryName" to it, "whether" to if (categories.has(it)) 1 else 2)
        })
    }

    private fun documents(name: String): Any {
        val documents = maintenance["documents"].asJsonObject[name]?.objects().orEmpty()
        if (documents.isEmpty()) return ok(listOf(mapOf("name" to name, "path" to "", "type" to 1)))
        return ok(documents.mapIndexed { i, document ->
            mapOf("name" to document.str("name"), "path" to "/suichebao/docs/${URLEncoder.encode(name, "UTF-8")}/$i.html", "type" to 0)
        })
    }

    private fun bmwAutoVin(serial: String, typeKey: String): Any {
        val rows = data("bmw_autovin.json").objects().filter { it.str("type") == typeKey }
        // The serial (last seven characters) dates the car; an unknown serial leaves every date of the type.
        val dated = rows.filter { serial >= it.str("serialFrom") && serial <= it.str("serialTo") }.ifEmpty { rows }
        return ok(dated.map {
            mapOf("PRODUCTIONDATEMONTH" to it.str("month"), "PRODUCTIONDATEYEAR" to it.str("year"), "TYPSCHLUESSEL" to typeKey)
        })
    }

    // ---- VIN decoding ----

    private fun vinInfo(vin: String): Any {
        fun failed(status: Int, message: String) = mapOf("status" to status, "errorMsg" to message)
        if (!Regex("[A-HJ-NPR-Z0-9]{17}").matches(vin)) return failed(1, "A VIN has 17 letters and digits without I, O and Q")
        // North American and Chinese VINs carry a check digit in the ninth place.
        if (vin[0] in "12345L" && checkDigit(vin) != vin[8]) return failed(2, "The VIN's check digit does not match")
        val wmi = vin.take(3)
        val brand = data("brands.json").asJsonObject[wmi]?.asJsonObject ?: return failed(3, "Unknown manufacturer $wmi")
        val model = data("models.json").objects()
            .filter { it.str("wmi") == wmi && vin.substring(3).startsWith(it.str("vds")) }
            .maxByOrNull { it.str("vds").length }
        val info = (model?.deepCopy() ?: JsonObject()).apply {
            remove("wmi"); remove("vds")
            addProperty("vin", vin)
            addProperty("brand", brand.str("brand"))
            addProperty("make", brand.str("make"))
            addProperty("years", modelYear(vin[9]).toString())
        }
        return mapOf("status" to 0, "errorMsg" to "", "data" to listOf(info))
    }

    private fun checkDigit(vin: String): Char {
        val letters = "ABCDEFGHJKLMNPRSTUVWXYZ"
        val values = "12345678123457923456789"
        val weights = intArrayOf(8, 7, 6, 5, 4, 3, 2, 10, 0, 9, 8, 7, 6, 5, 4, 3, 2)
        val sum = vin.indices.sumOf { i ->
            val c = vin[i]
            (if (c.isDigit()) c - '0' else values[letters.indexOf(c)] - '0') * weights[i]
        }
        return if (sum % 11 == 10) 'X' else '0' + sum % 11
    }

    /** The tenth character's year in the 30-year cycle, the latest one not after next year. */
    private fun modelYear(code: Char): Int {
        val offset = "ABCDEFGHJKLMNPRSTVWXY123456789".indexOf(code)
        if (offset < 0) return 0
        val limit = Calendar.getInstance().get(Calendar.YEAR) + 1
        var year = 1980 + offset
        while (year + 30 <= limit) year += 30
        return year
    }

    // ---- pages ----

    private fun escape(text: String) = text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")

    private fun section(id: String, title: String, body: String) =
        "<section id=\"$id\"><h1>${escape(title)}</h1>$body</section>\n"

    private fun paragraphs(page: JsonObject) = page["paragraphs"].asJsonArray.joinToString("") { "<p>${escape(it.asString)}</p>" }

    /** A plain page with a Back button that asks the app's JS bridge to close the web view. */
    private fun page(content: JsonObject?, sections: String, script: String = ""): String =
        "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\">" +
            "<title>${escape(content?.str("title") ?: "Suichebao")}</title>" +
            "<style>section.routed{display:none}section.routed.on{display:block}</style></head><body>\n" +
            "<button id=\"back\" onclick=\"window.nativeFunction&&nativeFunction.postMessage(" +
            "JSON.stringify({functionName:'nativeFunctionPopViewController'}))\">Back</button>\n" +
            (content?.let { section("content", it.str("title"), paragraphs(it)) } ?: "") + sections + script + "</body></html>\n"

    /** The single page the app opens with #/carmaintenanceguide, #/videolist and #/videodetail?videoId=N. */
    private fun indexPage(): String {
        val guide = data("pages.json").asJsonObject["guide"].asJsonObject
        val videos = data("videos.json").objects()
        val sections = section("carmaintenanceguide", guide.str("title"), paragraphs(guide)) +
            section("videolist", "Videos", "<ul>" + videos.joinToString("") {
                "<li><a href=\"#/videodetail?videoId=${it.str("videoId")}\">${escape(it.str("name"))}</a></li>"
            } + "</ul>") +
            videos.joinToString("") { section("videodetail-${it.str("videoId")}", it.str("name"), "<p>${escape(it.str("text"))}</p>") }
        val script = "<script>function show(){var h=location.hash.replace('#/','');" +
            "var id=h.indexOf('videodetail')==0?'videodetail-'+(h.split('videoId=')[1]||''):h;" +
            "var s=document.querySelectorAll('section');for(var i=0;i<s.length;i++)s[i].className='routed'+(s[i].id==id?' on':'');}" +
            "window.onhashchange=show;show();</script>\n"
        return page(null, sections, script)
    }

    private fun documentPage(path: String): String? {
        val category = URLDecoder.decode(path.removePrefix("/suichebao/docs/").substringBefore('/'), "UTF-8")
        val index = path.substringAfterLast('/').removeSuffix(".html").toIntOrNull() ?: return null
        val document = maintenance["documents"].asJsonObject[category]?.objects()?.getOrNull(index) ?: return null
        val steps = document["steps"].asJsonArray.joinToString("", "<ol>", "</ol>") { "<li>${escape(it.asString)}</li>" }
        return page(null, section("document", "$category: ${document.str("name")}", steps))
    }
}

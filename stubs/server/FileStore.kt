/*
 * File-store stand-in for the OSS bucket the app downloads vehicle libraries and help documents
 * from. It answers GetObject as OSS does: the request must carry an STS key the server stand-in
 * issued (cmd 406) and not yet expired, its security token, and an OSS V1 signature made with that
 * key's secret; a Range "bytes=N-" or "bytes=N-M" gives 206 with that part, an unsatisfiable range
 * the whole object; errors are OSS error documents (NoSuchKey, AccessDenied, ...). The objects are
 * the archives the versions list names, built from the data folder: a library archive holds the
 * files of libraries/<TAG>/ under <TAG>/, its VERSION and a data block that brings it over the 1 MiB
 * the app requires of a library; a help archive holds the files of help/<TAG>/.
 */
package server

import java.io.ByteArrayOutputStream
import java.io.File
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.Random
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/** The STS keys the server stand-in hands out, with their secret, token and expiry. */
internal class StsTokens {
    class Token(val accessKeyId: String, val secret: String, val securityToken: String, val expires: Long)

    private val issued = ConcurrentHashMap<String, Token>()
    private val random = SecureRandom()

    private fun text(bytes: Int) = ByteArray(bytes).also { random.nextBytes(it) }
        .joinToString("") { "%02x".format(it) }

    fun issue(validMillis: Long = 2 * 3600_000L): Token =
        Token("STS." + text(8), text(16), text(32), System.currentTimeMillis() + validMillis)
            .also { issued[it.accessKeyId] = it }

    operator fun get(accessKeyId: String): Token? = issued[accessKeyId]
}

internal class FileStore(private val tokens: StsTokens) {

    class Archive(val bytes: ByteArray) {
        val md5: String = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02x".format(it) }
    }

    private val archives = ConcurrentHashMap<String, Archive>()

    /** The archive stored under [key], built on first use; null when the data folder has none. */
    fun archive(key: String): Archive? {
        archives[key]?.let { return it }
        val parts = key.split('/')
        if (parts.size != 4) return null
        val (kind, tag, version) = parts
        val bytes = when {
            kind == "vehicle" && parts[3] == libraryName(tag, version) ->
                zip(File(StandInServer.dataDir, "libraries/$tag"), "$tag/") { out ->
                    out.putNextEntry(entry("$tag/VERSION")); out.write(version.toByteArray())
                    out.putNextEntry(entry("$tag/DATA.BIN"))
                    out.write(ByteArray(LIBRARY_BLOCK).also { Random(key.hashCode().toLong()).nextBytes(it) })
                }
            kind == "help" && parts[3] == helpName(tag, version) -> zip(File(StandInServer.dataDir, "help/$tag"), "") {}
            else -> null
        } ?: return null
        return Archive(bytes).also { archives[key] = it }
    }

    private fun entry(name: String) = ZipEntry(name).apply { time = FIXED_TIME }

    private fun zip(folder: File, prefix: String, extra: (ZipOutputStream) -> Unit): ByteArray? {
        if (!folder.isDirectory) return null
        val buffer = ByteArrayOutputStream()
        ZipOutputStream(buffer).use { out ->
            folder.walkTopDown().filter { it.isFile }.sortedBy { it.path }.forEach {
                out.putNextEntry(entry(prefix + it.relativeTo(folder).invariantSeparatorsPath))
                out.write(it.readBytes())
            }
            extra(out)
        }
        return buffer.toByteArray()
    }

    fun handle(request: Request): Response {
        // Virtual-host style (bucket.endpoint/key) as the SDK sends it, or path style (endpoint/bucket/key).
        val virtualHost = request.host.endsWith(".$ENDPOINT")
        val bucket = if (virtualHost) request.host.substringBefore('.') else request.path.trimStart('/').substringBefore('/')
        val encodedKey = if (virtualHost) request.path.trimStart('/') else request.path.trimStart('/').substringAfter('/')
        val key = java.net.URLDecoder.decode(encodedKey.replace("+", "%2B"), "UTF-8")
        if (request.method != "GET") return error(405, "MethodNotAllowed", "Only GetObject is served")
        if (bucket != BUCKET) return error(404, "NoSuchBucket", "The bucket does not exist: $bucket")

        val authorization = request.headers["authorization"]
            ?: return error(403, "AccessDenied", "Anonymous access is forbidden for this operation")
        val accessKeyId = authorization.removePrefix("OSS ").substringBefore(':')
        val token = tokens[accessKeyId]
            ?: return error(403, "InvalidAccessKeyId", "The OSS Access Key Id you provided does not exist")
        if (System.currentTimeMillis() > token.expires) return error(403, "SecurityTokenExpired", "The security token has expired")
        if (request.headers["x-oss-security-token"] != token.securityToken) {
            return error(403, "InvalidSecurityToken", "The security token does not match the access key")
        }
        val ossHeaders = request.headers.filterKeys { it.startsWith("x-oss-") }.toSortedMap()
            .entries.joinToString("") { "${it.key}:${it.value}\n" }
        val toSign = "${request.method}\n${request.headers["content-md5"].orEmpty()}\n" +
            "${request.headers["content-type"].orEmpty()}\n${request.headers["date"].orEmpty()}\n" +
            "$ossHeaders/$bucket/$key"
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(token.secret.toByteArray(), "HmacSHA1")) }
        val expected = Base64.getEncoder().encodeToString(mac.doFinal(toSign.toByteArray()))
        if (authorization.substringAfter(':') != expected) {
            return error(403, "SignatureDoesNotMatch", "The request signature we calculated does not match the signature you provided")
        }

        val archive = archive(key) ?: return error(404, "NoSuchKey", "The specified key does not exist.")
        val total = archive.bytes.size
        val headers = mutableMapOf(
            "ETag" to "\"${archive.md5.uppercase()}\"",
            "Last-Modified" to httpDate(FIXED_TIME),
            "Accept-Ranges" to "bytes",
            "x-oss-request-id" to requestId()
        )
        val range = Regex("bytes=(\\d+)-(\\d*)").matchEntire(request.headers["range"].orEmpty())
        val first = range?.groupValues?.get(1)?.toLongOrNull()
        val last = range?.groupValues?.get(2)?.toLongOrNull()?.coerceAtMost(total - 1L) ?: (total - 1L)
        // As OSS does, a range it cannot satisfy is ignored and the whole object is sent.
        if (first == null || first >= total || first > last) return Response(200, TYPE, archive.bytes, headers)
        headers["Content-Range"] = "bytes $first-$last/$total"
        return Response(206, TYPE, archive.bytes.copyOfRange(first.toInt(), last.toInt() + 1), headers)
    }

    private fun error(status: Int, code: String, message: String): Response {
        val id = requestId()
        val xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error>\n  <Code>$code</Code>\n" +
            "  <Message>$message</Message>\n  <RequestId>$id</RequestId>\n  <HostId>$BUCKET.$ENDPOINT</HostId>\n</Error>\n"
        return Response(status, "application/xml", xml.toByteArray(), mapOf("x-oss-request-id" to id))
    }

    private fun requestId() = "%016X".format(Random().nextLong())

    private fun httpDate(time: Long) = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("GMT") }.format(Date(time))

    companion object {
        const val BUCKET = "telmeno"
        const val ENDPOINT = "oss-cn-hongkong.aliyuncs.com"
        private const val TYPE = "application/zip"
        private const val LIBRARY_BLOCK = 1280 * 1024
        private const val FIXED_TIME = 1_700_000_000_000L

        fun libraryName(tag: String, version: String) = "${tag}_$version.zip"
        fun helpName(tag: String, version: String) = "${tag}_help_$version.zip"
        fun libraryKey(tag: String, version: String) = "vehicle/$tag/$version/${libraryName(tag, version)}"
        fun helpKey(tag: String, version: String) = "help/$tag/$version/${helpName(tag, version)}"
    }
}

/*
 * Stand-in for the app's own server and for the Alibaba OSS bucket it downloads vehicle libraries
 * from; neither can be had. One listener on 127.0.0.1 acts as the JVM's HTTP and HTTPS proxy
 * (http.proxyHost/Port and https.proxyHost/Port, which OkHttp honours): plain requests arrive in
 * absolute form, HTTPS ones through CONNECT, after which it speaks TLS itself with a certificate it
 * makes for the hosts it answers (Tls). It never connects anywhere: requests for the bucket's host
 * go to FileStore (whose bodies it sends at a network's pace, so a download takes a while), all
 * others to AppServer. Data files are read from stubs/server/data (property
 * standin.data); uploads, feedback and hidden info are stored under target/standin (property
 * standin.store), so what was stored before survives a restart.
 */
package server

import java.io.BufferedInputStream
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.net.BindException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URI
import java.net.URLDecoder
import javax.net.ssl.SSLSocket

object StandInServer {

    val dataDir: File get() = File(System.getProperty("standin.data", "stubs/server/data"))
    val storeDir: File get() = File(System.getProperty("standin.store", "target/standin"))

    private const val PACE_BYTES = 16 * 1024
    private var listener: ServerSocket? = null
    internal val tokens = StsTokens()
    private val files by lazy { FileStore(tokens) }
    private val app by lazy { AppServer(tokens, files) }

    /**
     * Listens on http.proxyPort when that is set (a free port otherwise) and makes the JVM send its
     * HTTP and HTTPS traffic here. When the port is taken, a stand-in started earlier in this JVM
     * (another Robolectric sandbox) already serves it and is used as it is. Returns the port.
     */
    @Synchronized
    fun start(): Int {
        listener?.let { return it.localPort }
        val configured = System.getProperty("http.proxyPort")?.toIntOrNull()
        val port = try {
            val socket = ServerSocket(configured ?: 0, 50, InetAddress.getLoopbackAddress())
            listener = socket
            Thread({ acceptLoop(socket) }, "stand-in server").apply { isDaemon = true }.start()
            socket.localPort
        } catch (e: BindException) {
            configured ?: throw e
        }
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            System.setProperty("$scheme.proxyPort", port.toString())
        }
        Tls.trustStandIn(storeDir)
        return port
    }

    private fun acceptLoop(socket: ServerSocket) {
        while (!socket.isClosed) {
            val client = try { socket.accept() } catch (e: Exception) { return }
            Thread({ client.use { serve(it, null) } }, "stand-in connection").apply { isDaemon = true }.start()
        }
    }

    /** Answers one request on [socket]; a CONNECT turns the socket into a TLS tunnel first. */
    private fun serve(socket: Socket, tunnelHost: String?) {
        try {
            val input = BufferedInputStream(socket.getInputStream())
            val line = readLine(input) ?: return
            val (method, target) = line.split(" ").let { it[0] to it[1] }
            val headers = LinkedHashMap<String, String>()
            while (true) {
                val header = readLine(input) ?: return
                if (header.isEmpty()) break
                val colon = header.indexOf(':')
                headers[header.substring(0, colon).trim().lowercase()] = header.substring(colon + 1).trim()
            }
            if (method == "CONNECT") {
                socket.getOutputStream().apply { write("HTTP/1.1 200 Connection established\r\n\r\n".toByteArray()); flush() }
                val host = target.substringBefore(':')
                val tls = Tls.serverContext(storeDir).socketFactory
                    .createSocket(socket, host, socket.port, true) as SSLSocket
                tls.useClientMode = false
                tls.use { serve(it, host) }
                return
            }
            val body = ByteArray(headers["content-length"]?.toInt() ?: 0)
            var read = 0
            while (read < body.size) {
                val n = input.read(body, read, body.size - read)
                if (n < 0) break
                read += n
            }
            val uri = URI(if (target.startsWith("/")) "https://${tunnelHost ?: headers["host"]}$target" else target)
            val request = Request(method, uri.host, uri.rawPath, parseQuery(uri.rawQuery), headers, body)
            val response = try {
                if (request.host.endsWith("aliyuncs.com")) files.handle(request) else app.handle(request)
            } catch (e: Exception) {
                Response(500, "text/plain", (e.toString()).toByteArray())
            }
            write(socket.getOutputStream(), response, paced = request.host.endsWith("aliyuncs.com"))
        } catch (e: Exception) {
            // The client went away or spoke something else: nothing to answer.
        }
    }

    private fun readLine(input: InputStream): String? {
        val out = StringBuilder()
        while (true) {
            val c = input.read()
            if (c < 0) return if (out.isEmpty()) null else out.toString()
            if (c == '\n'.code) return out.toString().trimEnd('\r')
            out.append(c.toChar())
        }
    }

    /** Writes [response]; a paced body goes out as a network link sends it, 16 KiB every 20 ms. */
    private fun write(out: OutputStream, response: Response, paced: Boolean) {
        val head = StringBuilder("HTTP/1.1 ${response.status} ${reason(response.status)}\r\n")
        head.append("Content-Type: ${response.type}\r\nContent-Length: ${response.body.size}\r\nConnection: close\r\n")
        response.headers.forEach { (k, v) -> head.append("$k: $v\r\n") }
        head.append("\r\n")
        out.write(head.toString().toByteArray(Charsets.ISO_8859_1))
        if (!paced) out.write(response.body)
        else for (start in response.body.indices step PACE_BYTES) {
            out.write(response.body, start, minOf(PACE_BYTES, response.body.size - start))
            out.flush()
            Thread.sleep(20)
        }
        out.flush()
    }

    private fun reason(status: Int) = when (status) {
        200 -> "OK"; 206 -> "Partial Content"; 400 -> "Bad Request"; 403 -> "Forbidden"
        404 -> "Not Found"; else -> "Status"
    }

    internal fun parseQuery(raw: String?): Map<String, String> =
        raw.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
            val key = it.substringBefore('=')
            URLDecoder.decode(key, "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
        }
}

/** One request as the stand-ins see it: header names are lower case, the path still encoded. */
internal class Request(
    val method: String,
    val host: String,
    val path: String,
    val query: Map<String, String>,
    val headers: Map<String, String>,
    val body: ByteArray
)

internal class Response(
    val status: Int,
    val type: String,
    val body: ByteArray,
    val headers: Map<String, String> = emptyMap()
)

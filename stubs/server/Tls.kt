/*
 * TLS for the stand-in server: the HTTPS hosts the app names (the OSS bucket, the privacy pages)
 * are answered inside the proxy's CONNECT tunnel. The certificate is made once by the JDK's keytool
 * for those host names and kept in the store folder; trustStandIn makes the JVM trust that
 * certificate alone (javax.net.ssl.trustStore) and gives HttpsURLConnection the host name check
 * Android has by default (OkHttp's, which the OSS SDK's own check defers to).
 */
package server

import java.io.File
import java.security.KeyStore
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import okhttp3.internal.tls.OkHostnameVerifier

internal object Tls {
    private const val PASSWORD = "stand-in"
    private val HOSTS = listOf(
        "*.aliyuncs.com", "*.oss-cn-hongkong.aliyuncs.com",
        "www.prodserver.example", "www.devserver.example", "localhost"
    )

    private var context: SSLContext? = null

    private fun keyStore(store: File): File {
        val file = File(store, "tls/server.p12")
        if (!file.exists()) {
            file.parentFile.mkdirs()
            val keytool = File(System.getProperty("java.home"), "bin/keytool").path
            val exit = ProcessBuilder(
                keytool, "-genkeypair", "-alias", "server", "-keyalg", "RSA", "-keysize", "2048",
                "-validity", "3650", "-dname", "CN=stand-in server",
                "-ext", "SAN=" + HOSTS.joinToString(",") { "dns:$it" },
                "-keystore", file.path, "-storetype", "PKCS12", "-storepass", PASSWORD
            ).redirectErrorStream(true).start().also { it.inputStream.readBytes() }.waitFor()
            check(exit == 0) { "keytool failed ($exit)" }
        }
        return file
    }

    private fun load(file: File) = KeyStore.getInstance("PKCS12").apply {
        file.inputStream().use { load(it, PASSWORD.toCharArray()) }
    }

    @Synchronized
    fun serverContext(store: File): SSLContext = context ?: SSLContext.getInstance("TLS").apply {
        val keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm())
        keys.init(load(keyStore(store)), PASSWORD.toCharArray())
        init(keys.keyManagers, null, null)
        context = this
    }

    @Synchronized
    fun trustStandIn(store: File) {
        val trust = File(store, "tls/trust.p12")
        if (!trust.exists()) {
            val certificate = load(keyStore(store)).getCertificate("server")
            val trusted = KeyStore.getInstance("PKCS12").apply { load(null, null) }
            trusted.setCertificateEntry("stand-in", certificate)
            trust.outputStream().use { trusted.store(it, PASSWORD.toCharArray()) }
        }
        System.setProperty("javax.net.ssl.trustStore", trust.absolutePath)
        System.setProperty("javax.net.ssl.trustStorePassword", PASSWORD)
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12")
        HttpsURLConnection.setDefaultHostnameVerifier(OkHostnameVerifier)
    }
}

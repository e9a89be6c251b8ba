/*
 * The rules of the app's request-encrypt and response-decrypt interceptors: the params value (and
 * a POST body, URL-decoded first) of a request to the app's server is encoded and decodes back;
 * requests to other hosts, multipart uploads and bodiless requests pass unchanged; an encoded
 * response body is decoded, while a plain body and a failed response pass as they came.
 */
package com.telmeno.suichebao.api

import android.net.Uri
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.api.interceptor.RequestEncryptInterceptor
import com.telmeno.suichebao.api.interceptor.ResponseDecryptInterceptor
import com.telmeno.suichebao.constant.HttpConstant
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import telmeno.library.APLibrary

/**
 * Runs on Robolectric's Android at SDK 35, which supplies the Application that setUp passes on and
 * the android.net.Uri used to build and read the query strings.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class ApiInterceptorsTest {

    /** The request as it leaves the interceptors, answered with [answer] and [code]. */
    private class Terminal(val answer: String = "", val code: Int = 200) : Interceptor {
        /**
         * Set by every call that reaches the end of the chain. send reads it right after execute
         * returns, so it holds the request exactly as the two interceptors left it.
         */
        var seen: Request? = null
        override fun intercept(chain: Interceptor.Chain): Response {
            seen = chain.request()
            // The answer gets an empty status message and a text/plain body. It then travels back
            // up through ResponseDecryptInterceptor before the caller sees it.
            return Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("")
                .body(answer.toResponseBody("text/plain".toMediaType())).build()
        }
    }

    /**
     * Interceptors run in the order added. The request passes RequestEncryptInterceptor, then
     * ResponseDecryptInterceptor, then reaches terminal; the response comes back in reverse order.
     * The returned pair is therefore the request as it would go on the wire and the body as the
     * app would read it.
     */
    private fun send(request: Request, terminal: Terminal): Pair<Request, String> {
        val client = OkHttpClient.Builder()
            .addInterceptor(RequestEncryptInterceptor())
            .addInterceptor(ResponseDecryptInterceptor())
            .addInterceptor(terminal)
            .build()
        // string() reads the whole body and closes it, so the call's resources are released before
        // send returns.
        val body = client.newCall(request).execute().body!!.string()
        return terminal.seen!! to body
    }

    /**
     * Copies the body into an okio Buffer and reads it back as UTF-8. It throws on a request that
     * has no body, so it is only called on POSTs.
     */
    private fun Request.bodyText() = Buffer().also { body!!.writeTo(it) }.readUtf8()

    @Before
    fun setUp() {
        // Runs before each test with Robolectric's Application, ahead of any request through the
        // interceptors.
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
    }

    @Test
    fun serverRequestsAreEncodedAndAnswersDecoded() {
        val params = """{"province":"广东"}"""
        // The JSON value holds non-ASCII text, so it is percent-encoded to fit in the query.
        val get = Request.Builder().url("${HttpConstant.URL_PREFIX}/ocbs/app.do?v=2&cmd=412&params=${Uri.encode(params)}").build()
        // The terminal answers with an encoded body. An answer equal to the plain JSON therefore
        // shows that the response was decoded on its way back.
        val (sent, answer) = send(get, Terminal(APLibrary.encryptV2("""{"status":0}""")))
        val query = Uri.parse(sent.url.toString())
        assertNotEquals(params, query.getQueryParameter("params"))
        assertEquals(params, APLibrary.decryptV2(query.getQueryParameter("params")))
        // Encoding changes only the value of params: the parameter names and their order v, cmd,
        // params stay as sent.
        assertEquals(listOf("v", "cmd", "params"), query.queryParameterNames.toList())
        assertEquals("""{"status":0}""", answer)

        val post = Request.Builder().url("${HttpConstant.URL_PREFIX_8081}/ocbs/app.do?cmd=201&params=x")
            .post("a%3D1".toRequestBody("application/x-www-form-urlencoded".toMediaType())).build()
        val (posted, _) = send(post, Terminal())
        assertEquals("a=1", APLibrary.decryptV2(posted.bodyText()))
        // On a POST, the params query value ("x") is encoded as well as the body.
        assertEquals("x", APLibrary.decryptV2(Uri.parse(posted.url.toString()).getQueryParameter("params")))
    }

    @Test
    fun otherHostsMultipartAndBodilessRequestsPassUnchanged() {
        val other = Request.Builder().url("http://elsewhere.example/ocbs/app.do?params=plain").build()
        // The host is not the app's server, so even a params value passes untouched.
        assertEquals(other.url, send(other, Terminal()).first.url)

        val multipart = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "log.txt", "log".toRequestBody()).build()
        val upload = Request.Builder().url("${HttpConstant.URL_PREFIX}/ocbs/upload.do?params=plain").post(multipart).build()
        val (uploaded, _) = send(upload, Terminal())
        assertEquals(upload.url, uploaded.url)
        // Comparing the body text works because both requests carry the same MultipartBody
        // instance, and so the same boundary.
        assertEquals(upload.bodyText(), uploaded.bodyText())

        val bodiless = Request.Builder().url("${HttpConstant.URL_PREFIX}/ocbs/app.do?params=plain").method("OPTIONS", null).build()
        // A request with a null body (OPTIONS) keeps its URL, params included.
        assertEquals(bodiless.url, send(bodiless, Terminal()).first.url)
        val noQuery = Request.Builder().url("${HttpConstant.URL_PREFIX}/suichebao/index.html").build()
        // A URL with no query at all also passes unchanged.
        assertEquals(noQuery.url, send(noQuery, Terminal()).first.url)
    }

    @Test
    fun plainAndFailedAnswersPassUnchanged() {
        val get = Request.Builder().url("${HttpConstant.URL_PREFIX}/suichebao/index.html").build()
        // A body that is not encoded reaches the caller as it came.
        assertEquals("<html></html>", send(get, Terminal("<html></html>")).second)
        val encoded = APLibrary.encryptV2("secret")
        // A 500 answer keeps its encoded body: the decrypt step leaves failed responses alone.
        assertEquals(encoded, send(get, Terminal(encoded, 500)).second)
    }
}

/*
 * launchHttp's error path: the loading flag is raised and lowered around a failing request, and
 * the error callback gets the server status of an ApiException, or null and the message of any
 * other failure.
 */
package com.telmeno.baselibrary.base.activity

import android.os.Looper
import com.telmeno.baselibrary.http.callback.IApiErrorCallback
import com.telmeno.baselibrary.http.error.ApiException
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class BaseViewModelTest {
    private class RequestViewModel : BaseViewModel()

    @Test
    fun launchHttpReportsFailureAndClearsLoading() {
        val viewModel = RequestViewModel()
        val events = mutableListOf<String>()
        val errorCall = object : IApiErrorCallback {
            override fun onError(code: Int?, error: String?) {
                events.add("error $code $error")
            }
        }
        viewModel.launchHttp(errorCall, { events.add("loading $it") }) { throw ApiException(500, "server down") }
        viewModel.launchHttp(errorCall, { events.add("loading $it") }) { throw IOException("no route") }
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(
            listOf(
                "loading true", "error 500 server down", "loading false",
                "loading true", "error null no route", "loading false"
            ),
            events
        )
    }
}

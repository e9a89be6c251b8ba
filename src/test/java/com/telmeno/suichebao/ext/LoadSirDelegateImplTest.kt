/*
 * A screen's status pages: the page asked for is laid over the registered view, the empty page
 * shows the text and icon it is given, a tap on a page asks the screen to reload, and success
 * takes the page away and shows the view again.
 */
package com.telmeno.suichebao.ext

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.kingja.loadsir.core.LoadSir
import com.telmeno.suichebao.R
import com.telmeno.suichebao.ui.widget.page.DeviceUnConnectCallback
import com.telmeno.suichebao.ui.widget.page.EmptyCallback
import com.telmeno.suichebao.ui.widget.page.LoadingCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LoadSirDelegateImplTest {

    @Test
    fun statusPageShowsOverTheViewAndGoesAway() {
        LoadSir.beginBuilder().addCallback(EmptyCallback()).addCallback(LoadingCallback())
            .addCallback(DeviceUnConnectCallback()).commit()
        val context = RuntimeEnvironment.getApplication()
        val content = View(context)
        FrameLayout(context).addView(content)
        var reloads = 0
        val loadPage = LoadSirDelegateImpl()
        loadPage.registerAttachLayout(content) { reloads++ }

        loadPage.showEmpty(R.string.obd_nonsupport, R.drawable.icon_unsupported_function)
        val frame = content.parent as FrameLayout
        val page = frame.getChildAt(1)
        assertEquals(View.INVISIBLE, content.visibility)
        assertEquals(context.getString(R.string.obd_nonsupport), page.findViewById<TextView>(R.id.tv_empty_tip)!!.text)
        page.performClick()
        assertEquals(1, reloads)

        loadPage.setState(LoadPageState.DeviceDisconnect)
        assertEquals(2, frame.childCount)
        assertNull(page.parent)

        loadPage.setState(LoadPageState.Success)
        assertEquals(1, frame.childCount)
        assertEquals(View.VISIBLE, content.visibility)
    }
}

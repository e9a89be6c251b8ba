/*
 * The maintenance-reset job: the category page lists the brands the server stand-in gives under
 * the root category, and typing in its search box filters them; offline it shows the no-network
 * page.
 */
package com.telmeno.suichebao.ui.maintenance

import android.content.Intent
import android.os.Looper
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.ui.maintenance.activity.MaintenanceResetItemActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class MaintenanceResetTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        MyAppHelper.init(app, false)
        StandInServer.start()
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun brandsComeFromTheServerAndSearchFiltersThem() {
        val page = Robolectric.buildActivity(
            MaintenanceResetItemActivity::class.java,
            Intent(app, MaintenanceResetItemActivity::class.java)
                .putExtra("isShowCarInfo", true).putExtra("isSearch", true)
        ).setup().get()
        val adapter = page.mBinding.recyclerView.adapter!!
        idleUntil { adapter.itemCount > 0 }
        // Five brands and the trailing "none of the above" row.
        assertEquals(6, adapter.itemCount)
        page.mBinding.etSearch.setText("Toy")
        shadowOf(Looper.getMainLooper()).idle()
        // Toyota and "none of the above".
        assertEquals(2, adapter.itemCount)
    }
}

/*
 * The maintenance-reset job from its More-page entry and intro page: the category page lists the
 * brands the server stand-in gives under the root category, and typing in its search box filters
 * them.
 */
package com.telmeno.suichebao.ui.maintenance

import android.os.Looper
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.model.main.MenuItem
import com.telmeno.suichebao.ui.maintenance.activity.MaintenanceResetItemActivity
import com.telmeno.suichebao.ui.parttest.BaseDataPartActivity
import com.telmeno.suichebao.ui.report.PluggedCar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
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
        val intro = PluggedCar.fromMore(MenuItem.newMaintenanceResetType()) as BaseDataPartActivity
        intro.mBinding.btnStartDiagnosis.performClick()
        val page = PluggedCar.follow(intro) as MaintenanceResetItemActivity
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

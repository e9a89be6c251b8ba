/*
 * Rules the special-car pages rest on: the service-reset tree (a one-level tree is wrapped under one
 * parent), the page stack (a page's ut is recorded once, with a copy of its extra) and the menu
 * search (labels match whatever their case).
 */
package com.telmeno.suichebao.ui.specialcar

import android.os.Looper
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarServiceResetViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SpecialCarPageRulesTest {
    private fun page(depth: Int?, vararg labels: String) = SpecialCarCommonBean(
        SpecialCarCommonBean.DataBean(
            ut = 1016, treeMaxDepth = depth,
            isList = labels.mapIndexed { i, label -> SpecialCarCommonBean.DataBean.ISBean(id = i, lb = label) }
        )
    )

    @Test
    fun serviceResetWrapsAOneLevelTreeUnderOneParentAndKeepsDeeperOnes() {
        val model = SpecialCarServiceResetViewModel()
        model.dealParams(page(1, "Oil service", "Brake service"))
        val (depth, groups) = model.mListData.value!!
        assertEquals(1, depth)
        assertEquals(listOf(listOf("Oil service", "Brake service")), groups.map { group -> group.isList!!.map { it.lb } })

        model.dealParams(page(2, "Oil service", "Brake service"))
        assertEquals(2 to listOf("Oil service", "Brake service"), model.mListData.value!!.let { it.first to it.second.map { b -> b.lb } })
    }

    @Test
    fun pageStackKeepsTheFirstEntryOfAUtWithACopyOfItsExtra() {
        SpecialCarUIStackManager.clear()
        val extra = mutableMapOf<String, Any?>("path" to listOf(1, 2))
        SpecialCarUIStackManager.push(1018, null, "Systems", extra)
        SpecialCarUIStackManager.push(1018, null, "Systems again")
        extra["path"] = listOf(3)

        val entry = SpecialCarUIStackManager.findLastEntryByUt(1018)!!
        assertEquals("Systems", entry.title)
        assertEquals(listOf(1, 2), entry.extra!!["path"])
        assertEquals(entry, SpecialCarUIStackManager.pop())
        assertNull(SpecialCarUIStackManager.pop())
    }

    @Test
    fun menuSearchMatchesLabelsWhateverTheirCase() {
        val model = MenuCommonViewModel()
        model.filteredMenuData.observeForever {}
        model.dealParams(page(null, "Engine", "ABS", "Airbag"))
        shadowOf(Looper.getMainLooper()).idle()
        model.setSearchQuery("a")
        assertEquals(listOf("ABS", "Airbag"), model.filteredMenuData.value!!.map { it.lb })
        model.setSearchQuery("")
        assertEquals(listOf("Engine", "ABS", "Airbag"), model.filteredMenuData.value!!.map { it.lb })
    }
}

/*
 * Rules the special-car pages rest on: how a page request picks its screen (UT, then the first
 * item's MenuTypeId for menus, MessageType and EOC for message boxes; screens set the title and
 * enter the page stack, dialogs do neither; an unreadable request shows nothing), the
 * service-reset tree (a one-level tree is wrapped under one parent), the page stack (a page's ut
 * is recorded once, with a copy of its extra) and the menu search (labels match whatever their
 * case).
 */
package com.telmeno.suichebao.ui.specialcar

import android.os.Looper
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarServiceResetViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarTestViewModel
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
    fun aPageRequestPicksItsScreenByUtMenuTypeAndMessageType() {
        val model = SpecialCarTestViewModel()
        SpecialCarUIStackManager.clear()
        fun shown(data: String): SpecialCarNavigationEvent? {
            model.onRequest("{\"DATA\":{$data}}")
            shadowOf(Looper.getMainLooper()).idle()
            return model.lastNavigationEvent
        }
        fun menu(type: Int) = shown("\"UT\":1001,\"TT\":\"Menu $type\",\"IS\":[{\"ID\":0,\"LB\":\"a\",\"MenuTypeId\":$type}]")

        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuRoot::class, menu(8)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuRoot::class, menu(1)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuSpecialFunc::class, menu(4)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuCommon::class, menu(2)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuCommon::class, shown("\"UT\":1001")!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowAutoScanWithModule::class, shown("\"UT\":1024,\"TT\":\"Scan\"")!!::class)
        assertEquals("Scan", model.title.value)
        assertEquals("Scan", SpecialCarUIStackManager.findLastEntryByUt(1024)!!.title)

        assertEquals(SpecialCarNavigationEvent.ShowMessageBox::class, shown("\"UT\":1007,\"MessageType\":1,\"TT\":\"Box\"")!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowWaitingMessageBox::class, shown("\"UT\":1008,\"MessageType\":0")!!::class)
        assertEquals("Scan", model.title.value)
        assertNull(SpecialCarUIStackManager.findLastEntryByUt(1007))
        assertEquals(SpecialCarNavigationEvent.ShowFullWaitingMessageBox::class, shown("\"UT\":1007,\"MessageType\":1,\"EOC\":true")!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowFullWaitingMessageBox::class, shown("\"UT\":1008,\"MessageType\":1")!!::class)

        val last = model.lastNavigationEvent
        model.onRequest("not a page")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(last, model.lastNavigationEvent)
        assertNull(model.curSpecialCarCommonBean)
    }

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

/*
 * Rules the special-car pages rest on: how a page request picks its screen (UT, then the first
 * item's MenuTypeId for menus, MessageType and EOC for message boxes; screens set the title and
 * enter the page stack, dialogs do neither; an unreadable request shows nothing), the scan page's
 * state (WU false scans, SysScanState finishes once, a finished page with every system scanned
 * stays finished, WU true offers the scan again; the clear button is kept out of the button row and
 * stop is the enabled ButtonFunId 4), the service-reset tree (a one-level tree is wrapped under one parent), the page stack (a page's ut
 * is recorded once, with a copy of its extra), the menu search (labels match whatever their
 * case), the input box (text typed toward its MK pattern is taken) and the multi-level menu's back
 * (a submenu goes back to the level above it).
 */
package com.telmeno.suichebao.ui.specialcar

import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import com.google.gson.reflect.TypeToken
import com.telmeno.baselibrary.ext.gson
import com.telmeno.suichebao.R
import com.telmeno.suichebao.common.specialcar.SpecialCarTestDialogObserver
import com.telmeno.suichebao.model.specialcar.SpecialCarCommonBean
import com.telmeno.suichebao.model.specialcar.SpecialCarNavigationEvent
import com.telmeno.suichebao.model.specialcar.SpecialCarUIStackManager
import com.telmeno.suichebao.ui.specialcar.viewmodel.AutoScanWithModuleViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.AutoScanWithModuleViewModel.Companion.UI_STATE_COMPLETE
import com.telmeno.suichebao.ui.specialcar.viewmodel.AutoScanWithModuleViewModel.Companion.UI_STATE_INIT
import com.telmeno.suichebao.ui.specialcar.viewmodel.AutoScanWithModuleViewModel.Companion.UI_STATE_SCANNING
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuCommonViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.MenuMultiLevelViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarServiceResetViewModel
import com.telmeno.suichebao.ui.specialcar.viewmodel.SpecialCarTestViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * Checks the special-car page rules by feeding JSON requests or hand-built beans into fresh view
 * models, or into the shared dialog observer. Each test drains the main Looper through Robolectric
 * before reading LiveData, so work posted there has run first. SpecialCarUIStackManager is shared
 * by every test, so each test that reads it calls clear() first and pushes whatever entry it
 * needs.
 */
@RunWith(RobolectricTestRunner::class)
class SpecialCarPageRulesTest {
    /**
     * Builds a UT 1016 page with the given treeMaxDepth and one item per label, with ids following
     * label order; page(1, "A", "B") gives items 0 "A" and 1 "B".
     */
    private fun page(depth: Int?, vararg labels: String) = SpecialCarCommonBean(
        SpecialCarCommonBean.DataBean(
            ut = 1016, treeMaxDepth = depth,
            isList = labels.mapIndexed { i, label -> SpecialCarCommonBean.DataBean.ISBean(id = i, lb = label) }
        )
    )

    @Test
    fun aPageRequestPicksItsScreenByUtMenuTypeAndMessageType() {
        val model = SpecialCarTestViewModel()
        // The stack is emptied here because the findLastEntryByUt checks below rely on it holding
        // only what these requests push.
        SpecialCarUIStackManager.clear()
        // Wraps the fields in a DATA object, sends them through onRequest and drains the main
        // Looper before reading lastNavigationEvent.
        fun shown(data: String): SpecialCarNavigationEvent? {
            model.onRequest("{\"DATA\":{$data}}")
            shadowOf(Looper.getMainLooper()).idle()
            return model.lastNavigationEvent
        }
        // A UT 1001 menu whose single item carries the given MenuTypeId, the field that picks the
        // menu screen.
        fun menu(type: Int) = shown("\"UT\":1001,\"TT\":\"Menu $type\",\"IS\":[{\"ID\":0,\"LB\":\"a\",\"MenuTypeId\":$type}]")

        // MenuTypeId 8 and 1 give the root menu, 4 gives the special-function menu and 2 gives the
        // common menu.
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuRoot::class, menu(8)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuRoot::class, menu(1)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuSpecialFunc::class, menu(4)!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuCommon::class, menu(2)!!::class)
        // A menu with no IS list has no first item to read, and it falls back to the common menu.
        assertEquals(SpecialCarNavigationEvent.ShowNormalMenuCommon::class, shown("\"UT\":1001")!!::class)
        // A scan page is a screen, so its TT becomes the title and it is pushed under UT 1024.
        assertEquals(SpecialCarNavigationEvent.ShowAutoScanWithModule::class, shown("\"UT\":1024,\"TT\":\"Scan\"")!!::class)
        assertEquals("Scan", model.title.value)
        assertEquals("Scan", SpecialCarUIStackManager.findLastEntryByUt(1024)!!.title)

        // MessageType 1 gives a plain message box and MessageType 0 a waiting box; being dialogs,
        // they leave the title at "Scan" and push no 1007 entry.
        assertEquals(SpecialCarNavigationEvent.ShowMessageBox::class, shown("\"UT\":1007,\"MessageType\":1,\"TT\":\"Box\"")!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowWaitingMessageBox::class, shown("\"UT\":1008,\"MessageType\":0")!!::class)
        assertEquals("Scan", model.title.value)
        assertNull(SpecialCarUIStackManager.findLastEntryByUt(1007))
        // EOC true turns a UT 1007 MessageType 1 box into the full waiting box, and UT 1008 with
        // MessageType 1 gives the same box without EOC.
        assertEquals(SpecialCarNavigationEvent.ShowFullWaitingMessageBox::class, shown("\"UT\":1007,\"MessageType\":1,\"EOC\":true")!!::class)
        assertEquals(SpecialCarNavigationEvent.ShowFullWaitingMessageBox::class, shown("\"UT\":1008,\"MessageType\":1")!!::class)

        // An unparseable request sends no new event and leaves curSpecialCarCommonBean null.
        val last = model.lastNavigationEvent
        model.onRequest("not a page")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(last, model.lastNavigationEvent)
        assertNull(model.curSpecialCarCommonBean)
    }

    @Test
    fun theScanPageStateFollowsWuAndScanStateAndTheClearButtonStaysOutOfTheRow() {
        SpecialCarUIStackManager.clear()
        // The pushed 1024 entry gives dealParams an entry whose extra can hold
        // HISTORY_IS_SCAN_FINISH.
        SpecialCarUIStackManager.push(1024, null, "Auto scan")
        val model = AutoScanWithModuleViewModel()
        // Parses the fields under UT 1024, hands the bean to dealParams, drains the Looper and
        // returns uiState.
        fun page(data: String): Int? {
            model.dealParams(gson(true).fromJson<SpecialCarCommonBean>("{\"DATA\":{\"UT\":1024,$data}}", object : TypeToken<SpecialCarCommonBean>() {}.type), null)
            shadowOf(Looper.getMainLooper()).idle()
            return model.uiState.value
        }
        // CNT is the number of systems and IDX the number with a non-zero state; systems(1, 0)
        // gives CNT 2, IDX 1 and one group holding S0 in state 1 and S1 in state 0.
        fun systems(vararg states: Int) = "\"CNT\":${states.size},\"IDX\":${states.count { it != 0 }},\"IS\":[{\"ID\":0,\"IS\":[" +
            states.mapIndexed { i, state -> "{\"ID\":$i,\"LB\":\"S$i\",\"CurSysState\":$state}" }.joinToString(",") + "]}]"
        // Four buttons. Clear (ButtonFunId 3, id 2) and the disabled Off are expected outside the
        // row, leaving Scan and Stop, and Stop's id 3 is the stop id.
        val buttons = "\"BS\":[{\"ID\":1,\"LB\":\"Scan\",\"ButtonFunId\":1,\"EN\":true},{\"ID\":2,\"LB\":\"Clear\",\"ButtonFunId\":3,\"EN\":true}," +
            "{\"ID\":3,\"LB\":\"Stop\",\"ButtonFunId\":4,\"EN\":true},{\"ID\":4,\"LB\":\"Off\",\"ButtonFunId\":1,\"EN\":false}]"

        assertEquals(UI_STATE_INIT, page("\"WU\":true,$buttons"))
        // An empty observer keeps bsMenuData active so its value can be read.
        model.bsMenuData.observeForever {}
        assertEquals(listOf("Scan", "Stop"), model.bsMenuData.value!!.map { it.lb })
        assertEquals(2 to 3, model.clearCodeLiveData.value!!.id to model.getStopScanId())
        assertEquals(UI_STATE_SCANNING, page("\"WU\":false,${systems(1, 0)}"))
        // Every system is non-zero and SysScanState is true, so the page finishes and the 1024
        // entry's extra records true.
        assertEquals(UI_STATE_COMPLETE, page("\"WU\":true,\"SysScanState\":true,${systems(1, 2)}"))
        assertEquals(true, SpecialCarUIStackManager.findLastEntryByUt(1024)!!.extra!![AutoScanWithModuleViewModel.HISTORY_IS_SCAN_FINISH])
        // A later WU true page with every system scanned keeps the finished state without
        // SysScanState.
        assertEquals(UI_STATE_COMPLETE, page("\"WU\":true,${systems(1, 1)}"))
        // WU true with buttons and no systems goes back to init, and the recorded finish flag
        // becomes false.
        assertEquals(UI_STATE_INIT, page("\"WU\":true,$buttons"))
        assertEquals(false, SpecialCarUIStackManager.findLastEntryByUt(1024)!!.extra!![AutoScanWithModuleViewModel.HISTORY_IS_SCAN_FINISH])
    }

    @Test
    fun serviceResetWrapsAOneLevelTreeUnderOneParentAndKeepsDeeperOnes() {
        val model = SpecialCarServiceResetViewModel()
        // With treeMaxDepth 1 the two flat items come back as one group whose isList holds both.
        model.dealParams(page(1, "Oil service", "Brake service"))
        val (depth, groups) = model.mListData.value!!
        assertEquals(1, depth)
        assertEquals(listOf(listOf("Oil service", "Brake service")), groups.map { group -> group.isList!!.map { it.lb } })

        // With depth 2 the same items pass through ungrouped, alongside the depth.
        model.dealParams(page(2, "Oil service", "Brake service"))
        assertEquals(2 to listOf("Oil service", "Brake service"), model.mListData.value!!.let { it.first to it.second.map { b -> b.lb } })
    }

    @Test
    fun pageStackKeepsTheFirstEntryOfAUtWithACopyOfItsExtra() {
        SpecialCarUIStackManager.clear()
        val extra = mutableMapOf<String, Any?>("path" to listOf(1, 2))
        // The first push stores the extra. The second push for the same ut is expected to add
        // nothing, and changing extra afterwards must not reach the stored entry.
        SpecialCarUIStackManager.push(1018, null, "Systems", extra)
        SpecialCarUIStackManager.push(1018, null, "Systems again")
        extra["path"] = listOf(3)

        val entry = SpecialCarUIStackManager.findLastEntryByUt(1018)!!
        assertEquals("Systems", entry.title)
        assertEquals(listOf(1, 2), entry.extra!!["path"])
        // One pop returns the first entry and the next returns null, which shows the second push
        // left no entry.
        assertEquals(entry, SpecialCarUIStackManager.pop())
        assertNull(SpecialCarUIStackManager.pop())
    }

    @Test
    fun menuSearchMatchesLabelsWhateverTheirCase() {
        val model = MenuCommonViewModel()
        // The observer keeps filteredMenuData active, and the Looper is drained after dealParams
        // so the menu is loaded before searching.
        model.filteredMenuData.observeForever {}
        model.dealParams(page(null, "Engine", "ABS", "Airbag"))
        shadowOf(Looper.getMainLooper()).idle()
        // "a" matches "ABS" and "Airbag" through their capital A, and "Engine" has no a; an empty
        // query restores all three in their original order.
        model.setSearchQuery("a")
        assertEquals(listOf("ABS", "Airbag"), model.filteredMenuData.value!!.map { it.lb })
        model.setSearchQuery("")
        assertEquals(listOf("Engine", "ABS", "Airbag"), model.filteredMenuData.value!!.map { it.lb })
    }

    @Test
    fun anInputBoxWithAPatternTakesTheTextTypedTowardIt() {
        // The activity is set up through its lifecycle so the observer can show a dialog on it.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val observer = SpecialCarTestDialogObserver(activity, SpecialCarTestViewModel())
        // A UT 1009 single input box with KB 0, IPTLEN 4 and MK requiring exactly four digits.
        val request = "{\"DATA\":{\"UT\":1009,\"TT\":\"Code\",\"INS\":{\"LB\":\"Code\",\"KB\":0,\"IPTLEN\":4,\"MK\":\"^[0-9]{4}$\"}}}"
        observer.dealDialogData(SpecialCarNavigationEvent.ShowSingleInputBox(gson(true).fromJson<SpecialCarCommonBean>(request, object : TypeToken<SpecialCarCommonBean>() {}.type)))
        // The main Looper clock is advanced 200 ms so delayed work runs before the latest dialog
        // is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        val input = ShadowDialog.getLatestDialog().requireViewById<EditText>(R.id.et_password)
        "2024".forEach { input.append(it.toString()) }
        assertEquals("2024", input.text.toString())
    }

    @Test
    fun backInASubmenuShowsTheLevelAboveIt() {
        val model = MenuMultiLevelViewModel()
        // isList is set only when children are given, so leaves such as "Oil reset" keep no list.
        fun item(label: String, vararg children: SpecialCarCommonBean.DataBean.ISBean) =
            SpecialCarCommonBean.DataBean.ISBean(id = 0, lb = label).apply { if (children.isNotEmpty()) isList = children.toList() }
        val service = item("Service", item("Oil reset"))
        val engine = item("Engine", service, item("Throttle"))
        // Clicking Engine and then its child Service descends two levels, ending on Service's
        // children.
        model.dealItemClick(engine)
        model.dealItemClick(service)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Service" to listOf("Oil reset"), model.uiTitleLiveData.value to model.nextLevelDataLiveData.value!!.map { it.lb })

        // Back from the Service level returns true and shows Engine's title and children, still in
        // the next-level state.
        assertTrue(model.clickBack(1016))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Engine" to listOf("Service", "Throttle"), model.uiTitleLiveData.value to model.nextLevelDataLiveData.value!!.map { it.lb })
        assertEquals(MenuMultiLevelViewModel.UI_STATE_NEXT_LEVEL, model.uiStateLiveData.value)
    }
}

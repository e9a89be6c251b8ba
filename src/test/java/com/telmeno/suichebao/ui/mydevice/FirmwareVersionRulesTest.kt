/*
 * The firmware upgrade offer: the adapter's version is compared segment by segment with the latest
 * version bundled for its Bluetooth name; an older, empty or unknown version is offered the
 * upgrade, the same or a newer one is not, and a name with no bundled package gets no answer.
 * After an upgrade the current version shown is the latest of the adapter's own family.
 */
package com.telmeno.suichebao.ui.mydevice

import android.os.Looper
import com.telmeno.dal.BeanGetFirmwareInfo
import com.telmeno.suichebao.config.AppConfig
import com.telmeno.suichebao.ui.mydevice.viewmodel.FirmwareUpgradeViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FirmwareVersionRulesTest {

    /** Whether the upgrade is offered to an adapter named [btName] reporting [version]. */
    private fun offered(version: String?, btName: String = AppConfig.BTNAMEJUDGE_3210): Boolean? {
        val vm = FirmwareUpgradeViewModel()
        vm.beanGetFirmwareInfo = BeanGetFirmwareInfo().setVersion(version)
        vm.checkUpgrade(btName, isDebug = false)
        shadowOf(Looper.getMainLooper()).idle()
        return vm.versionStateLiveData.value
    }

    @Test
    fun anOlderVersionIsOfferedTheUpgrade() {
        assertEquals(true, offered("01.89.005"))
        assertEquals(true, offered("01.9.100"))
    }

    @Test
    fun theSameOrANewerVersionIsNot() {
        assertEquals(false, offered("01.89.009"))
        assertEquals(false, offered("01.100.000"))
        assertEquals(false, offered("1.89.9.0"))
    }

    @Test
    fun anEmptyOrMissingVersionIsOfferedTheUpgrade() {
        assertEquals(true, offered(""))
        assertEquals(true, offered(null))
    }

    @Test
    fun aNameWithoutBundledFirmwareGetsNoAnswer() {
        assertEquals(null, offered("01.00.001", btName = "Unknown 9999"))
    }

    @Test
    fun afterAnUpgradeTheCurrentVersionIsTheLatestOfTheAdaptersFamily() {
        val vm = FirmwareUpgradeViewModel()
        vm.devicesName = AppConfig.BTNAMEJUDGE_5000
        vm.beanGetFirmwareInfo = BeanGetFirmwareInfo().setVersion("01.00.005")
        vm.onResponseCallback(401, "{\"status\":0,\"event\":1,\"progress\":100}")
        val end = System.currentTimeMillis() + 10_000
        while (vm.updateStatusLiveData.value != true && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(true, vm.updateStatusLiveData.value)
        assertEquals("01.01.000", vm.currentVersionLiveData.value)
    }
}

/*
 * The index letters of the maintenance categories: a name of letters files under its first
 * letter, a Chinese name under the initial of its first character's pinyin, anything else under
 * "#"; the groups come in key order with the first of each marked as its section head.
 */
package pinyin

import android.os.Looper
import com.telmeno.suichebao.model.maintenance.MaintenanceCategoryBean
import com.telmeno.suichebao.ui.maintenance.viewmodel.MaintenanceResetItemViewModel
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.StandInServer

@RunWith(RobolectricTestRunner::class)
class PinyinSortKeyTest {

    @Test
    fun categoriesAreGroupedUnderTheirPinyinInitials() {
        val data = Files.createTempDirectory("standin").toFile()
        File(data, "maintenance.json").writeText("""{"categories": {"保养": ["机油", "Audi", "轮胎", "3系", "Aux"]}, "documents": {}}""")
        System.setProperty("standin.data", data.path)
        try {
            StandInServer.start()
            var categories: List<MaintenanceCategoryBean>? = null
            MaintenanceResetItemViewModel().getSuiCheBaoDocumentCategoryList("保养").observeForever { categories = it }
            val end = System.currentTimeMillis() + 10_000
            while (categories == null && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
            val listed = categories!!.dropLast(1)
            assertEquals(listOf("3系", "Audi", "Aux", "机油", "轮胎"), listed.map { it.categoryName })
            assertEquals(listOf("#", "A", "A", "J", "L"), listed.map { it.letter })
            assertEquals(listOf(true, true, false, true, true), listed.map { it.isFloatMembers })
        } finally {
            System.clearProperty("standin.data")
        }
    }
}

/*
 * Lets the OBD tests build a CLibraryManager: CLibrary's class initialiser loads the maker's native
 * library, which cannot be had; here it loads nothing (its native methods are not reached on the
 * OBD path).
 */
package app.protocol

import com.telmeno.clibrary.CLibrary
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(CLibrary::class)
class ShadowCLibrary {
    companion object {
        @JvmStatic
        @Implementation
        fun __staticInitializer__() {
        }
    }
}

/*
 * Tells whether fault codes can be looked up locally for this app: true when the code database
 * (telmeno.bin) ships in its assets or has been unpacked to files/OBDCheck/obbFile/assets, the two
 * places CLibraryManager.copyCodeBin installs it from.
 */
package support;

import android.content.Context;

import java.io.File;

public abstract class DeviceSupport {

    public static boolean isSupported(Context context) {
        try {
            context.getAssets().open("telmeno.bin").close();
            return true;
        } catch (Exception e) {
            return new File(context.getFilesDir(), "OBDCheck/obbFile/assets/telmeno.bin").exists();
        }
    }
}

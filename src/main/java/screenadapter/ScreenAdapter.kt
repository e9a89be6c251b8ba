/*
 * Screen adaptation to a design width: every activity's display metrics are scaled so that the
 * screen's short side measures the design width in dp (375 dp in this app), and dp and sp sizes
 * keep the proportions of the design on every screen. The user's font scale is kept.
 */
package screenadapter

import android.app.Activity
import android.app.Application
import android.content.res.Resources
import android.os.Bundle
import com.telmeno.baselibrary.helper.MyAppHelper

object ScreenAdapter {
    private var designWidth = 0

    fun setDesignWidth(width: Int) {
        designWidth = width
        val application = MyAppHelper.application
        adapt(application.resources)
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = adapt(activity.resources)
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    private fun adapt(resources: Resources) {
        val system = Resources.getSystem().displayMetrics
        val density = minOf(system.widthPixels, system.heightPixels).toFloat() / designWidth
        val metrics = resources.displayMetrics
        metrics.density = density
        metrics.scaledDensity = density * system.scaledDensity / system.density
        metrics.densityDpi = (160 * density).toInt()
    }
}

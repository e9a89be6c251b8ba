/*
 * Inflates every view binding of the package that is in the build through its inflate(): the layout
 * must inflate with the real views and bind() must find every view it looks up. Each root is also
 * measured, laid out and drawn, so that the custom views run with the resources they read.
 */
package com.telmeno.suichebao.databinding

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.viewbinding.ViewBinding
import com.telmeno.baselibrary.helper.MyAppHelper
import com.telmeno.suichebao.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BindingInflateTest {

    @Test
    fun everyBindingInflates() {
        // The app's start does this (MonitorAppInitTask); custom views read resources through it.
        MyAppHelper.init(RuntimeEnvironment.getApplication(), false)
        // An activity's inflater, as the screens use: a FragmentContainerView adds its fragment there.
        val screen = Robolectric.buildActivity(FragmentActivity::class.java)
        screen.get().setTheme(R.style.Theme_SuichebaoAndroid)
        val activity = screen.create().get()
        val inflater = activity.layoutInflater
        val dir = File(javaClass.getResource("BindingInflateTest.class")!!.toURI()).parentFile
        val mainDir = File(dir.path.replace("test-classes", "classes"))
        val names = mainDir.list()!!.filter { it.endsWith("Binding.class") }.map { it.removeSuffix(".class") }
        assertTrue(names.isNotEmpty())
        val failures = names.sorted().mapNotNull { name ->
            try {
                val type = Class.forName("com.telmeno.suichebao.databinding.$name")
                val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                val root = binding.root
                root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
                root.layout(0, 0, root.measuredWidth, root.measuredHeight)
                root.draw(Canvas(Bitmap.createBitmap(1080, maxOf(root.measuredHeight, 1), Bitmap.Config.ARGB_8888)))
                null
            } catch (e: Throwable) {
                val cause = generateSequence(e) { it.cause }.last()
                "$name: ${cause.javaClass.simpleName}: ${cause.message}"
            }
        }
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }
}

/*
 * Dashboard gauges built in code, without layout attributes and so without their colour arrays:
 * given a value, they still draw.
 */
package com.telmeno.suichebao.widget.dashboard

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DashBoardViewsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /** Lays the view out at 400 x 300, draws it and gives the bounds of the paths it drew. */
    private fun View.drawnPaths(): List<RectF> {
        measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY))
        layout(0, 0, 400, 300)
        val paths = mutableListOf<RectF>()
        draw(object : Canvas(Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888)) {
            override fun drawPath(path: Path, paint: Paint) {
                paths += RectF().also { path.computeBounds(it, true) }
            }
        })
        return paths
    }

    @Test
    fun gaugesBuiltInCodeDrawTheirProgressWithoutColourArrays() {
        // The speed gauge's scale from the instrument panel's first page: 0 to 240 in 12 sections of 10.
        val showy = ShowyDashBoardView(app)
        showy.maxValue = 240
        showy.tickCount = 12
        showy.subDivisions = 10
        showy.medianValue = 110
        showy.applyValue(60f)
        assertTrue(showy.drawnPaths().any { it.width() > 0 })

        val gradient = GradientDashBoardView(app)
        gradient.applyValue(60f)
        assertTrue(gradient.drawnPaths().any { it.width() > 0 })
    }
}

/*
 * An image view that creates its own RotateController from itself and its context and passes every
 * touch event to it, returning the controller's gesture result.
 */
package com.telmeno.suichebao.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

class RotateImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    AppCompatImageView(
        context,
        attrs,
        defStyleAttr
    ) {

    val controller = RotateController(this, context)

    override fun onTouchEvent(event: MotionEvent): Boolean {
        return controller.onTouchEvent(event)
    }
}

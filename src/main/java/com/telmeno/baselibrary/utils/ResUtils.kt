/*
 * Reads strings, colours and drawables from the application's resources, for code that has no
 * context at hand.
 */
package com.telmeno.baselibrary.utils

import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.telmeno.baselibrary.helper.MyAppHelper

fun getStringFromResource(@StringRes id: Int): String = MyAppHelper.application.getString(id)

@JvmName("intGetStringFromResource")
fun Int.getStringFromResource(): String = getStringFromResource(this)

fun getColorFromResource(@ColorRes id: Int): Int = ContextCompat.getColor(MyAppHelper.application, id)

fun getDrawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(MyAppHelper.application, id)

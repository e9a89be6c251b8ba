/*
 * Resource and size helpers: colours, strings and drawables read from a context, a view, a view
 * holder or a fragment; resource ids looked up by name; dp converted to pixels; the screen size;
 * and a drawable painted into a bitmap of a given size.
 */
package com.telmeno.baselibrary.ext

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView

fun Context.color(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@JvmName("colorOf")
fun color(context: Context, @ColorRes id: Int): Int = context.color(id)

fun View.color(@ColorRes id: Int): Int = context.color(id)

fun RecyclerView.ViewHolder.color(@ColorRes id: Int): Int = itemView.context.color(id)

fun Context.string(@StringRes id: Int): String = getString(id)

@JvmName("stringOf")
fun string(context: Context, @StringRes id: Int): String = context.getString(id)

fun Fragment.string(@StringRes id: Int): String = getString(id)

fun RecyclerView.ViewHolder.string(@StringRes id: Int): String = itemView.context.getString(id)

fun View.drawable(@DrawableRes id: Int): Drawable? = ContextCompat.getDrawable(context, id)

/**
 * Looks a resource id up by its name; 0 when there is none.
 */
fun Context.getResourceIdByName(name: String, type: String = "drawable"): Int =
    resources.getIdentifier(name, type, packageName)

@JvmName("getResourceIdByNameOf")
fun getResourceIdByName(context: Context, name: String, type: String): Int =
    context.getResourceIdByName(name, type)

/**
 * dp to whole pixels by the system display density, rounded to nearest.
 */
fun dp2px(dp: Float): Int = (dp * Resources.getSystem().displayMetrics.density + 0.5f).toInt()

@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

fun Context.dpToPx(dp: Int): Int = (dp * resources.displayMetrics.density + 0.5f).toInt()

@JvmName("dpToPxOf")
fun dpToPx(context: Context, dp: Int): Int = context.dpToPx(dp)

@get:JvmName("screenWidthOf")
val Context.screenWidth: Int
    get() = resources.displayMetrics.widthPixels

fun Context.getScreenWidth(): Int = screenWidth

@JvmName("getScreenWidthOf")
fun getScreenWidth(context: Context): Int = context.screenWidth

fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

/**
 * Draws the drawable scaled to width x height; null when there is no drawable.
 */
fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap? {
    drawable ?: return null
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    drawable.setBounds(0, 0, width, height)
    drawable.draw(canvas)
    return bitmap
}

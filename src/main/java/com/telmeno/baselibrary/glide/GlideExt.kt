/*
 * Glide loading into image views: a drawable resource, or an image address whose outcome is
 * reported as (address, succeeded).
 */
package com.telmeno.baselibrary.glide

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * Glide.with(this) ties the request to the view's host, and into(this) replaces any earlier load
 * still aimed at the same view.
 */
fun ImageView.loadResId(resId: Int) {
    Glide.with(this).load(resId).into(this)
}

/**
 * onResult gets back the same url that was passed in, so one callback shared by many views can
 * tell which load finished, with false on failure and true once the drawable is ready.
 */
fun ImageView.setUrl(url: String, onResult: (url: String, isSuccess: Boolean) -> Unit) {
    Glide.with(this).load(url).listener(object : RequestListener<Drawable> {
        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
            onResult(url, false)
            // Returning false lets Glide go on with its own failure handling for the view.
            return false
        }

        override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
            onResult(url, true)
            // Returning false lets Glide still set the drawable on the view, where true would
            // leave the view unchanged.
            return false
        }
    }).into(this)
}

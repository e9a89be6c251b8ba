/*
 * A stand-in for the LoadSir library (com.kingja.loadsir), written for this project: the base of a
 * status page (loading, empty, error, ...). A page names its layout in onCreateView; the layout is
 * inflated once per registered view, and onViewCreate may fill it in after inflation.
 */
package com.kingja.loadsir.callback

import android.content.Context
import android.view.View

abstract class Callback {

    /** The layout resource of this status page. */
    abstract fun onCreateView(): Int

    /** Runs once after the page's layout is inflated. */
    open fun onViewCreate(context: Context, view: View) {}
}

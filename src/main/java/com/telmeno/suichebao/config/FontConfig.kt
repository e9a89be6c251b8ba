/*
 * Loads the bundled font file from assets, creating a new Typeface on every call.
 */
package com.telmeno.suichebao.config

import android.content.Context
import android.graphics.Typeface

object FontConfig {

    fun getFont(context: Context): Typeface {
        return Typeface.createFromAsset(context.assets, "fonts/DingTalk_JinBuTi_Regular.ttf")
    }
}

/*
 * A stand-in for the XPopup library (com.lxj.xpopup), written for this project: a popup attached
 * to its anchor view, which is what BasePopupView here already does.
 */
package com.lxj.xpopup.core

import android.content.Context

open class AttachPopupView(context: Context) : BasePopupView(context)

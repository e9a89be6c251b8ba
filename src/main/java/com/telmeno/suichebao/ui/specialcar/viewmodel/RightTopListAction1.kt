/*
 * Callback that takes a BubbleItemBean, ignores it and does nothing.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.ui.popup.BubbleItemBean

internal val rightTopListAction1: (BubbleItemBean) -> Unit = {}

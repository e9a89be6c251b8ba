/*
 * Empty BubbleItemBean handler; invoking it has no effect at all.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.ui.popup.BubbleItemBean

internal val rightTopListAction2: (BubbleItemBean) -> Unit = {}

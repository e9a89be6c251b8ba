/*
 * Ignores the Boolean it receives; a no-op observer action.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

private object BooleanObserverAction : (Boolean?) -> Unit {
    override fun invoke(p1: Boolean?) {}
}

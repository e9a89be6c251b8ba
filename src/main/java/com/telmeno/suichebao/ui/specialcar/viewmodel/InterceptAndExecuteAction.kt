/*
 * Binds a callback to its argument as a no-argument function run later.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

class InterceptAndExecuteAction<T>(
    private val block: (T) -> Unit,
    private val data: T
) : () -> Unit {
    override fun invoke() {
        block(data)
    }
}

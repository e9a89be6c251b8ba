/*
 * Builds an ItemMenuAdapter on each call, starting with an empty, mutable item list.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import com.telmeno.suichebao.ui.more.adapter.ItemMenuAdapter

internal object MainFunctionAdapterFactory : Function0<ItemMenuAdapter> {
    override fun invoke(): ItemMenuAdapter {
        return ItemMenuAdapter(ArrayList())
    }
}

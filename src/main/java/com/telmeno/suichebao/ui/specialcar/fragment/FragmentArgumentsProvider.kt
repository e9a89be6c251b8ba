/*
 * Supplies the fragment's arguments bundle on demand. It throws IllegalStateException, naming the
 * fragment, when no arguments are set.
 */
package com.telmeno.suichebao.ui.specialcar.fragment

import android.os.Bundle
import androidx.fragment.app.Fragment

class FragmentArgumentsProvider(private val fragment: Fragment) :
    () -> Bundle {
    override fun invoke(): Bundle {
        return fragment.arguments
            ?: throw IllegalStateException("Fragment $fragment has null arguments")
    }
}

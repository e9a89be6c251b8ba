/*
 * Returns the fragment it was built with each time it is invoked, as an owner producer.
 */
package com.telmeno.suichebao.ui.main.homepage.fragment

import androidx.fragment.app.Fragment

class FragmentOwnerProducer(private val fragment: Fragment) : Function0<Fragment> {
    override fun invoke(): Fragment {
        return fragment
    }
}

/*
 * A function object whose every call creates a new AddCarViewModel.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.ui.mycar.viewmodel.AddCarViewModel

internal object AddCarViewModelFactory : () -> AddCarViewModel {
    override fun invoke(): AddCarViewModel = AddCarViewModel()
}

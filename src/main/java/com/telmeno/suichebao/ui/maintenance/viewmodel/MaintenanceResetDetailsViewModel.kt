/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.telmeno.suichebao.ui.maintenance.viewmodel

import com.telmeno.baselibrary.base.activity.BaseViewModel

class MaintenanceResetDetailsViewModel : BaseViewModel()

/*
 * A callable factory; each invocation constructs a new SpecialCarRepository, so instances obtained
 * through it are not shared.
 */
package com.telmeno.suichebao.ui.specialcar.viewmodel

import com.telmeno.suichebao.ui.specialcar.repository.SpecialCarRepository

internal object SpecialCarRepositoryFactory : () -> SpecialCarRepository {
    override fun invoke(): SpecialCarRepository = SpecialCarRepository()
}

/*
 * A suspending function value over a CoroutineScope. Each run calls the view model's loadUser once
 * and returns when that call returns.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel
import kotlinx.coroutines.CoroutineScope

internal class FetchUserScreen1(private val viewModel: FetchUserViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit {
        viewModel.loadUser()
    }
}

/*
 * Retry callback for the user fetch that clears the view model's error and then loads the user
 * again.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchuser.FetchUserViewModel

internal class FetchUserScreen2(private val viewModel: FetchUserViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.clearError()
        viewModel.loadUser()
    }
}

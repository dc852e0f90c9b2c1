/*
 * Suspending action delegating to the dispatcher view model's launchNextScreen, with no other
 * work.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.DispatcherViewModel

class DispatcherLaunchNext(private val viewModel: DispatcherViewModel) {
    internal suspend operator fun invoke() {
        viewModel.launchNextScreen()
    }
}

/*
 * Registers the activity's onboarding task with its flow manager before navigating to the route of
 * the extra step carried by the dispatcher event.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.navigation.NavHostController
import com.google.android.gms.internal.mlkit_vision_common.DispatcherEvent
import com.sap.ariba.ibx.ui.onboarding.extrasteps.dispatcher.OnboardStepEvent

class DispatcherNavigate(
    private val activity: OnboardingExtraActivity,
    private val dispatcherState: DispatcherEvent,
    private val navController: NavHostController
) {
    internal suspend operator fun invoke() {
        val flowManager = activity.flowManager
        val onboardingTask = activity.aribaOnboardingTask
        flowManager.setTask(onboardingTask)
        // The cast throws ClassCastException unless the event is an OnboardStepEvent.
        navController.navigate((dispatcherState as OnboardStepEvent).extraStep.route)
    }
}

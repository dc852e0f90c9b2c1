/*
 * Handles a finished schema fetch: with a schema it registers the onboarding task, starts the menu
 * activity and finishes this one; without one it clears the error and loads again.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import com.sap.ariba.ibx.ui.MenuActivity
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaUiData
import com.sap.ariba.ibx.ui.onboarding.extrasteps.fetchschema.FetchSchemaViewModel
import app.screen.ResultContentState
import app.screen.UiState

class FetchSchemaNavigate(
    private val stateHolder: UiState,
    private val activity: OnboardingExtraActivity,
    private val viewModel: FetchSchemaViewModel
) {
    internal suspend operator fun invoke() {
        // Both casts throw ClassCastException unless the state is a ResultContentState whose data
        // is FetchSchemaUiData.
        if (((stateHolder as ResultContentState).data as FetchSchemaUiData).hasSchema) {
            val flowManager = activity.flowManager
            val onboardingTask = activity.aribaOnboardingTask
            val intents = MenuActivity.Companion
            val intent = activity.intent
            flowManager.setTask(onboardingTask)
            activity.startActivity(intents.buildIntent(activity, intent, false, null))
            activity.finish()
        } else {
            viewModel.clearError()
            viewModel.loadSchema()
        }
    }
}

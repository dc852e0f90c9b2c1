/*
 * Handles a tap on the feedback row in three steps: it reports GIVE_FEEDBACK_BUTTON_CLICKED
 * through the view model's preferences, logs FeedbackTappedEvent, then navigates to the "feedback"
 * route.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.FeedbackTappedEvent
import androidx.navigation.NavController
import com.sap.ariba.ibx.sarm.feedback.AlchemerEvent

internal class ProfileMenuItemFeedbackOnClick(
    private val screenState: ProfileViewModel,
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        screenState.preferences.engage(AlchemerEvent.GIVE_FEEDBACK_BUTTON_CLICKED)
        screenState.logger.log(FeedbackTappedEvent.INSTANCE)
        navController.navigate("feedback")
    }
}

/*
 * Renders the full-screen message shown when the user is not assigned: a header set through the
 * activity, then a large illustrated message with one button. The headline, description, button
 * label and image all come from app resources. The button's click goes to
 * ShowUserNotAssignedRetryAction, which holds the activity and exits onboarding.
 */
package com.sap.ariba.ibx.ui.onboarding.extrasteps

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import button.ButtonConfig
import com.sap.ariba.ibx.R
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui.FioriTelmeNia
import illustration.IllustratedMessageData

@Composable
fun ShowUserNotAssignedContent(activity: OnboardingExtraActivity) {
    Box(modifier = Modifier.fillMaxHeight().fillMaxWidth()) {
        // Called inside the Box's content, so it runs again each time this Box recomposes, not
        // just once.
        activity.showHeader(stringResource(id = R.string.title_user_not_assigned))
        FioriTelmeNia(
            IllustratedMessageData(
                illustrationSize = IllustrationSize.L,
                headline = stringResource(R.string.title_user_not_assigned_message),
                image = FioriImage(R.drawable.assignment_style_one),
                description = stringResource(id = R.string.action_retry),
                buttonContent = ButtonConfig(stringResource(R.string.action_exit), stringResource(R.string.action_exit)),
                buttonOnClick = ShowUserNotAssignedRetryAction(activity)
            )
        )
    }
}

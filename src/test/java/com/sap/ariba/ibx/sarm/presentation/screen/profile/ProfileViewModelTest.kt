/*
 * Checks the rows ProfileViewModel offers for a sample requester session. The rows are read
 * straight from its UI state right after construction, with no waiting. The logger discards every
 * event, and the engager is a real one.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.AnalyticsEvent
import analytics.Logger2
import app.auth.Name
import app.auth.UserProfile
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.ui.model.ProfileHeader
import com.sap.ariba.ibx.sarm.R
import com.sap.ariba.ibx.sarm.domain.data.Persona
import model.DataPrivacyItem
import model.DividerItem
import model.EulaItem
import model.FeedbackItem
import model.SettingsItem
import model.SignOutItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileViewModelTest {

    @Test
    fun theProfileListsTheUserThenTheMenuRowsInScreenOrder() {
        val session = UserProfile().apply { name = Name.SAMPLE; email = "jane.brown@example.com"; persona = Persona.Requester }
        val logger = object : Logger2 { override fun log(logEvent: AnalyticsEvent) {} }
        val engager = AlchemerEngager(true, true, logger)

        // The content's uiModels list is the whole screen: one header row followed by the menu
        // rows.
        val rows = ((ProfileViewModel(session, logger, engager, false).uiState.value.contentState as ContentState).data as ProfileContent).uiModels

        // The header carries the display name, the email and two initials. Dividers split settings
        // from the document rows, and those from sign-out, whose label is a string resource.
        assertEquals(
            listOf(
                ProfileHeader("Jane Brown", "jane.brown@example.com", "JB"),
                SettingsItem, DividerItem, DataPrivacyItem, EulaItem, FeedbackItem, DividerItem,
                SignOutItem(R.string.label_profile_sign_out),
            ),
            rows,
        )
    }
}

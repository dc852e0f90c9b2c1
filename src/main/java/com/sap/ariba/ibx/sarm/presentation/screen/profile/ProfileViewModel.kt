/*
 * Builds the profile screen's content once, at construction, from the user session. The content is
 * a header with full name, email and initials, followed by fixed marker objects for the menu rows
 * in display order. The list is wrapped in ProfileContent and then ContentState, and exposed as a
 * StateFlow that holds that single state.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.profile

import analytics.Logger2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.UserProfile
import app.engagement.AlchemerEngager
import app.state.ContentState
import app.ui.model.ProfileHeader
import model.DataPrivacyItem
import model.DividerItem
import model.EulaItem
import model.FeedbackItem
import model.SettingsItem
import model.SignOutItem
import com.sap.ariba.ibx.sarm.R
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn

class ProfileViewModel(
    userSession: UserProfile,
    val logger: Logger2,
    val preferences: AlchemerEngager,
    isFullMenu: Boolean,

) : ViewModel() {
    val uiState: StateFlow<ProfileUiState>
    init {
        val name = userSession.name
        // Joined with exactly one space, so an empty given name or family name leaves a leading or
        // trailing space in the header.
        val userName = name.givenName + " " + name.familyName
        val profileViewItem: List<Any> = buildList {
            add(
                ProfileHeader(
                    userFullName = userName,
                    userEmail = userSession.email,
                    userInitials = userSession.initials()
                )
            )
            // The order here is the on-screen order. Each marker object stands for a specific menu
            // row in ProfileScreen.
            add(SettingsItem)
            // DividerItem is added twice, setting the settings row and the sign-out row apart from
            // the three middle rows.
            add(DividerItem)
            add(DataPrivacyItem)
            add(EulaItem)
            add(FeedbackItem)
            add(DividerItem)
            // The last row always shows the sign-out label and triggers the sign-out
            // click handler.
            add(
                SignOutItem(
                    labelResId = R.string.label_profile_sign_out
                )
            )
        }
        val content = ProfileContent(
            uiModels = profileViewItem
        )
        val contentState = ContentState(content)
        val initialUiState = ProfileUiState(contentState)
        // flowOf emits only this one value, and stateIn starts eagerly with an equal state.
        // uiState.value is therefore this state from construction onward and never changes.
        uiState = flowOf(initialUiState)
            .stateIn(
                viewModelScope,
                SharingStarted.Eagerly,
                ProfileUiState(contentState)
            )
    }

}

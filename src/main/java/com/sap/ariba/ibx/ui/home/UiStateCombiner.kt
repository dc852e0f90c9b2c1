/*
 * Combines the selected item count with the content state into the home screen's persona-based
 * data, adding a toolbar built from the user session.
 */
package com.sap.ariba.ibx.ui.home

import app.screen.AvatarContentState
import app.screen.PersonaBasedScreenUiData
import toolbar.CartContent
import app.screen.ToolbarUiState
import app.screen.UiState

class UiStateCombiner(private val viewModel: HomeViewModel) :
    Function2<Int, UiState, PersonaBasedScreenUiData> {

    override fun invoke(selectedItemCount: Int, contentUiState: UiState): PersonaBasedScreenUiData {

        val userSession = viewModel.userSession

        // Example: with ad hoc allowed and a count of 3, the icons are CartContent(3) and then the
        // avatar; without ad hoc, only the avatar.
        val actionIcons = buildList {
            if (userSession.adHocAllowed) add(
                CartContent(selectedItemCount)
            )
            add(AvatarContentState(userSession.userWrapper.user.avatar))
        }

        val toolbarUiState = ToolbarUiState(
            actionIcons = actionIcons,
            overflowMenuItems = listOf()
        )

        return PersonaBasedScreenUiData(
            toolbarState = toolbarUiState,
            contentState = contentUiState,
            persona = userSession.persona
        )
    }
}

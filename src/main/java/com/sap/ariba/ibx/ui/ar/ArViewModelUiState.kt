/*
 * Builds the screen's UI data from the AR state, favourite flag, cart count and loading flag, and
 * uses the session persona in both cases.
 */
package com.sap.ariba.ibx.ui.ar

import app.screen.LoadingContentState
import app.screen.PersonaBasedScreenUiData
import app.screen.ResultContentState
import app.screen.ToolbarUiState

internal fun ArViewModel.uiStateFor(
    arState: ARModelSource,
    isFavourite: Boolean,
    cartCount: Int,
    isLoading: Boolean
): PersonaBasedScreenUiData {
    val persona = userSession.persona
    // While loading, the AR state, favourite flag and cart count are ignored, and only a loading
    // content state is shown.
    if (isLoading) {
        return PersonaBasedScreenUiData(
            toolbarState = ToolbarUiState(),
            contentState = LoadingContentState(), persona
        )
    } else {
        return PersonaBasedScreenUiData(
            toolbarState = ToolbarUiState(),
            contentState = ResultContentState(
                data = ArUiData(
                    arState = arState, isFavorite = isFavourite, cartSize = cartCount,
                )
            ),
            persona
        )
    }
}

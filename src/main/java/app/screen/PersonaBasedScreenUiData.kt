/*
 * Screen data that adds a persona to the toolbar and content state pair.
 */
package app.screen

import com.sap.ariba.ibx.user.Persona

data class PersonaBasedScreenUiData(
    val toolbarState: ToolbarUiState,
    val contentState: UiState,
    val persona: Persona
)

/*
 * Draws the settings column: the theme picker, then exactly one realm picker.
 */
package com.sap.ariba.ibx.ui.profile.settings

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun SettingsFragment.SettingsComposeContent(uiData: SettingsUiData) {
        Column(modifier = Modifier) {
            ThemeListPicker(uiData.theme)

            // The multi-realm picker needs both conditions; an empty realm name falls back to the
            // single-realm picker.
            if (viewModel.showRealmSwitch && networkDataHolder.realmName.isNotEmpty()) {
                MultiRealmListPicker(uiData.realmList)
            } else {
                SingleRealmListPicker()
            }
        }
}

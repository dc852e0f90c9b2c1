/*
 * Bundles the settings content and its three callbacks so that invoking the object inside
 * composition renders SettingsScreenResult with them unchanged.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable

internal class SettingsScreenResultLambda(
    private val items: SettingsContent,
    private val onSelect: (Int) -> Unit,
    private val onClick: () -> Unit,
    private val onChange: (Boolean) -> Unit
) {

    @Composable
    operator fun invoke() = SettingsScreenResult(
        items = items,
        onSelect = onSelect,
        onClick = onClick,
        onChange = onChange
    )
}

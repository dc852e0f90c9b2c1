package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable
import com.sap.ariba.ibx.global.presentation.theme.Theme

// Runs ThemeListPicker again with the same arguments when it is recomposed.
@Composable() internal fun recomposeThemeListPicker(theme: Theme, onSelected: (Int) -> Unit) {
    ThemeListPicker(theme, onSelected)
}

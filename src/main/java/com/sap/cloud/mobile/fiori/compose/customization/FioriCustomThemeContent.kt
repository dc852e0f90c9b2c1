/*
 * Wraps composable content so that invoking the object renders it inside FioriHorizonTheme,
 * following the system dark mode setting.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

class FioriCustomThemeContent (
        private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        // isSystemInDarkTheme is read when this runs, so a change in system mode changes the theme
        // on recomposition.
        FioriHorizonTheme(isSystemInDarkTheme(), content = content)
    }
}

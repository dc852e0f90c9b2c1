/*
 * Applies FioriHorizonTheme with an empty content lambda, following the system dark mode setting,
 * so invoking it draws nothing of its own.
 */
package com.sap.cloud.mobile.fiori.compose.customization

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

class FioriCustomThemeDefault {
    @Composable
    operator fun invoke() {
        FioriHorizonTheme(isSystemInDarkTheme(), content = {})
    }
}

package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme

/**
 * Top level composable to  wrap with theme for preview.
 */
internal class FioriCalendarWeekPreviewContent {
    @Composable
    operator fun invoke() {
        // Renders the stored preview content inside FioriHorizonTheme instead of the default
        // theme.
        FioriHorizonTheme(content = FioriCalendarLambdas.fioriCalendarLambda5)
    }
}

/*
 * Captures a toggle state and a change callback, then renders EnableScreenshots with both whenever
 * invoked inside composition.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.settings

import androidx.compose.runtime.Composable

internal class EnableScreenshotsLambda(
    private val enabled: Boolean,
    private val onCheckedChange: (Boolean) -> Unit,
) {

    @Composable
    operator fun invoke() = EnableScreenshots(isEnabled = enabled ,onCheckedChange = onCheckedChange)
}

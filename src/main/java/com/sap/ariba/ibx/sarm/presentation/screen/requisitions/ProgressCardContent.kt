/*
 * Composable wrapper that shows ProgressCard with no extra layout.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitions

import androidx.compose.runtime.Composable

@Composable
internal fun ProgressCardContent() {
    ProgressCard()
}

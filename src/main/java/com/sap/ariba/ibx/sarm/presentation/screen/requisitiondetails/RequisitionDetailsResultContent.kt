/*
 * Carries the loaded details content and its four callbacks, and renders RequisitionDetailsResult
 * with them in their declared order when invoked.
 */
package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable

internal class RequisitionDetailsResultContent(
    val state: RequisitionDetailsContent,
    val onBack: () -> Unit,
    val onRetry: () -> Unit,
    val onItemClick: (String, Int) -> Unit,
    val onShowMore: () -> Unit,
) {
    @Composable
    operator fun invoke() {
        RequisitionDetailsResult(
            state,
            onBack,
            onRetry,
            onItemClick,
            onShowMore,
        )
    }
}

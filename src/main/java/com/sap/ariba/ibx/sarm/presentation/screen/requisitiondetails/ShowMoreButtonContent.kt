package com.sap.ariba.ibx.sarm.presentation.screen.requisitiondetails

import androidx.compose.runtime.Composable

/**
 * Renders the "Show more" button that triggers loading of the next comment page.
 */
internal class ShowMoreButtonContent(val onClick: () -> Unit) {
    @Composable
    operator fun invoke() {
        // Delegates rendering; the click callback reaches ShowMoreButton unchanged.
        ShowMoreButton(onClick)
    }
}

/*
 * Centers a Fiori loading indicator in a column that fills the size left by the caller's modifier.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Full-screen loading indicator centered on screen.
 */
@Composable
fun FullScreenLoading(modifier: Modifier) {
    // The caller's modifier comes first in the chain, so any padding or size it carries applies
    // before fillMaxSize.
    Column(
        modifier = modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        FioriLoadingIndicator()
    }
}

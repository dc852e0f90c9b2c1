/*
 * Fills the space given by the caller's modifier with an empty-state message of a title and a
 * description. The message is centered both ways and padded by the default size, and it has no
 * icon or action.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Full screen empty state with title and description.
 */
@Composable
fun FullScreenEmpty(
    modifier: Modifier,
    title: String,
    description: String,
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(Sizes.default),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // fillMaxWidth(0.8f) limits the message to 80% of the column's inner width; for example,
        // 360 dp left after padding gives 288 dp.
        EmptyState(
            headline = title,
            description = description,
            modifier = Modifier.fillMaxWidth(0.8f)
        )
    }
}

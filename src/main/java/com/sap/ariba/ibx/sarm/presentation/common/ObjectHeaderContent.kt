package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays an object header with title, subtitles, tags and an image.
 */
@Composable
fun ObjectHeader(header: ObjectHeaderData) {
    // The test identifier comes from the header data, so each header supplies its own tag.
    FioriObjectHeaderDefault(
        modifier = Modifier
            .fillMaxWidth()
            .testIdentifier(testTag = header.testTag),
        data = header
    )
}

/*
 * Shows a progress indicator in the brand color, centered in a full-width box, as the loading
 * placeholder for comments; it takes no parameters and keeps no state.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * Displays a centered circular progress indicator for comments.
 */
@Composable
fun CommentLoadingProgress() {
    Box(modifier = Modifier.fillMaxWidth()) {
        // align(Alignment.Center) is available only because the indicator sits in a Box scope. The
        // width reuses the section divider height constant, and the stroke uses the extra-small
        // size.
        CircularProgressIndicator(
            modifier =
                Modifier
                    .padding(Sizes.large)
                    .width(Sizes.sectionDividerHeight)
                    .align(Alignment.Center)
                    .testIdentifier("CircularProgressIndicator.CommentLoading"),
            color = FioriTheme.colors.brandPrimary,
            strokeWidth = Sizes.x2small,
        )
    }
}

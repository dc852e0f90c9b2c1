/*
 * Draws a Fiori divider whose height is the section divider height, marking a break between
 * sections.
 */
package com.sap.ariba.ibx.sarm.presentation.common

import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Displays a section divider.
 */
@Composable
fun Divider() {
    FioriDivider(modifier = Modifier.height(Sizes.sectionDividerHeight))
}

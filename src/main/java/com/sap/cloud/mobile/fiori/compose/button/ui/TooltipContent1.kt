/*
 * Renders a tooltip's text on a single line, ellipsized when too long, inside horizontal padding
 * of FabSpacing and vertical padding of TooltipVerticalPadding. The text uses the button colors'
 * color only when hasColor is true.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow

// Single-line tooltip label, padded horizontally and vertically
private class TooltipContent1(
    private val text: String,
    private val hasColor: Boolean,
    private val colors: FloatingActionButtonColors,
    private val typography: TooltipTextStyle

) {
    @Composable
    operator fun invoke() {
        Column(Modifier.padding(horizontal = FabSpacing)) {
            Box(Modifier.padding(vertical = TooltipVerticalPadding)) {
                Text(
                    text,
                    color = if (hasColor) {
                        colors.getColor().value
                    } else {
                        // Unspecified lets Text fall back to the color in the supplied style, and
                        // then to the surrounding content color.
                        Color.Unspecified
                    },
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = typography.asComposeTextStyle()
                )
            }
        }
    }
}

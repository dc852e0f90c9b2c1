/*
 * Lays out the rail as a Surface in the container color that holds a full-height column. The
 * column has a fixed width, is padded for window insets and the rail's own padding, and centers
 * its children horizontally. From top to bottom it holds the optional header followed by a spacer,
 * then the items in a selectable group spaced by NavigationRailVerticalPadding, then a
 * full-height, bottom-arranged column with the footer or a bottom spacer.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag

@Composable
@Suppress("MagicNumber")
internal fun NavigationRailInternal(
    containerColor: Color,
    contentColor: Color,
    header: (@Composable ColumnScope.() -> Unit)?,
    content: @Composable ColumnScope.() -> Unit,
    windowInsets: WindowInsets,
    footer: (@Composable () -> Unit)?
) {
    Surface(color = containerColor, contentColor = contentColor) {
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .windowInsetsPadding(windowInsets)
                .widthIn(min = NavigationRailWidth, max = NavigationRailWidth)
                .padding(horizontal = NavigationRailHorizontalPadding, vertical = NavigationRailVerticalPadding)
                .testTag("fiori_navigation_rail"),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (header != null) {
                header()
                Spacer(Modifier.height(NavigationRailHeaderPadding))
            }
            // selectableGroup marks the items for accessibility as one set of mutually selectable
            // choices.
            Column(
                Modifier.selectableGroup(),
                verticalArrangement = Arrangement.spacedBy(NavigationRailVerticalPadding)
            ) { content() }
            // The footer is pushed to the bottom of the rail
            Column(
                Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.Bottom
            ) {
                if (footer != null) {
                    footer()
                    // The outer column's vertical padding already adds
                    // NavigationRailVerticalPadding below, so it is subtracted from both spacers.
                    // The total bottom gap therefore equals NavigationRailHeaderPadding with a
                    // footer and NavigationRailBottomPadding without one.
                    Spacer(Modifier.height(NavigationRailHeaderPadding - NavigationRailVerticalPadding))
                } else {
                    Spacer(Modifier.height(NavigationRailBottomPadding - NavigationRailVerticalPadding))
                }
            }
        }
    }
}

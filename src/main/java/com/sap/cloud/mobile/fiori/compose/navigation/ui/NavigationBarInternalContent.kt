/*
 * Lays out the bar's items in a full-width Row padded by the given window insets. Items are
 * vertically centered and separated by ItemSpacing. selectableGroup marks the row as a group of
 * selectable items for accessibility, and the test tag lets UI tests find the bar.
 */
package com.sap.cloud.mobile.fiori.compose.navigation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

/**
 * Inset padding is applied before height, so NavigationBarHeight applies inside the padding. The
 * bar's total height is therefore the insets plus NavigationBarHeight.
 */
@Composable
internal fun NavigationBarInternalContent(
    windowInsets: WindowInsets,
    content: @Composable RowScope.() -> Unit
) = Row(
    modifier = Modifier
        .fillMaxWidth()
        .windowInsetsPadding(windowInsets)
        .height(FioriNavigationBarDefaults.NavigationBarHeight)
        .selectableGroup()
        .testTag("fiori_navigation_bar"),
    horizontalArrangement = Arrangement.spacedBy(FioriNavigationBarDefaults.ItemSpacing),
    verticalAlignment = Alignment.CenterVertically,
    content = { content() }
)

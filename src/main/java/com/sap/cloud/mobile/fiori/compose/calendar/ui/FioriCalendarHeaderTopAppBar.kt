/*
 * Maps each HeaderType to a Material 3 top app bar and a matching title composable. Compact gets a
 * medium bar with the title only, TitleStandard a center-aligned bar with centered title and
 * subtitle, and SubtitleStandard a plain bar with left-aligned title and subtitle. In every
 * branch, the caller's content slot becomes the navigation icon and actionsContent fills the
 * trailing actions. Each bar uses the header background color.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.CenterAlignedTopAppBar
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MediumTopAppBar
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType

// Picks the top app bar variant and title layout for the header type, without window insets
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun FioriCalendarHeaderContent(
    headerType: HeaderType,
    colors: CalendarStyle,
    content: @Composable () -> Unit,
    actionsContent: @Composable RowScope.() -> Unit,
    title: String?,
    textStyles: CalendarTextStyle,
    subtitle: String?,
) = when (headerType)
{
    HeaderType.Compact ->
    {
        // Only this branch creates a scroll behavior, exitUntilCollapsed. The subtitle argument is
        // not passed on, so a compact header never shows it.
        MediumTopAppBar(
            windowInsets = WindowInsets(0, 0, 0, 0),
            scrollBehavior = TopAppBarDefaults.exitUntilCollapsedScrollBehavior(),
            colors = TopAppBarDefaults.mediumTopAppBarColors(containerColor = colors.headerBackgroundColor()),
            title = { FioriCalendarHeaderTitleOnly(title, colors, textStyles) },
            navigationIcon = content,
            actions = actionsContent,
        )
    }
    HeaderType.TitleStandard ->
    {
        // WindowInsets(0, 0, 0, 0) keeps the bar from padding itself for system bars, as in the
        // other two branches.
        CenterAlignedTopAppBar(
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.centerAlignedTopAppBarColors(containerColor = colors.headerBackgroundColor()),
            title = { FioriCalendarHeaderTitleRow(title, colors, textStyles, subtitle) },
            navigationIcon = content,
            actions = actionsContent,
        )
    }
    HeaderType.SubtitleStandard ->
    {
        TopAppBar(
            windowInsets = WindowInsets(0, 0, 0, 0),
            colors = TopAppBarDefaults.topAppBarColors(containerColor = colors.headerBackgroundColor()),
            title = { FioriCalendarHeaderSubtitleRow(title, colors, textStyles, subtitle) },
            navigationIcon = content,
            actions = actionsContent,
        )
    }
}

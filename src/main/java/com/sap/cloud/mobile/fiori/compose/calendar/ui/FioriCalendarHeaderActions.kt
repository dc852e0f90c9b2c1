/*
 * Draws the calendar header's default action row: a today text button followed by previous and
 * next arrow buttons, all tinted with one style's title colour. FioriCalendarHeaderDefaultActions
 * resolves that style once and passes it, with the shared state, to both button composables. Each
 * button builds its click handler from a coroutine scope tied to its composition and from the
 * state, so the handler can launch suspend work after the click.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowLeft
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import com.sap.cloud.mobile.fiori.compose.R

/**
 * The header's default actions: back to today, and the previous and next page, in [colors] (the theme's when not
 * given). Without a state there are none.
 */
@Composable
internal fun FioriCalendarHeaderDefaultActions(headerState: FioriCalendarState?, colors: CalendarStyle? = null) {
    // A null state renders nothing, not even an empty row.
    if (headerState == null) return
    // The theme fallback maps onSurface to the title colour, onSurfaceVariant to the subtitle
    // colour and surface to the background; the buttons here read only the title colour.
    val style = colors ?: MaterialTheme.colorScheme.let { CalendarStyle(it.onSurface, it.onSurfaceVariant, it.surface) }
    Row(verticalAlignment = Alignment.CenterVertically) {
        FioriCalendarNavigateToTodayButton(state = headerState, style = style)
        FioriCalendarPreviousNextNavigationButtons(state = headerState, style = style)
    }
}

/** Shows today's page, or selects today when its page is shown already. */
@Composable
internal fun FioriCalendarNavigateToTodayButton(state: CalendarState, style: CalendarStyle) {
    val scope = rememberCoroutineScope()
    // Keyed on scope and state, so the handler is rebuilt only when one of them changes, not on
    // every recomposition.
    val onClick = remember(scope, state) { FioriCalendarNavigateToTodayButtonAction(scope, state) }
    TextButton(onClick = onClick) {
        Text(stringResource(R.string.calendar_navigate_today), color = style.titleColor)
    }
}

/** Turns to the previous and the next month or week. */
@Composable
internal fun FioriCalendarPreviousNextNavigationButtons(state: CalendarState, style: CalendarStyle) {
    val scope = rememberCoroutineScope()
    // The auto-mirrored arrows flip in right-to-left layouts, so previous still points toward the
    // start side.
    IconButton(onClick = remember(scope, state) { FioriCalendarPreviousNavigationAction(scope, state) }) {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowLeft,
            stringResource(R.string.calendar_previous_period),
            tint = style.titleColor
        )
    }
    IconButton(onClick = remember(scope, state) { FioriCalendarNextNavigationAction(scope, state) }) {
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            stringResource(R.string.calendar_next_period),
            tint = style.titleColor
        )
    }
}

/*
 * Stacks an optional title above an optional subtitle, both left-aligned, in one column that
 * accessibility services read as a single heading. A null or empty string draws no Text for that
 * line.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun FioriCalendarHeaderSubtitleRow(
    title: String?,
    colors: CalendarStyle,
    textStyles: CalendarTextStyle,
    subtitle: String?,
) {
    // Merging descendants joins title and subtitle into one semantics node, so the heading flag
    // from FioriCalendarHeaderSubtitleSemantics covers both lines together.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true, properties = FioriCalendarHeaderSubtitleSemantics),
        horizontalAlignment = Alignment.Start,
    ) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                color = colors.titleColor,
                style = textStyles.titleTextStyle,
                textAlign = TextAlign.Start
            )
        }
        // This check does not depend on the title check, so a subtitle alone still renders.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = colors.subtitleColor,
                style = textStyles.subtitleTextStyle,
                textAlign = TextAlign.Start
            )
        }
    }
}

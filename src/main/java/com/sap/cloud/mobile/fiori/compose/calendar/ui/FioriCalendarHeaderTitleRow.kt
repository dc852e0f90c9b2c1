/*
 * Centered version of the subtitle row. Title sits over subtitle, and each is drawn only when it
 * is non-empty. Both are centered in one column that merges into a single heading node for
 * accessibility.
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
internal fun FioriCalendarHeaderTitleRow(
    title: String?,
    colors: CalendarStyle,
    textStyles: CalendarTextStyle,
    subtitle: String?,
) {
    // CenterHorizontally centers each Text box within the column, and TextAlign.Center centers
    // wrapped lines inside each box. A multi-line title needs both to look centered.
    Column(
        modifier = Modifier.semantics(mergeDescendants = true, properties = FioriCalendarHeaderTitleSemantics),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!title.isNullOrEmpty()) {
            Text(
                text = title,
                color = colors.titleColor,
                style = textStyles.titleTextStyle,
                textAlign = TextAlign.Center
            )
        }
        // This is checked separately from the title, so a subtitle alone still appears centered.
        if (!subtitle.isNullOrEmpty()) {
            Text(
                text = subtitle,
                color = colors.subtitleColor,
                style = textStyles.subtitleTextStyle,
                textAlign = TextAlign.Center
            )
        }
    }
}

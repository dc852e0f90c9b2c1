/*
 * Draws only the title, left-aligned, in the compact title style. There is no subtitle parameter,
 * and a null or empty title draws nothing.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.style.TextAlign

@Composable
internal fun FioriCalendarHeaderTitleOnly(
    title: String?,
    colors: CalendarStyle,
    textStyles: CalendarTextStyle,
) {
    if (!title.isNullOrEmpty()) {
        Text(
            text = title,
            color = colors.titleColor,
            style = textStyles.compactTitleTextStyle,
            textAlign = TextAlign.Start
        )
    }
}

/*
 * Header slot content that lays out FioriCalendarHeaderDefaultActions, called with null, in a Row.
 * The Row starts at the left and is centred vertically. The RowScope passed in is not used, so
 * this Row sits nested inside the caller's row.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal class FioriCalendarHeaderContent : @Composable (RowScope) -> Unit {

    @androidx.compose.runtime.Composable
    override fun invoke(row: RowScope) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            FioriCalendarHeaderDefaultActions(null)
        }
    }
}

/*
 * Draws the expand handle as an empty Spacer sized by the style's handleWidth and handleHeight. It
 * paints nothing by itself.
 */
package com.sap.cloud.mobile.fiori.compose.calendar.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ExpandableViewHandleContent(private val viewState: CalendarStyle) : @Composable
() -> Unit {

    @Composable
    override fun invoke() {
        Spacer(Modifier.size(viewState.handleWidth, viewState.handleHeight))
    }
}

/*
 * Composes one floating action button, centered in a column, whose item wraps the
 * fiori_filled_icon_button_icon drawable in a FioriIcon.
 */
package com.sap.cloud.mobile.fiori.compose.button.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import com.sap.cloud.mobile.fiori.compose.button.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import floatingaction.FioriFloatingActionButtonItem

internal object FioriFloatActionButtonLambda1 {
    @Composable
    operator fun invoke() {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            // Only the item is supplied, and every other parameter of FioriFloatActionButton keeps
            // its default.
            FioriFloatActionButton(
                item = FioriFloatingActionButtonItem(icon = FioriIcon(R.drawable.fiori_filled_icon_button_icon)),
            )
        }
    }
}

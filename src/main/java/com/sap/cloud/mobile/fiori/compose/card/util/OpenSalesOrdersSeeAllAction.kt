package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.sort.ui.showToast

/**
 * An action handler function which can be invoked when the
 * "See All" action button is clicked
 */

internal class OpenSalesOrdersSeeAllAction(val context: Context) : () -> Unit {
    /**
     * Only shows a toast; nothing else happens when "See All" is clicked.
     */
    override fun invoke() {
        showToast(context, "See All Button Clicked")
    }
}

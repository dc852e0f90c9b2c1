package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.sort.ui.showToast

/**
 * An action handler function which can be invoked when the
 * footer action button "On Hold" is clicked
 */
internal class TransformerOnHoldAction(val context: Context) : () -> Unit {
    /**
     * Shows the toast with a fixed label through the Context given at construction.
     */
    override fun invoke() {
        showToast(context, "On Hold")
    }
}

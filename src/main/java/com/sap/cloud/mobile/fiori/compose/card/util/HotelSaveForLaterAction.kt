package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import com.sap.cloud.mobile.fiori.compose.sort.ui.showToast

/**
 * An action handler function which can be invoked when the
 * footer action button "Save for Later" is clicked
 */
internal class HotelSaveForLaterAction(val context: Context) : () -> Unit {
    /**
     * Uses the Context given at construction, so each handler keeps that Context as long as it
     * lives.
     */
    override fun invoke() {
        showToast(context,"Save for Later")
    }
}

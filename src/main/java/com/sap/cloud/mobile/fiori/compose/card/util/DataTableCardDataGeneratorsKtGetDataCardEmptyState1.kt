/*
 * Empty-state button handler: invoking it as a no-argument function shows a short "Button clicked"
 * toast in the held context.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import android.widget.Toast

internal class DataTableCardDataGeneratorsKtGetDataCardEmptyState1(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "Button clicked", Toast.LENGTH_SHORT).show()
    }
}

/*
 * Card click handler: invoking it as a no-argument function shows a short "Card clicked" toast in
 * the held context.
 */
package com.sap.cloud.mobile.fiori.compose.card.util

import android.content.Context
import android.widget.Toast

internal class DataTableCardDataGeneratorsKtGetCardClick1(
    private val context: Context
) : () -> Unit {
    override fun invoke() {
        Toast.makeText(context, "Card clicked", Toast.LENGTH_SHORT).show()
    }
}

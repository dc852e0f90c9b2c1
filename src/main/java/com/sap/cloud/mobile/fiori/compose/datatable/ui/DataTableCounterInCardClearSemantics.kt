/*
 * Singleton semantics lambda whose invoke adds no properties to the node it is applied to.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DataTableCounterInCardClearSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}

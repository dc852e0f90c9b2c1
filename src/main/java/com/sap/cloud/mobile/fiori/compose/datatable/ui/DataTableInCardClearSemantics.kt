/*
 * Singleton semantics lambda whose invoke leaves every semantics property on the node unset.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object DataTableInCardClearSemantics: (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
    }
}

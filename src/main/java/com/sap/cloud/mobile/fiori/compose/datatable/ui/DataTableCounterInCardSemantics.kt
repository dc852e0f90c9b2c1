/*
 * Singleton semantics lambda that hides the node it is applied to from accessibility services.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.invisibleToUser

internal object DataTableCounterInCardSemantics : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        // Marks the node as not visible to the user, so screen readers skip it.
        semantics.invisibleToUser()
    }
}

/*
 * Singleton semantics block that checks its receiver is a SemanticsPropertyReceiver, sets no
 * properties, and returns Unit.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal object CoreMultiSortCriteriaSemanticsClearUnit : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as SemanticsPropertyReceiver
        return Unit
    }
}

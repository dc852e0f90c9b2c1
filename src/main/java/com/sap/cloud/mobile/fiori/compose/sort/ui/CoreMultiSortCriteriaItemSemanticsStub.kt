/*
 * Semantics block that casts its receiver to SemanticsPropertyReceiver, sets no properties, and
 * throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

internal class CoreMultiSortCriteriaItemSemanticsStub : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as SemanticsPropertyReceiver
        throw NullPointerException()
    }
}

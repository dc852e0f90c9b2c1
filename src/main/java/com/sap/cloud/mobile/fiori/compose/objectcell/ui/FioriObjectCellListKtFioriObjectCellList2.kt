/*
 * Takes a LazyListScope as a list content block, and invoking it throws NullPointerException.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class FioriObjectCellListKtFioriObjectCellList2() : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        throw NullPointerException()
    }
}

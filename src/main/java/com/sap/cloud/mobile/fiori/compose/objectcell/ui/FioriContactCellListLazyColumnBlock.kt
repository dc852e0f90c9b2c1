/*
 * Lazy-list content builder that receives a LazyListScope and throws NullPointerException before
 * adding any items.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.lazy.LazyListScope

internal class FioriContactCellListLazyColumnBlock : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        throw NullPointerException()
    }

}

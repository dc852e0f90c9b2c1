package com.sap.cloud.mobile.fiori.compose.sort.ui

import org.burnoutcrew.reorderable.ItemPosition

/**
 * Both from and to must be the reorderable ItemPosition type, or the cast fails.
 */
internal class CoreMultiSortCriteriaStateMove : (Any?, Any?) -> Any? {
    override fun invoke(from: Any?, to: Any?): Any? {
        from as ItemPosition
        to as ItemPosition
        throw NullPointerException()
    }
}

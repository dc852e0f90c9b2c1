package com.sap.cloud.mobile.fiori.compose.sort.ui

import org.burnoutcrew.reorderable.ItemPosition as b_2

/**
 * Both from and to must be the reorderable b_2 type, or the cast fails.
 */
internal class CoreMultiSortCriteriaStateMove : (Any?, Any?) -> Any? {
    override fun invoke(from: Any?, to: Any?): Any? {
        from as b_2
        to as b_2
        throw NullPointerException()
    }
}

package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.lazy.LazyListScope as f_2

/**
 * The argument must be an f_2.
 */
internal class CoreMultiSortCriteriaLazyColumn : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as f_2
        throw NullPointerException()
    }
}

/*
 * Callback given a lazy list scope that adds no items and throws NullPointerException after the
 * cast.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The argument must be an LazyListScope.
 */
internal class CoreMultiSortCriteriaLazyColumn : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        p1 as LazyListScope
        throw NullPointerException()
    }
}

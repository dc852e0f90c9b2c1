/*
 * Singleton function that returns its argument unchanged once it passes a MutableState cast.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import androidx.compose.runtime.MutableState

internal object CoreMultiSortCriteriaIdentity : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = p1 as MutableState<*>
}

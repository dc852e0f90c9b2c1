/*
 * A criteria callback that ignores every SortFilterCriteria passed to it.
 */
package com.sap.cloud.mobile.fiori.compose.sort.ui

import com.sap.cloud.mobile.fiori.compose.sort.model.SortFilterCriteria

private object SortFilterCriteriaCheck : (SortFilterCriteria) -> Unit {
    override fun invoke(it: SortFilterCriteria) {}
}

package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Function used to restore the internal value on restore without the constraint of FioriFilterChipData being
 * a primitive type supported by the Bundle
 */
internal object FilterCriteriaRestoreFunction :
    (List<FioriFilterChipData>) -> SnapshotStateList<FioriFilterChipData> {

    /**
     * Wraps the restored items in a new observable list, so later edits leave the input list
     * unchanged.
     */
    override fun invoke(list: List<FioriFilterChipData>): SnapshotStateList<FioriFilterChipData> =
        list.toMutableStateList()
}

package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

/**
 * Function used to restore the filter chip values on restore
 */
internal object RestoreFilterChipValueFunction : (List<FioriFilterChipData>) -> SnapshotStateList<FioriFilterChipData> {

    /**
     * Restored items go into a new observable list, which is separate from the given list.
     */
    override fun invoke(list: List<FioriFilterChipData>): SnapshotStateList<FioriFilterChipData> =
         list.toMutableStateList()
}

package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Function used to save the internal values on save without the constraint of FioriFilterChipData being
 * a primitive type supported by the Bundle
 */
internal object SortCriteriaSaveFunction : (SaverScope, SnapshotStateList<FioriFilterChipData>) -> Any? {

    /**
     * Saves a plain copy of the list, and the items are not checked for Bundle support.
     */
    override fun invoke(saverScope: SaverScope, listState: SnapshotStateList<FioriFilterChipData>) = listState.toList()
}

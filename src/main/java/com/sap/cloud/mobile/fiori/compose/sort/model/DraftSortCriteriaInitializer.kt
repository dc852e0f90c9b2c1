package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import java.util.ArrayList

/**
 * Lambda to initialize internal draft values from the given list without the constraint of FioriFilterChipData being
 * a primitive type supported by the Bundle
 */
internal class DraftSortCriteriaInitializer(
        private val list: ArrayList<FioriFilterChipData>
): () -> SnapshotStateList<FioriFilterChipData> {

    /**
     * Each call builds a new observable list from the ArrayList, and the source list itself stays
     * unchanged.
     */
    override fun invoke(): SnapshotStateList<FioriFilterChipData> =
            list.toMutableStateList()
}

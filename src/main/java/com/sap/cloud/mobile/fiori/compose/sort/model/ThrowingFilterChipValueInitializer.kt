package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.snapshots.SnapshotStateList

/**
 * Filter chip value initializer that always throws a NullPointerException.
 */
internal class ThrowingFilterChipValueInitializer: () -> SnapshotStateList<FioriFilterChipData> {
    override fun invoke(): SnapshotStateList<FioriFilterChipData> {
        // Invoking this initializer always fails and never produces a list.
        throw NullPointerException()
    }
}

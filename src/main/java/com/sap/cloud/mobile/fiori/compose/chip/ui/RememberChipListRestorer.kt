package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList

import model.ChipInfo

/**
 * Restores the chip list from a saved plain list.
 */
internal class RememberChipListRestorer : (List<ChipInfo>) -> SnapshotStateList<ChipInfo> {
    /**
     * Builds a new snapshot state list, so edits to it trigger recomposition and leave the saved
     * list untouched.
     */
    override fun invoke(data: List<ChipInfo>): SnapshotStateList<ChipInfo> = data.toMutableStateList()
}

package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import model.ChipInfo

/**
 * Saves the chip list as a plain list after checking that its items can be saved.
 */
internal class RememberChipListSaveableSaver : (SaverScope, SnapshotStateList<ChipInfo>) -> Any? {
    override fun invoke(it: SaverScope, data: SnapshotStateList<ChipInfo>): Any? {
        // An empty list skips the check. Otherwise only the first item is tested.
        if (!data.isEmpty()) {
            val item = data.first()
            if (!it.canBeSaved(item)) {
                throw IllegalStateException(
                    "${item::class} cannot be saved. By default only types which can be stored in the Bundle class can be saved."
                )
            }
        }
        // A plain copy is saved, so later edits to the state list do not change it.
        return data.toList()
    }
}

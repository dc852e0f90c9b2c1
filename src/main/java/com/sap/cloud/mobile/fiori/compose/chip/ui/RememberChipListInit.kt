package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.snapshots.SnapshotStateList

import model.ChipInfo

/**
 * Initial value lambda of the saveable chip list; it is never called.
 */
internal class RememberChipListInit protected constructor() : () -> SnapshotStateList<ChipInfo> {
    override fun invoke(): SnapshotStateList<ChipInfo> {
        // Any call throws NullPointerException.
        throw NullPointerException()
    }
}

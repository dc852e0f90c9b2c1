package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList

import java.util.ArrayList

import model.ChipInfo

/**
 * Creates the initial saveable chip list from the given chips.
 */
internal class RememberChipListFactory(val list: ArrayList<ChipInfo>) : () -> SnapshotStateList<ChipInfo> {
    override fun invoke(): SnapshotStateList<ChipInfo> {
        // toTypedArray copies the elements, so later changes to list do not reach the returned
        // state list.
        val chips = list.toTypedArray()
        return mutableStateListOf(*chips)
    }
}

/*
 * Saves a filter chip list as a plain list copy. A non-empty list is first checked through the
 * SaverScope, and the save fails with an error if that check rejects it.
 */
package com.sap.cloud.mobile.fiori.compose.sort.model

import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.snapshots.SnapshotStateList

import kotlin.collections.x

/**
 * Function used to save the filter chip values, checking first that a value can be saved
 */
internal object SaveFilterChipValueFunction : (SaverScope, SnapshotStateList<FioriFilterChipData>) -> Any? {

    override fun invoke(saverScope: SaverScope, listState: SnapshotStateList<FioriFilterChipData>) =
        if (listState.isNotEmpty()) {
            // The canBeSaved check below runs on this value, not on the list copy that is
            // returned.
            val chipValue = x.L(listState)
            if (!saverScope.canBeSaved(chipValue)) {
                // error throws IllegalStateException, and its message names the class of the
                // rejected value.
                error(
                    "${chipValue::class}" +
                            " cannot be saved. By default only types which can be stored in the Bundle class " +
                            "can be saved."
                )
            } else listState.toList()
        } else {
            // An empty list skips the check and is saved as an empty copy.
            listState.toList()
        }
}

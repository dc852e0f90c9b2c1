/*
 * Composes CoreFioriChip for a SingleSelectChipGroup with the two focus requesters it is handed.
 * The typed callback is wrapped in a remembered FioriChipToggleRelay, which casts each reported
 * group back to SingleSelectChipGroup, so only single select groups may reach it.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.focus.FocusRequester

import typography.TypeOptions

/**
 * Content of the single select chip group, composed with the focus requesters of the skeleton and the chip cells.
 */
internal class FioriChipFocusedRootContent(
    val chipGroup: SingleSelectChipGroup,
    val onChipChange: (SingleSelectChipGroup) -> Unit,
    val singleSelect: Boolean,
    val enabled: Boolean,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle
) : (FocusRequester, FocusRequester, Composer, Int) -> Unit {
    override fun invoke(
        chipSkeletonFocusRequester: FocusRequester,
        chipCellFocusRequester: FocusRequester,
        composer: Composer,
        changed: Int
    ) {
        var dirty: Int
        // For each requester with zero caller flags, the composer is asked instead: the skeleton
        // requester adds 4 if changed or 2 if not, and the cell requester adds 32 or 16. For
        // example, changed = 0 with only the first requester changed gives dirty = 20.
        if (changed and 0xe == 0) {
            dirty = (if (composer.changed(chipSkeletonFocusRequester)) 4 else 2) or changed
        } else {
            dirty = changed
        }
        if (changed and 0x70 == 0) {
            dirty = dirty or (if (composer.changed(chipCellFocusRequester)) 32 else 16)
        }
        if (dirty and 0x2db == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(1641956964)
            val callback = onChipChange
            val callbackChanged = composer.changed(callback)
            var relay = composer.rememberedValue()
            // The relay is rebuilt only when the callback changed or nothing was stored yet, so
            // the same callback keeps the same instance.
            if (callbackChanged || relay === Composer.Empty) {
                relay = FioriChipToggleRelay(callback)
                composer.updateRememberedValue(relay)
            }
            composer.endReplaceGroup()
            // Shifting left by 21 and masking with 0xfc00000 moves the requester bits (0x7e) up
            // and drops the rest; for example, 20 becomes 0x2800000.
            @Suppress("UNCHECKED_CAST")
            CoreFioriChip(
                chipGroup,
                relay as (ChipGroupStates) -> Unit,
                singleSelect,
                enabled,
                colors,
                typography,
                chipStyle,
                chipSkeletonFocusRequester,
                chipCellFocusRequester,
                composer,
                dirty shl 21 and 0xfc00000
            )
        }
    }
}

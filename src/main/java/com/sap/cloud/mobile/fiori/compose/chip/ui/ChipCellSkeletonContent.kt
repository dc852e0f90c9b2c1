package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import typography.TypeOptions

/**
 * Recomposes the skeleton chip cell with the arguments it was composed with.
 *
 * @param modifier The modifier
 * @param enabled Whether the chip cell is enabled
 * @param text label of the chip cell
 * @param icon The [FioriIcon] to be used for chip cell
 * @param colors The colors of the chip cell
 * @param typography The text styles of the chip cell
 * @param chipStyle The dimensions of the chip cell
 * @param content The content of the chip cell
 *
 */
internal class ChipCellSkeletonContent(
    val modifier: Modifier,
    val enabled: Boolean,
    val text: String?,
    val icon: FioriIcon?,
    val colors: ChipColors,
    val typography: TypeOptions,
    val chipStyle: ChipStyle,
    val content: androidx.compose.runtime.internal.a_2,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {
    /**
     * Reuses the flags captured when this call was first composed, with 1 ORed into changed before
     * it passes through f0.
     */
    override fun invoke(composer: Composer, changed1: Int) {
        ChipCellSkeleton(
            modifier,
            enabled,
            text,
            icon,
            colors,
            typography,
            chipStyle,
            content,
            composer,
            androidx.compose.runtime.c_2.f0(changed or 1),
            androidx.compose.runtime.c_2.f0(defaults)
        )
    }
}

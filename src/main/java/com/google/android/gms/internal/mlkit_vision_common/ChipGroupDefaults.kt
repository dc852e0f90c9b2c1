package com.google.android.gms.internal.mlkit_vision_common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.chip.ui.ChipStyle
import com.sap.cloud.mobile.fiori.compose.chip.ui.FioriChipDefaults

/**
 * The defaults of a chip group of the sort/filter dialog: [chipStyle] the chips'
 * sizes, [chipSpacing] the space between the chips, [groupPadding] the padding around the group.
 */
object ChipGroupDefaults {
    fun chipStyle(): ChipStyle = FioriChipDefaults.style()

    fun chipSpacing(): Dp = 8.dp

    /** [vertical] above and below the group ([top] more above), [horizontal] at its sides. */
    fun groupPadding(top: Dp = 0.dp, vertical: Dp = 0.dp, horizontal: Dp = 0.dp): PaddingValues =
        PaddingValues(start = horizontal, top = top + vertical, end = horizontal, bottom = vertical)
}

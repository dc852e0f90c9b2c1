/*
 * Composable content object that replays a FioriComposeCommon.flow call with the orientation,
 * sizing, alignment, spacing, line limit and child content captured at construction.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class FlowRowContentLambda(
    private val modifier: Modifier,
    private val orientation: LayoutOrientation,
    private val sizeMode: SizeMode,
    private val mainAxisAlignment: MainAxisAlignment,
    private val mainAxisSpacing: Float,
    private val crossAxisAlignment: FlowCrossAxisAlignment,
    private val crossAxisSpacing: Float,
    private val lastMainAxisAlignment: MainAxisAlignment,
    private val maxLines: Int?,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * Uses the stored changed value, not invoke's argument, with its low bit set by or 0x1 before
     * updateChangedFlags. defaultFlags is forwarded unchanged, and a null maxLines is passed as
     * is.
     */
    override fun invoke(composer: Composer?, changed: Int) = FioriComposeCommon.flow(
        modifier,
        orientation,
        sizeMode,
        mainAxisAlignment,
        mainAxisSpacing,
        crossAxisAlignment,
        crossAxisSpacing,
        lastMainAxisAlignment,
        maxLines,
        content,
        composer,
        updateChangedFlags(this.changed or 0x1),
        defaultFlags
    )
}

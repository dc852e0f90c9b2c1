/*
 * Composable content object that replays a FioriComposeCommon.flowRow call with the sizing,
 * alignment, spacing, line limit and child content captured at construction; here maxLines is a
 * non-null Int.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

internal class FlowRowRowContent(
    private val modifier: Modifier,
    private val sizeMode: SizeMode,
    private val mainAxisAlignment: MainAxisAlignment,
    private val mainAxisSpacing: Float,
    private val crossAxisAlignment: FlowCrossAxisAlignment,
    private val crossAxisSpacing: Float,
    private val lastMainAxisAlignment: MainAxisAlignment,
    private val maxLines: Int,
    private val content: @Composable () -> Unit,
    private val changed: Int,
    private val defaultFlags: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The stored changed value, not invoke's argument, gets its low bit set by or 0x1 and then
     * passes through updateChangedFlags. defaultFlags is forwarded unchanged.
     */
    override fun invoke(composer: Composer?, changed: Int) =
        FioriComposeCommon.flowRow(
            modifier,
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

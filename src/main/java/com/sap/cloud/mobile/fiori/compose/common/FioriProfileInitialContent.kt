/*
 * Composable content object that renders FioriComposeCommon.profileInitial with the captured text,
 * modifier, size, packed background color, text style and interaction source.
 */
package com.sap.cloud.mobile.fiori.compose.common

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

internal class FioriProfileInitialContent(
    private val text: String,
    private val modifier: Modifier,
    private val avatarSize: Dp,
    private val backgroundColor: Long,
    private val textStyle: TextStyle,
    private val interactionSource: MutableInteractionSource,
    @Suppress("UNUSED_PARAMETER") changed: Int
) : Function2<Composer?, Int, Unit> {
    /**
     * The size is passed as avatarSize.value, a plain Float of dp. The flags are always
     * updateChangedFlags(1), ignoring the changed argument given to invoke.
     */
    override fun invoke(composer: Composer?, changed: Int): Unit =
        FioriComposeCommon.profileInitial(
            text,
            modifier,
            avatarSize.value,
            backgroundColor,
            textStyle,
            interactionSource,
            composer,
            updateChangedFlags(1)
        )
}

/*
 * Composable body that draws the Material 3 switch and links a focus-driven outline to its thumb.
 * Each pass remembers a mutable slot for thumb content. It schedules a
 * BaseFioriSwitchContentToggle side effect that fills or clears that slot from indicatorVisible.
 * It builds a modifier carrying the config's test tag, a fixed size and end padding, and replaces
 * the switch's semantics with a remembered BaseFioriSwitchClearSemantics. The focus state of
 * interactionSource is written into indicatorVisible during composition, and the toggle reads it
 * only after the composition is applied, so the outline shows up on the following pass.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package com.sap.cloud.mobile.fiori.compose.switch_.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchColors
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import config.SwitchContent

internal class BaseFioriSwitchContent(
    private val config : SwitchContent,
    private val switchWidth : Dp,
    private val switchHeight : Dp,
    private val endPadding : Dp,
    private val contentDescription : String,
    private val interactionSource : MutableInteractionSource,
    private val checked : Boolean,
    private val onCheckedChange : (Boolean) -> Unit,
    private val enabled : Boolean,
    private val switchColors : SwitchColors,
    private val indicatorVisible : MutableState<Boolean>,
    private val colors : FioriSwitchColors,
    private val density : Density
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // The body is skipped only when the changed bits under mask 0xB equal 2 and the composer
        // reports it is skipping. In that case the else branch jumps to the end of the group.
        if ((changed and 0xB) != 2 || !composer.skipping) {
            composer.startReplaceGroup(-843407655)
            // The slot is created once with null and then kept across recompositions. Only the
            // toggle side effect changes its value.
            var thumbContentState = composer.rememberedValue()
            if (thumbContentState == Composer.Empty) {
                thumbContentState = mutableStateOf<(@Composable () -> Unit)?>(null)
                composer.updateRememberedValue(thumbContentState)
            }
            val thumbContent = thumbContentState as MutableState<(@Composable () -> Unit)?>
            composer.endReplaceGroup()
            // SideEffect runs the toggle after each successful composition, so it sees the
            // indicatorVisible value written below. Writing thumbContent then causes another pass
            // that hands the new value to Switch.
            SideEffect(BaseFioriSwitchContentToggle(indicatorVisible, colors, density, thumbContent))
            // align is reached through BoxScopeInstance, and the centering only takes effect when
            // the parent layout is a Box.
            val switchModifier = with(BoxScopeInstance) {
                Modifier.align(Alignment.Center)
            }
                .testTag(config.testTag)
                .width(switchWidth)
                .height(switchHeight)
                .padding(end = endPadding)
            composer.startReplaceGroup(-843405712)
            // The semantics object is rebuilt only when contentDescription differs from the
            // previous pass; otherwise the remembered instance is reused.
            val invalid = composer.changed(contentDescription)
            var semantics = composer.rememberedValue()
            if (invalid || semantics == Composer.Empty) {
                semantics = BaseFioriSwitchClearSemantics(contentDescription)
                composer.updateRememberedValue(semantics)
            }
            composer.endReplaceGroup()
            // clearAndSetSemantics drops the semantics the Switch would add itself, so only the
            // description and the Switch role reach accessibility services.
            val semanticsModifier = switchModifier.clearAndSetSemantics(
                semantics as SemanticsPropertyReceiver.() -> Unit
            )
            composer.startReplaceGroup(-843405397)
            // collectIsFocusedAsState subscribes to focus interactions, so a focus change
            // recomposes this body and copies the new flag into indicatorVisible.
            indicatorVisible.value = interactionSource.collectIsFocusedAsState().value
            composer.endReplaceGroup()
            // Switch shares interactionSource with the focus collector above, so focusing the
            // switch itself turns the outline on and off.
            Switch(
                checked = checked,
                onCheckedChange = onCheckedChange,
                modifier = semanticsModifier,
                thumbContent = thumbContent.value,
                enabled = enabled,
                colors = switchColors,
                interactionSource = interactionSource,
            )
        } else {
            composer.skipToGroupEnd()
        }
    }
}

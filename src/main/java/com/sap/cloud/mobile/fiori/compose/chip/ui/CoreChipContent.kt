/*
 * Composes one chip cell as an outer layout node and, inside it, an A_2.a call. The outer node's
 * modifier carries the content description, a focus-dependent edge, an optional fill color and the
 * interaction source. The A_2.a call gets its own modifier, colors, click action, label and
 * leading content. The description block and the click action are kept with
 * composer.rememberedValue and rebuilt only when their inputs change. Default chip colors are
 * cached on the color scheme read from the composition.
 */
package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.camera.camera2.internal.V_2
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.v0_2
import androidx.compose.material3.A_2
import androidx.compose.material3.B1_2
import androidx.compose.material3.C_2
import androidx.compose.material3.D_2
import androidx.compose.material3.tokens.ColorSchemeKeyTokens
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.E_2
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

import typography.TypeOptions

/**
 * Content view of normal chip cell: a bordered box holding the selectable chip with its label and leading icon.
 *
 * @param modifier The modifier
 * @param chipStyle The dimensions of the chip cell
 * @param text The content description of the chip cell
 * @param focused Whether the focus border is shown
 * @param showBackground Whether the background color is shown
 * @param backgroundColor The background color of the chip cell
 * @param interactionSource The interaction source of the chip cell
 * @param colors The colors of the chip cell
 * @param selected Whether the chip cell is selected
 * @param onCheckedChange Called with the new selected state when the chip is clicked
 * @param enabled Whether the chip cell is enabled
 * @param chipGroup The group the chip cell belongs to
 * @param typography The text styles of the chip cell
 * @param labelDescription The content description of the label
 * @param labelText The text shown as label
 * @param icon The [FioriIcon] to be used for chip cell
 */
internal class CoreChipContent(
    val modifier: Modifier,
    val chipStyle: ChipStyle,
    val text: String,
    val focused: Boolean,
    val showBackground: Boolean,
    val backgroundColor: Color,
    val interactionSource: MutableInteractionSource,
    val colors: ChipColors,
    val selected: Boolean,
    val onCheckedChange: (Boolean) -> Unit,
    val enabled: Boolean,
    val chipGroup: ChipGroupStates?,
    val typography: TypeOptions,
    val labelDescription: String,
    val labelText: String,
    val icon: FioriIcon?
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        // Skips when the flags masked with 0b1011 equal 0b0010 and the composer allows skipping;
        // for example changed = 2 or 6 skips, while changed = 3 or 4 composes again.
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val style = chipStyle
            composer.startReplaceGroup(976766776)
            composer.endReplaceGroup()
            val chipHeight = style.chipHeight
            // The outer modifier is built from chipHeight + 1, while the inner chip modifier
            // further down uses chipHeight itself, so the two always differ by exactly one.
            val sizeModifier = v0_2.x(v0_2.i(modifier, 1 + chipHeight), Alignment.CenterVertically, 2)
            composer.startReplaceGroup(145338881)
            val description = text
            // The description lambda is rebuilt only when text changed or nothing was stored yet
            // (Composer.Empty); otherwise the stored instance is reused for the semantics
            // modifier.
            val descriptionChanged = composer.changed(description)
            var describe = composer.rememberedValue()
            if (descriptionChanged || describe === Composer.Empty) {
                describe = { receiver: SemanticsPropertyReceiver -> receiver.contentDescription = description }
                composer.updateRememberedValue(describe)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val describedModifier = sizeModifier.semantics(false, describe as (SemanticsPropertyReceiver) -> Unit)
            // With focused true the edge gets width 2 and the theme's borderSelected color;
            // otherwise it gets width 0 and Color.Transparent.
            val borderWidth = if (focused) 2f else 0f
            composer.startReplaceGroup(145339077)
            val borderColor = if (focused) FioriTheme.colorScheme(composer).borderSelected else Color.Transparent
            composer.endReplaceGroup()
            composer.startReplaceGroup(-704859759)
            composer.endReplaceGroup()
            val cornerRadius = style.cornerRadius
            // Chain order: the described modifier, then the edge from borderWidth, borderColor and
            // a shape from cornerRadius, then backgroundColor only while showBackground is true
            // (Color.Transparent otherwise), then interactionSource.
            val boxModifier = androidx.compose.foundation.d_2.p(
                androidx.compose.foundation.d_2.e(
                    androidx.compose.foundation.d_2.g(describedModifier, borderWidth, borderColor, R.h_2.b(cornerRadius)),
                    if (showBackground) backgroundColor else Color.Transparent,
                    E_2.a
                ),
                interactionSource
            )

            // Layout node of the surrounding box
            val measurePolicy = androidx.compose.foundation.layout.q_2.e(Alignment.TopStart, false)
            // On first insertion a new node is created from the factory; on later passes the
            // existing node is reused. measurePolicy, the composition local map, the key hash and
            // the materialized modifier are then handed on in that order.
            val compositeKeyHash = composer.compoundKeyHash
            val localMap = composer.currentCompositionLocalMap
            val materializedModifier = androidx.compose.ui.a_2.c(composer, boxModifier)
            val factory = androidx.compose.ui.node.f_2.b
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            androidx.compose.runtime.c_2.Z(composer, measurePolicy, androidx.compose.ui.node.f_2.f)
            androidx.compose.runtime.c_2.Z(composer, localMap, androidx.compose.ui.node.f_2.e)
            val setCompositeKeyHash = androidx.compose.ui.node.f_2.g
            // The key hash is written only on insertion or when the stored value differs from
            // compoundKeyHash.
            if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                A.f_2.y(compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash)
            }
            androidx.compose.runtime.c_2.Z(composer, materializedModifier, androidx.compose.ui.node.f_2.d)

            composer.startReplaceGroup(976766776)
            composer.endReplaceGroup()
            // The role block gives RadioButton when chipGroup is a SingleSelectChipGroup and
            // Checkbox otherwise, including when chipGroup is null.
            val chipModifier = v0_2.i(Modifier, chipHeight).semantics(false, CoreChipSemanticsRole(chipGroup))
            composer.startReplaceGroup(1069029679)
            val selectedContainerColor = V_2.k(colors.selectedContainerColor, composer, false) as Color
            composer.endReplaceGroup()
            composer.startReplaceGroup(1069029679)
            val containerColor = V_2.k(colors.containerColor, composer, false) as Color
            val unspecified = Color.Unspecified
            // The thirteen defaults are built only while colorScheme.N is null and are then stored
            // back on it, so later compositions with the same scheme reuse them; both container
            // slots default to Color.Transparent and the disabled label uses OnSurface at alpha
            // 0.38.
            val colorScheme = composer.consume(D_2.a) as C_2
            var defaultColors = colorScheme.N
            if (defaultColors == null) {
                val transparent = Color.Transparent
                val labelColor = D_2.c(colorScheme, V.q_2.q)
                val iconToken = V.q_2.u
                val leadingIconColor = D_2.c(colorScheme, iconToken)
                val trailingIconColor = D_2.c(colorScheme, iconToken)
                val disabledLabelColor = D_2.c(colorScheme, ColorSchemeKeyTokens.OnSurface).copy(alpha = 0.38F)
                val disabledIconToken = V.q_2.r
                val disabledIconBase = D_2.c(colorScheme, disabledIconToken)
                val disabledIconAlpha = V.q_2.s
                val disabledLeadingIconColor = disabledIconBase.copy(alpha = disabledIconAlpha)
                val disabledTrailingIconColor = D_2.c(colorScheme, disabledIconToken).copy(alpha = disabledIconAlpha)
                val selectedContainerDefault = D_2.c(colorScheme, V.q_2.h)
                val disabledSelectedContainerColor = D_2.c(colorScheme, V.q_2.d).copy(alpha = V.q_2.e)
                val selectedLabelColor = D_2.c(colorScheme, V.q_2.p)
                val selectedIconToken = V.q_2.t
                val selectedLeadingIconColor = D_2.c(colorScheme, selectedIconToken)
                val selectedTrailingIconColor = D_2.c(colorScheme, selectedIconToken)
                defaultColors = B1_2(
                    transparent, labelColor, leadingIconColor, trailingIconColor, transparent, disabledLabelColor,
                    disabledLeadingIconColor, disabledTrailingIconColor, selectedContainerDefault,
                    disabledSelectedContainerColor, selectedLabelColor, selectedLeadingIconColor, selectedTrailingIconColor
                )
                colorScheme.N = defaultColors
            }
            // Unspecified colors fall back to the defaults
            val container = if (containerColor == Color.Unspecified) defaultColors.a else containerColor
            // `unspecified` is always Color.Unspecified, so this test and each like it below is
            // false. Every label, icon and disabled color therefore takes its default, and only
            // the two container colors come from ChipColors. The ChipColors label and icon colors
            // are read inside CoreChipLabelContent and CoreChipIconContent instead.
            val label = if (unspecified != Color.Unspecified) unspecified else defaultColors.b
            val leadingIcon: Color
            if (unspecified != Color.Unspecified) {
                leadingIcon = unspecified
            } else {
                leadingIcon = defaultColors.c
            }
            val trailingIcon = if (unspecified != Color.Unspecified) unspecified else defaultColors.d
            val disabledContainer = if (unspecified != Color.Unspecified) unspecified else defaultColors.e
            val disabledLabel = if (unspecified != Color.Unspecified) unspecified else defaultColors.f
            val disabledLeadingIcon = if (unspecified != Color.Unspecified) unspecified else defaultColors.g
            val disabledTrailingIcon = if (unspecified != Color.Unspecified) unspecified else defaultColors.h
            val selectedContainer = if (selectedContainerColor == Color.Unspecified) defaultColors.i else selectedContainerColor
            val disabledSelectedContainer = if (unspecified != Color.Unspecified) unspecified else defaultColors.j
            val selectedLabel = if (unspecified != Color.Unspecified) unspecified else defaultColors.k
            val selectedLeadingIcon = if (unspecified != Color.Unspecified) unspecified else defaultColors.l
            val selectedTrailingIcon = if (unspecified != Color.Unspecified) unspecified else defaultColors.m
            val chipColors = B1_2(
                container, label, leadingIcon, trailingIcon, disabledContainer, disabledLabel, disabledLeadingIcon,
                disabledTrailingIcon, selectedContainer, disabledSelectedContainer, selectedLabel, selectedLeadingIcon,
                selectedTrailingIcon
            )
            composer.endReplaceGroup()
            composer.startReplaceGroup(-704859759)
            composer.endReplaceGroup()
            val shape: R.g_2 = R.h_2.b(cornerRadius)
            composer.startReplaceGroup(1661444893)
            val checkedChange = onCheckedChange
            val callbackChanged = composer.changed(checkedChange)
            val isSelected = selected
            // `or` does not short-circuit, so composer.changed runs for both the callback and
            // selected on every pass; dropping the second call would shift the stored values the
            // composer compares against.
            val anyChanged = callbackChanged or composer.changed(isSelected)
            var onClick = composer.rememberedValue()
            // A new CoreChipToggleAction is made only when the callback or selected changed; it
            // reports the inverse of the captured value, so a chip composed with selected = true
            // reports false on click.
            if (anyChanged || onClick === Composer.Empty) {
                onClick = CoreChipToggleAction(isSelected, checkedChange)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            // The label and leading lambdas capture ChipColors and the selection, so their text
            // color and tint follow selection.
            val labelContent = androidx.compose.runtime.internal.b_2.c(
                264437486, composer,
                CoreChipLabelContent(colors, isSelected, typography, labelDescription, labelText)
            )
            val iconContent = androidx.compose.runtime.internal.b_2.c(
                716526385, composer,
                CoreChipIconContent(icon, style, colors, isSelected)
            )
            // The same interactionSource goes to the outer modifier and to this call; 196992 and
            // 1600 are fixed flags.
            @Suppress("UNCHECKED_CAST")
            A_2.a(
                isSelected, onClick as () -> Unit, labelContent, chipModifier, enabled, iconContent, null, shape,
                chipColors, null, null, interactionSource, composer, 196992, 1600
            )
            // Closes the node opened with startReusableNode, so the A_2.a call above is composed
            // inside it.
            composer.endNode()
        }
    }
}

package com.sap.cloud.mobile.fiori.compose.chip.ui

import androidx.compose.material.k0_2
import androidx.compose.material3.l2_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle

import typography.TypeOptions

/**
 * Label Content of the normal chip cell
 *
 * @param colors The colors of the chip cell
 * @param selected Whether the chip cell is selected
 * @param typography The text styles of the chip cell
 * @param label The content description of the label
 * @param labelText The text shown as label
 */
internal class CoreChipLabelContent(
    val colors: ChipColors,
    val selected: Boolean,
    val typography: TypeOptions,
    val label: String,
    val labelText: String
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.startReplaceGroup(-213629889)
            // The text color follows selected, switching between selectedLabelColor and
            // labelColor.
            val textColor = k0_2.g(if (selected) colors.selectedLabelColor else colors.labelColor, composer, false) as Color
            composer.startReplaceGroup(-368695787)
            composer.endReplaceGroup()
            composer.startReplaceGroup(-363353485)
            // The semantics block is rebuilt only when label changes or nothing is remembered yet.
            // Otherwise the same instance is reused.
            val labelChanged = composer.changed(label)
            var describe = composer.rememberedValue()
            if (labelChanged || describe === Composer.Empty) {
                describe = CoreChipSemanticsDescriptionLabel(label)
                composer.updateRememberedValue(describe)
            }
            composer.endReplaceGroup()
            @Suppress("UNCHECKED_CAST")
            val textModifier = Modifier.semantics(false, describe as (SemanticsPropertyReceiver) -> Unit)
            l2_2.b(
                labelText, textModifier, textColor, 0L, null, null, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                typography.labelStyle as TextStyle, composer, 0, 3120, 55288
            )
        }
    }
}

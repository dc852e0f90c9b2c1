/*
 * Captures the String variant's whole argument list except the composer when it is built, and
 * replays it later. invoke calls FioriBarcodeScannerTextField with the stored callback, modifier,
 * state, styling, keyboard, scanner and icon values in their original order. It then passes the
 * composer it is given, followed by three Int flag values. Of those flags, the first is a fixed
 * constant and does not come from any stored field.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import action.ActionButton
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.c_2
import androidx.compose.ui.Modifier
import com.sap.cloud.mobile.fiori.compose.vision.ui.ScannerOverlay
import com.sap.cloud.mobile.foundation.authentication.TaggedHolder
import app.textfield.FioriTextFieldContent

// Restart lambda that re-invokes the String variant of FioriBarcodeScannerTextField
internal class FioriBarcodeScannerTextFieldDefaultsContent(val onValueChange: (String) -> Unit, val modifier: Modifier, val enabled: Boolean, val maxLines: Int, val readOnly: Boolean, val interactionState: FioriTextFieldInteractionState, val content: FioriTextFieldContent, val colors: FioriTextFieldColors, val textStyles: TextFieldTextStyles, val dimensions: TextFieldDimensions, val decorator: KeyboardOptions, val selectionColors: KeyboardActions, val cameraConfig: VisualTransformation, val interactionSource: MutableInteractionSource, val singleLine: Boolean, val authState: TaggedHolder, val scannerOverlay: ScannerOverlay, val iconResource: ActionButton, changed: Int, val changed1: Int, val default: Int) : Function2<Composer, Int, Unit> {
    /**
     * Uses the composer passed in at restart, not one kept from the earlier call; the incoming Int
     * flags are never read.
     */
    override fun invoke(composer: Composer, ignoredFlags: Int) {
        // The first flags value is a literal run through c_2.f0. changed1 also goes through
        // c_2.f0, and default is passed exactly as stored.
        FioriBarcodeScannerTextField(onValueChange, modifier, enabled, maxLines, readOnly, interactionState, content, colors, textStyles, dimensions, decorator, selectionColors, cameraConfig, interactionSource, singleLine, authState, scannerOverlay, iconResource, composer, c_2.f0(1073741879), c_2.f0(changed1), default)
    }
}

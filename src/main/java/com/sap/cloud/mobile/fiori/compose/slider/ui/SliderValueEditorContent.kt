/*
 * Draws the text field that edits a slider value, as a composable body invoked with a Composer and
 * change flags. After the early skip, it builds one modifier chain: semantics from
 * contentDescription, sizes from the text field dimensions, a border, a key handler and a d_2.e
 * layer coloured from leadingIconColor. It then passes that chain, with a text style, cursor brush
 * and keyboard options, to foundation.text.h_2.a. Three helpers, for semantics, keys and value
 * changes, are kept in the composition. Each is rebuilt only when composerImpl.f returns true for
 * its key or no helper is stored yet.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.U
import androidx.compose.runtime.h_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.semantics.o_2
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.I_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils

/**
 * Holds every input of the editor as a property, so the same instance can be invoked again with a
 * new Composer. valueState is shared with the key handler and the value listener built inside
 * invoke.
 */
internal class SliderValueEditorContent(
    val contentDescription: String,
    val dimensions: SliderDimensions,
    val enabled: Boolean,
    val colors: SliderColors,
    val textFieldValue: TextFieldValue,
    val textStyles: SliderTextStyles,
    val keyboardOptions: KeyboardOptions,
    val onValueChange: (String) -> Unit,
    val keyboardActions: KeyboardActions,
    val interactionSource: MutableInteractionSource,
    val valueState: U,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // nothing changed and the composer is skipping: keep the previous content
        if ((changed and 0xb) == 2 && (composer as ComposerImpl).B()) {
            composer.P()
            return
        }
        val composerImpl = composer as ComposerImpl
        // h_2.a serves as the marker meaning nothing has been stored yet. Each of the three cached
        // helpers below is compared against it by identity.
        val empty = h_2.a

        // semantics block, remembered per description
        composerImpl.V(-210045400)
        val descriptionChanged = composerImpl.f(contentDescription)
        var semanticsInstance = composerImpl.L()
        // Rebuilt when composerImpl.f returns true for contentDescription or nothing is stored
        // yet; otherwise the instance from an earlier composition is reused.
        if (descriptionChanged || semanticsInstance === empty) {
            semanticsInstance = SliderValueEditorSemantics(contentDescription)
            composerImpl.f0(semanticsInstance)
        }
        composerImpl.p(false)
        val valueSemanticsModifier = o_2.c(Modifier, false, semanticsInstance as (Any?) -> Unit)

        // The first size value is the text field indicatorHeight, and the second, passed through
        // v0_2.b, is the remembered iconSpacing. Each .value cast to Dp throws ClassCastException
        // if the state holds another type.
        val sizedModifier = v0_2.i(
            valueSemanticsModifier,
            (dimensions.getTextFieldDimensions(composerImpl).indicatorHeight(composerImpl).value as Dp).value,
        )
        composerImpl.V(-1149916569)
        val minSizeModifier = androidx.compose.foundation.layout.b_2.R(
            v0_2.b(
                sizedModifier,
                (MetadataUtils.rememberDimension(Dp(dimensions.iconSpacing), composerImpl, false) as Dp).value,
                0.0f,
                2,
            ),
            IntrinsicSize.Min,
        )
        composerImpl.p(false)

        val textFieldDimensions = dimensions.getTextFieldDimensions(composerImpl)
        // The border width comes from getLeadingIconPadding and the border colour from
        // trailingIconColor, and both take the enabled flag. The shape is built from the text
        // field iconSize.
        val borderWidth =
            (textFieldDimensions.getLeadingIconPadding(composerImpl, true, false, enabled).value as Dp).value
        val borderModifier = androidx.compose.foundation.d_2.g(
            minSizeModifier,
            borderWidth,
            (colors.textFieldColors(composerImpl).trailingIconColor(true, enabled, false, false, composerImpl)
                .value as Color).a,
            R.h_2.b((dimensions.getTextFieldDimensions(composerImpl).iconSize(composerImpl).value as Dp).value),
        )

        // key event handler, remembered per text field value
        composerImpl.V(-210043603)
        val valueChanged = composerImpl.f(textFieldValue)
        var keyEventHandler = composerImpl.L()
        // Only textFieldValue is checked, so a handler built earlier keeps the valueState it was
        // given until textFieldValue changes.
        if (valueChanged || keyEventHandler === empty) {
            keyEventHandler = SliderValueEditorKeyHandler(textFieldValue, valueState)
            composerImpl.f0(keyEventHandler)
        }
        composerImpl.p(false)
        val keyModifier = androidx.compose.foundation.d_2.e(
            androidx.compose.ui.input.key.a_2.b(borderModifier, keyEventHandler as (Any?) -> Boolean),
            (colors.textFieldColors(composerImpl).leadingIconColor(composerImpl, true, false).value as Color).a,
            R.h_2.b((dimensions.getTextFieldDimensions(composerImpl).iconSize(composerImpl).value as Dp).value),
        )

        composerImpl.V(-1726277199)
        composerImpl.p(false)
        val textStyle = TextStyle.b(
            textStyles.textFieldTextStyles.getTextInputStyle(composerImpl).value as TextStyle,
            (colors.textFieldColors(composerImpl).labelColor(true, enabled, false, false, composerImpl)
                .value as Color).a,
            0L,
            null,
            null,
            null,
            0L,
            null,
            3,
            0L,
            null,
            null,
            16744446,
        )

        val cursorBrush =
            SolidColor((colors.textFieldColors(composerImpl).containerColor(composerImpl, false, enabled).value as Color).a)
        // The text field receives the options derived from keyboardOptions here, not
        // keyboardOptions itself.
        val options = KeyboardOptions.a(keyboardOptions, 3, 123)

        // value change handler, remembered per callback
        composerImpl.V(-210045562)
        val listenerChanged = composerImpl.f(onValueChange)
        var valueHandler = composerImpl.L()
        // Keyed on onValueChange alone: a new callback rebuilds the listener, while a new
        // valueState with the same callback reuses the earlier one.
        if (listenerChanged || valueHandler === empty) {
            valueHandler = SliderValueEditorValueListener(valueState, onValueChange)
            composerImpl.f0(valueHandler)
        }
        composerImpl.p(false)

        // textFieldValue and the listener feed the field, keyModifier carries the chain built
        // above, and keyboardActions and interactionSource pass straight through. The decoration
        // box is the shared one from SliderValueEditorSingletons.
        androidx.compose.foundation.text.h_2.a(
            textFieldValue,
            valueHandler as (Any?) -> Unit,
            keyModifier,
            true,
            false,
            textStyle,
            options,
            keyboardActions,
            false,
            1,
            0,
            I_2.a,
            null,
            interactionSource,
            cursorBrush,
            SliderValueEditorSingletons.decorationBox,
            composerImpl,
            805330944,
            196608,
            5376,
        )
    }
}

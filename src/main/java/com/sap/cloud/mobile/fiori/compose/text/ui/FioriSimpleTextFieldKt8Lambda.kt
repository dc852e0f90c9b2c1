/*
 * Holds every argument of one FioriSimpleTextField call together with three flag integers, and
 * repeats that call when invoked with a composer. The call is rebuilt only from the captured
 * values; the changed argument of invoke is never read.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.J_2
import model.FioriSimpleTextFieldIcon
import model.FioriSimpleTextFieldTextInfo

// Restarts FioriSimpleTextField when its group is recomposed.
internal class FioriSimpleTextFieldKt8Lambda(
    private val value: TextFieldValue,
    private val onValueChange: (TextFieldValue) -> Unit,
    private val modifier: Modifier,
    private val enabled: Boolean,
    private val readOnly: Boolean,
    private val maxLines: Int,
    private val isError: Boolean,
    private val selectAllDisabled: Boolean,
    private val interactionState: FioriTextFieldInteractionState,
    private val textInfo: FioriSimpleTextFieldTextInfo,
    private val leadingIcon: FioriSimpleTextFieldIcon?,
    private val trailingIcon: FioriSimpleTextFieldIcon?,
    private val colors: FioriTextFieldColors,
    private val textStyles: FioriTextFieldTypography,
    private val dimensions: FioriTextFieldDimensions,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val visualTransformation: J_2,
    private val interactionSource: MutableInteractionSource,
    private val changedFlags: Int,
    private val changedFlags1: Int,
    private val defaultFlags: Int
) : (androidx.compose.runtime.i, Int) -> Unit {
    override fun invoke(
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // changedFlags is or-ed with 1 before going through c_2.f0, while changedFlags1 goes
        // through unchanged and defaultFlags is passed as is. For changedFlags 0x10, c_2.f0
        // receives 0x11.
        val updatedChanged = androidx.compose.runtime.c_2.f0(changedFlags or 1)
        val updatedChanged1 = androidx.compose.runtime.c_2.f0(changedFlags1)
        // The arguments are positional, and enabled, readOnly, isError and selectAllDisabled are
        // all Boolean, so this order must follow FioriSimpleTextField's parameter list exactly.
        // The composer goes after interactionSource and before the three flags.
        FioriSimpleTextField(
            value,
            onValueChange,
            modifier,
            enabled,
            readOnly,
            maxLines,
            isError,
            selectAllDisabled,
            interactionState,
            textInfo,
            leadingIcon,
            trailingIcon,
            colors,
            textStyles,
            dimensions,
            keyboardOptions,
            keyboardActions,
            visualTransformation,
            interactionSource,
            composer,
            updatedChanged,
            updatedChanged1,
            defaultFlags
        )
    }
}

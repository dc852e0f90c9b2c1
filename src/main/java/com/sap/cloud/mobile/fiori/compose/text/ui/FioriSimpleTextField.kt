/*
 * Builds a Fiori-styled Compose text field out of layered composables. The TextFieldValue overload
 * of FioriSimpleTextField resolves the error and clear icons, either from
 * LocalFioriTextFieldSupplier or from built-in resources, and picks the one trailing icon to show.
 * It then hands its label, placeholder, icons and a BasicTextField to TextFieldSkeleton. The
 * skeleton stacks a label, that content, and a row with helper or error text and a counter, and
 * merges their semantics into one spoken hint. The String overload wraps the TextFieldValue one,
 * and LeadingTrailingIcon styles both icons from one per-composition list of disabled, read-only
 * and error flags.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.res.Configuration
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.interaction.collectIsHoveredAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.IconType
import com.sap.cloud.mobile.fiori.compose.common.getWidthSizeClass
import com.sap.cloud.mobile.fiori.compose.text.util.LandscapeTextFieldDialog
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import com.sap.cloud.mobile.fiori.compose.text.util.iconClickable
import com.sap.cloud.mobile.fiori.compose.text.util.textFieldContentDescription
import app.textfield.FioriTextFieldContent
import app.textfield.FioriTextFieldIcon
import app.textfield.FioriTextFieldSupplier

/**
 * CompositionLocal that supplies the error and cancel trailing icons of a Fiori text field.
 */
public val LocalFioriTextFieldSupplier: ProvidableCompositionLocal<FioriTextFieldSupplier> =
    staticCompositionLocalOf { FioriTextFieldSupplier() }

/**
 * Fiori text field working on a [TextFieldValue].
 */
@Composable
public fun FioriSimpleTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    state: FioriTextFieldInteractionState = FioriTextFieldInteractionState.NORMAL,
    content: FioriTextFieldContent,
    leadingIcon: FioriTextFieldIcon? = null,
    trailingIcon: FioriTextFieldIcon? = null,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    textStyles: TextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    dimensions: TextFieldDimensions = FioriTextFieldDefaults.dimensions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Focus and hover both count as active. This flag gates the clear icon and feeds the content
    // description. It also reaches the label's focused colors through the skeleton's singleLine
    // slot.
    val isInteractionActive = interactionSource.collectIsFocusedAsState().value ||
            interactionSource.collectIsHoveredAsState().value

    // Holds the last value produced by the inner text field, so its selection and composition
    // survive recompositions. It is seeded from the caller's first value only; after that it
    // changes solely through user edits below.
    val valueState = remember { mutableStateOf(value = value) }
    // Combines the caller's text with the remembered selection. E.g. after typing "abc" with the
    // cursor at 3, a caller that echoes "abc" back still sees the cursor at 3, while the text
    // itself always comes from the caller.
    val textFieldValue = valueState.value.copy(text = value.text)

    // Assigned inside the CompositionLocalProvider block and read by the Row further down; null
    // means no trailing icon is drawn.
    var currentTrailingIcon: FioriTextFieldIcon? = null
    // Rebuilt on every composition from enabled, readOnly and isError, then shared by the leading
    // and trailing icons for description, tint, alpha and click handling.
    val trailingIconStateList = ArrayList<TrailingIconState>()
    var descriptorText = ""

    // Supplied icons are taken over without their click handler; otherwise the default icon is used.
    val suppliedErrorIcon = LocalFioriTextFieldSupplier.current.errorTrailingIcon
    // A supplied icon is rebuilt only when its type has a matching payload: RESOURCE with a resId,
    // or BITMAP with a bitmap. Any other combination, or no supplied icon, falls back to the
    // built-in error drawable with its localized description.
    val errorIcon = if (suppliedErrorIcon != null &&
        suppliedErrorIcon.data.iconType == IconType.RESOURCE &&
        suppliedErrorIcon.data.resId != null
    ) {
        FioriTextFieldIcon(
            FioriIcon(
                resId = suppliedErrorIcon.data.resId!!,
                contentDescription = suppliedErrorIcon.data.contentDescription
            )
        )
    } else if (suppliedErrorIcon != null &&
        suppliedErrorIcon.data.iconType == IconType.BITMAP &&
        suppliedErrorIcon.data.bitmap != null
    ) {
        FioriTextFieldIcon(
            FioriIcon(
                bitmap = suppliedErrorIcon.data.bitmap!!,
                contentDescription = suppliedErrorIcon.data.contentDescription
            )
        )
    } else {
        FioriTextFieldIcon(
            FioriIcon(
                resId = R.drawable.ic_text_field_error,
                contentDescription = stringResource(R.string.text_field_error_icon_description)
            )
        )
    }

    // Clearing emits a fresh empty value, which also resets the selection to zero. The cancel
    // icon below, supplied or default, is wired to this handler.
    val onCancelClick: () -> Unit = { onValueChange(TextFieldValue("")) }

    val suppliedCancelIcon = LocalFioriTextFieldSupplier.current.cancelTrailingIcon
    // Same resolution rule as the error icon; a missing supplied icon, or one whose type lacks its
    // matching resId or bitmap, yields the built-in clear drawable.
    val cancelIcon = if (suppliedCancelIcon != null &&
        suppliedCancelIcon.data.iconType == IconType.RESOURCE &&
        suppliedCancelIcon.data.resId != null
    ) {
        FioriTextFieldIcon(
            FioriIcon(
                resId = suppliedCancelIcon.data.resId!!,
                contentDescription = suppliedCancelIcon.data.contentDescription
            ),
            onClick = onCancelClick
        )
    } else if (suppliedCancelIcon != null &&
        suppliedCancelIcon.data.iconType == IconType.BITMAP &&
        suppliedCancelIcon.data.bitmap != null
    ) {
        FioriTextFieldIcon(
            FioriIcon(
                bitmap = suppliedCancelIcon.data.bitmap!!,
                contentDescription = suppliedCancelIcon.data.contentDescription
            ),
            onClick = onCancelClick
        )
    } else {
        FioriTextFieldIcon(
            FioriIcon(
                resId = R.drawable.ic_text_field_clear,
                contentDescription = stringResource(R.string.text_field_clear_icon_description)
            ),
            onClick = onCancelClick
        )
    }

    // Re-provides the resolved icons so that the block below reads them back through the supplier.
    // The provider scope covers only this block, not the Row drawn later.
    CompositionLocalProvider(
        LocalFioriTextFieldSupplier provides FioriTextFieldSupplier(
            errorTrailingIcon = errorIcon,
            cancelTrailingIcon = cancelIcon
        )
    ) {
        // The list can hold any combination of the three flags; e.g. a disabled field in error
        // holds DISABLED and ERROR.
        if (!enabled) trailingIconStateList.add(TrailingIconState.DISABLED)
        if (readOnly) trailingIconStateList.add(TrailingIconState.READONLY)
        if (isError) trailingIconStateList.add(TrailingIconState.ERROR)
        val supplier = LocalFioriTextFieldSupplier.current
        // Priority: error beats a caller's trailing icon, which beats the clear icon. E.g. a
        // focused, enabled, editable field with text "a", state NORMAL, no error and no custom
        // icon gets the clear icon. The same field with empty text, or neither focused nor
        // hovered, shows no trailing icon.
        currentTrailingIcon = when {
            isError -> supplier.errorTrailingIcon
            trailingIcon != null -> trailingIcon
            isInteractionActive && enabled && !readOnly && textFieldValue.text.isNotEmpty() &&
                    state == FioriTextFieldInteractionState.NORMAL -> supplier.cancelTrailingIcon
            else -> null
        }
    }

    // The spoken description comes from the current text, content and state flags.
    // TextFieldSkeleton sets it on the merged semantics node of the whole field.
    val hint = textFieldContentDescription(
        textFieldValue.text,
        content,
        descriptorText,
        enabled,
        isError,
        isInteractionActive,
        readOnly,
        visualTransformation,
        dimensions
    )

    // The skeleton gets the caller's raw value, not textFieldValue; it feeds the length check and
    // the counter. isInteractionActive rides in the singleLine slot, which the skeleton hands to
    // TextFieldLabel as its focused-state flag.
    TextFieldSkeleton(
        modifier = modifier,
        value = value,
        onValueChange = onValueChange,
        enabled = enabled,
        readOnly = readOnly,
        isError = isError,
        singleLine = isInteractionActive,
        hasCounter = false,
        textInfo = content,
        colors = colors,
        textStyles = textStyles,
        dimensions = dimensions,
        hint = hint,
        interactionSource = interactionSource
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            leadingIcon?.let {
                // Passing true selects the iconTint colour path and the primary icon size in
                // LeadingTrailingIcon.
                LeadingTrailingIcon(true, it, colors, dimensions, trailingIconStateList)
            }
            // Each edit is stored locally first, so the next composition keeps its selection, and
            // is then forwarded to the caller, who owns the text.
            BasicTextField(
                value = textFieldValue,
                onValueChange = {
                    valueState.value = it
                    onValueChange(it)
                },
                modifier = Modifier.weight(1f),
                enabled = enabled,
                readOnly = readOnly,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = singleLine,
                maxLines = maxLines,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                decorationBox = { innerTextField ->
                    Box {
                        // The placeholder shows only while the text is empty; it is drawn beneath
                        // the inner field in the same Box.
                        if (textFieldValue.text.isEmpty()) {
                            Placeholder(content, colors.placeholderColor, textStyles.placeholderTextStyle)
                        }
                        innerTextField()
                    }
                }
            )
            currentTrailingIcon?.let {
                // Passing false selects the direct state-based colour choice and the secondary
                // icon size in LeadingTrailingIcon.
                LeadingTrailingIcon(false, it, colors, dimensions, trailingIconStateList)
            }
        }
    }
}

/**
 * Fiori text field working on a plain [String].
 */
@Composable
public fun FioriSimpleTextField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    singleLine: Boolean = true,
    isError: Boolean = false,
    state: FioriTextFieldInteractionState = FioriTextFieldInteractionState.NORMAL,
    content: FioriTextFieldContent,
    colors: FioriTextFieldColors = FioriTextFieldDefaults.colors(),
    textStyles: TextFieldTextStyles = FioriTextFieldDefaults.textStyles(),
    dimensions: TextFieldDimensions = FioriTextFieldDefaults.dimensions(),
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    // Callers of this overload hold only a String, so the selection and composition are kept here
    // between edits, while the caller's string always replaces the text part.
    val deprecatedComposable = remember { mutableStateOf(TextFieldValue(text = value)) }
    // Delegates with no leading or custom trailing icon, so the trailing slot can show only the
    // error or clear icon; each edit forwards just its text.
    FioriSimpleTextField(
        value = deprecatedComposable.value.copy(text = value),
        onValueChange = {
            deprecatedComposable.value = it
            onValueChange(it.text)
        },
        modifier = modifier,
        enabled = enabled,
        readOnly = readOnly,
        maxLines = maxLines,
        singleLine = singleLine,
        isError = isError,
        state = state,
        content = content,
        leadingIcon = null,
        trailingIcon = null,
        colors = colors,
        textStyles = textStyles,
        dimensions = dimensions,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        visualTransformation = visualTransformation,
        interactionSource = interactionSource
    )
}

@Composable
public fun LandscapeInputDialog(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    interactionSource: MutableInteractionSource,
    dimensions: TextFieldDimensions
) {
    // rememberSaveable keeps these flags across configuration changes such as rotation. That is
    // what lets focus recorded in portrait open the dialog once the screen turns to landscape.
    val openDialog = rememberSaveable { mutableStateOf(false) }
    val shouldHandleDialog = rememberSaveable { mutableStateOf(false) }
    val orientation = LocalConfiguration.current.orientation
    val isFocused = interactionSource.collectIsFocusedAsState().value ||
            interactionSource.collectIsHoveredAsState().value
    // Set in portrait to whether the field is active; read in landscape together with
    // shouldHandleDialog.
    val toLandscape = rememberSaveable { mutableStateOf(false) }

    // Reruns whenever orientation or the focus/hover flag changes. E.g. a field focused in
    // portrait sets toLandscape to true. After rotating, this effect sets shouldHandleDialog to
    // enabled && !readOnly, and the check further down opens the dialog even if focus was lost.
    LaunchedEffect(orientation, isFocused) {
        if (orientation != Configuration.ORIENTATION_LANDSCAPE) {
            toLandscape.value = isFocused
        } else {
            // openDialog is set to true only while this flag is true, either here or by the focus
            // collector below, so disabled or read-only fields do not request the dialog.
            shouldHandleDialog.value = enabled && !readOnly
            if (isFocused && shouldHandleDialog.value) {
                openDialog.value = true
            }
        }
    }

    if (shouldHandleDialog.value && orientation == Configuration.ORIENTATION_LANDSCAPE) {
        // While landscape handling is on, every Focus interaction opens the dialog, including
        // refocusing after it closed. The collector is cancelled when this branch leaves
        // composition.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect { interaction ->
                if (interaction is FocusInteraction.Focus) {
                    openDialog.value = true
                }
            }
        }
        // Publishes the open flag to the shared LandscapeInputDialogState instance on each
        // composition of this branch.
        LandscapeInputDialogState.instance.isOpen = openDialog.value
    }

    // Shows the dialog on an explicit open request, or after a rotation from a focused portrait
    // field, and only while in landscape.
    if ((openDialog.value || shouldHandleDialog.value && toLandscape.value) &&
        orientation == Configuration.ORIENTATION_LANDSCAPE
    ) {
        LandscapeTextFieldDialog(
            value,
            {
                // Clearing both flags before forwarding the value closes the dialog. It reopens
                // only on a new focus event, or on a new focus in portrait followed by a rotation.
                toLandscape.value = false
                openDialog.value = false
                onValueChange(it)
            },
            isError,
            dimensions
        )
    }
}

@Composable
public fun Placeholder(text: FioriTextFieldContent, placeholderStyle: Color, style: TextStyle) {
    // Draws nothing when the content has no placeholder.
    if (text.placeholder != null) {
        Text(text = text.placeholder!!, color = placeholderStyle, style = style)
    }
}

@Composable
public fun TextFieldLabel(
    text: String,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    state: Boolean,
    colors: FioriTextFieldColors,
    styles: TextFieldTextStyles,
    dimensions: TextFieldDimensions
) {
    // Semantics are cleared so the label is not read on its own; the skeleton's merged hint speaks
    // for the field.
    val labelModifier = Modifier
        .fillMaxWidth()
        .padding(horizontal = rememberUpdatedState(dimensions.labelHorizontalPadding).value)
        .wrapContentHeight(Alignment.CenterVertically)
        .clearAndSetSemantics { }
    // Padding values are read with a fixed left-to-right direction and reapplied as top, bottom,
    // start and end.
    Text(
        text = text,
        modifier = labelModifier
            .padding(
                top = dimensions.labelPadding().value.calculateTopPadding(),
                bottom = dimensions.labelPadding().value.calculateBottomPadding(),
                start = dimensions.labelPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                end = dimensions.labelPadding().value.calculateEndPadding(LayoutDirection.Ltr)
            )
            .alpha(TextFieldDimensions.contentAlpha(enabled).value),
        color = rememberUpdatedState(
            when {
                // Colour priority is error, read-only, disabled, focused, then default; e.g. a
                // read-only field in error gets the error label colour.
                isError -> colors.errorLabelColor
                readOnly -> colors.readOnlyLabelColor
                !enabled -> colors.disabledLabelColor
                state -> colors.focusedLabelColor
                else -> colors.labelColor
            }
        ).value,
        style = rememberUpdatedState(
            when {
                // The style choice has no error case, so an error label keeps the style of its
                // read-only, disabled, focused or plain state.
                readOnly -> styles.readOnlyLabelTextStyle
                !enabled -> styles.disabledLabelTextStyle
                state -> styles.focusedLabelTextStyle
                else -> styles.labelTextStyle
            }
        ).value
    )
    Spacer(modifier = Modifier.height(rememberUpdatedState(dimensions.labelBottomSpacing).value))
}

@Composable
public fun TextFieldSkeleton(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    singleLine: Boolean,
    hasCounter: Boolean,
    textInfo: FioriTextFieldContent,
    colors: FioriTextFieldColors,
    textStyles: TextFieldTextStyles,
    dimensions: TextFieldDimensions,
    hint: String,
    interactionSource: MutableInteractionSource,
    content: @Composable () -> Unit
) {
    // Declared var because it is clamped for display further down, after the length check has used
    // the raw limit.
    var maxLength = textInfo.maxCharacterCounter
    if (maxLength != null && !textInfo.allowAlwaysTyping && value.text.length > maxLength) {
        // Over-limit text throws unless typing past the limit is allowed. E.g. with a limit of 10,
        // an 11-character text throws; with allowAlwaysTyping it renders and the counter reads
        // 11/10.
        throw IllegalArgumentException(stringResource(R.string.max_chars_exceeded))
    }

    val isLandscapeDialogEnabled = rememberUpdatedState(false)
    if (isLandscapeDialogEnabled.value) {
        // The dialog is hosted only for the Compact width class; a null size class skips it.
        val widthSizeClass = getWidthSizeClass()
        if (widthSizeClass != null && widthSizeClass == WindowWidthSizeClass.Compact) {
            LandscapeInputDialog(value, onValueChange, enabled, readOnly, hasCounter, interactionSource, dimensions)
        }
    }

    // mergeDescendants folds all child semantics into one node whose description is hint.
    Column(
        modifier = modifier
            .padding(
                top = dimensions.textFieldPadding().value.calculateTopPadding(),
                bottom = dimensions.textFieldPadding().value.calculateBottomPadding(),
                start = dimensions.textFieldPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                end = dimensions.textFieldPadding().value.calculateEndPadding(LayoutDirection.Ltr)
            )
            .semantics(mergeDescendants = true) { contentDescription = hint }
    ) {
        Spacer(modifier = Modifier.height(rememberUpdatedState(dimensions.textFieldTopSpacing).value))
        if (dimensions.isLabelVisible().value) {
            // An empty label falls back to a default string resource; otherwise a required field
            // gets an asterisk, so "Name" becomes "Name*".
            val labelText = if (textInfo.label.isEmpty()) {
                stringResource(R.string.text_field_default_label)
            } else {
                textInfo.label + (if (textInfo.required) "*" else "")
            }
            TextFieldLabel(labelText, enabled, readOnly, isError, singleLine, colors, textStyles, dimensions)
        }
        content()
        LocalFioriTextFieldSupplier.current
        // Error mode swaps the helper text for the error message. With no error message, only the
        // counter remains, if there is a limit.
        val supportingText = if (isError) textInfo.errorMessage else textInfo.helperText
        // The counter never shows more than four digits.
        if (maxLength != null && maxLength > 9999) {
            // E.g. a limit of 20000 displays as 9999, so a 12000-character text allowed past its
            // limit reads 12000/9999.
            maxLength = 9999
        }
        // The row is skipped entirely when there is neither supporting text nor a limit.
        if (!supportingText.isNullOrEmpty() || maxLength != null) {
            TextFieldSupportingTextRow(
                value,
                supportingText,
                maxLength,
                enabled,
                readOnly,
                isError,
                colors,
                textStyles,
                dimensions
            )
        }
        Spacer(modifier = Modifier.height(rememberUpdatedState(dimensions.textFieldBottomSpacing).value))
    }
}

@Composable
public fun TextFieldSupportingTextRow(
    value: TextFieldValue,
    text: String?,
    maxLength: Int?,
    enabled: Boolean,
    readOnly: Boolean,
    isError: Boolean,
    colors: FioriTextFieldColors,
    styles: TextFieldTextStyles,
    dimensions: TextFieldDimensions
) {
    // Helper or error text on the start side, character counter on the end side.
    if (!text.isNullOrEmpty() || maxLength != null) {
        Spacer(modifier = Modifier.height(rememberUpdatedState(dimensions.supportingTextTopSpacing).value))
        // SpaceBetween is used whenever there is text. End is used when only the counter remains,
        // so the counter stays at the end edge.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = rememberUpdatedState(dimensions.supportingTextHorizontalPadding).value)
                .wrapContentHeight(Alignment.CenterVertically),
            horizontalArrangement = if (!text.isNullOrEmpty() || maxLength == null) {
                Arrangement.SpaceBetween
            } else {
                Arrangement.End
            }
        ) {
            if (!text.isNullOrEmpty()) {
                // With a counter beside it, the helper text drops its end padding and takes weight
                // 2, so it fills the remaining width while the counter keeps its own.
                val helperTextModifier = Modifier
                    .clearAndSetSemantics { }
                    .alpha(TextFieldDimensions.contentAlpha(enabled).value)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(
                        top = dimensions.helperTextPadding().value.calculateTopPadding(),
                        bottom = dimensions.helperTextPadding().value.calculateBottomPadding(),
                        start = dimensions.helperTextPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                        end = if (maxLength == null) {
                            dimensions.helperTextPadding().value.calculateEndPadding(LayoutDirection.Ltr)
                        } else {
                            0.dp
                        }
                    )
                    .then(if (maxLength != null) Modifier.weight(2f) else Modifier)
                val helperTextStyle = rememberUpdatedState(styles.helperTextStyle).value
                Text(
                    text = text,
                    modifier = helperTextModifier,
                    color = rememberUpdatedState(
                        when {
                            // Colour priority is error, read-only, disabled, then default.
                            isError -> colors.errorHelperTextColor
                            readOnly -> colors.readOnlyHelperTextColor
                            !enabled -> colors.disabledHelperTextColor
                            else -> colors.helperTextColor
                        }
                    ).value,
                    style = helperTextStyle
                )
            }

            if (maxLength != null) {
                val counterModifier = Modifier
                    .clearAndSetSemantics { }
                    .alpha(TextFieldDimensions.contentAlpha(enabled).value)
                    .wrapContentHeight(Alignment.CenterVertically)
                    .padding(
                        top = dimensions.counterPadding().value.calculateTopPadding(),
                        bottom = dimensions.counterPadding().value.calculateBottomPadding(),
                        start = dimensions.counterPadding().value.calculateStartPadding(LayoutDirection.Ltr),
                        end = dimensions.counterPadding().value.calculateEndPadding(LayoutDirection.Ltr)
                    )
                val counterTextStyle = rememberUpdatedState(styles.counterTextStyle).value
                // The counter switches to its error colour only when the field is in error and the
                // text exceeds the displayed limit. E.g. 12 characters against a limit of 10 with
                // isError false keeps the normal colour.
                val isExceeded = isError && value.text.length > maxLength
                val counterColor = rememberUpdatedState(
                    when {
                        isExceeded -> colors.errorCounterTextColor
                        readOnly -> colors.readOnlyCounterTextColor
                        !enabled -> colors.disabledCounterTextColor
                        else -> colors.counterTextColor
                    }
                ).value
                // Shows current length over the (possibly clamped) limit, e.g. 7/50.
                Text(
                    text = "${value.text.length}/$maxLength",
                    modifier = counterModifier,
                    color = counterColor,
                    style = counterTextStyle
                )
            }
        }
    }
}

@Composable
public fun LeadingTrailingIcon(
    enabled: Boolean = true,
    icon: FioriTextFieldIcon,
    colors: FioriTextFieldColors,
    dimensions: TextFieldDimensions,
    iconStateList: ArrayList<TrailingIconState>
) {

    // Captured during composition so the key handler below can move focus.
    val fm = LocalFocusManager.current

    val iconPainter = FioriComposeCommon.iconPainter(iconObject = icon.data)
    // Any of the three state flags removes the icon's description, leaving the field's merged hint
    // to describe that state.
    val iconContentDescription = if (iconStateList.contains(TrailingIconState.ERROR) ||
                iconStateList.contains(TrailingIconState.DISABLED) ||
                iconStateList.contains(TrailingIconState.READONLY)
            ) null else icon.data.contentDescription

    val iconTint = icon.data.tint
    // A tint set on the icon data wins; otherwise the colour is derived from the state flags.
    val tint = if (iconTint == null) {
        if (enabled) {
            // The primary path asks FioriTextFieldColors.iconTint with "not disabled", error and
            // read-only as its three inputs.
            colors.iconTint(
                !iconStateList.contains(TrailingIconState.DISABLED),
                iconStateList.contains(TrailingIconState.ERROR),
                iconStateList.contains(TrailingIconState.READONLY)
            ).value
        } else {
            val isDisabled = iconStateList.contains(TrailingIconState.DISABLED)
            val isErrorState = iconStateList.contains(TrailingIconState.ERROR)
            val isReadOnly = iconStateList.contains(TrailingIconState.READONLY)
            // The secondary path picks directly: error over disabled over read-only. E.g. a
            // disabled field in error uses errorIconColor.
            rememberUpdatedState(
                when {
                    isErrorState -> colors.errorIconColor
                    isDisabled -> colors.disabledIconColor
                    isReadOnly -> colors.readOnlyIconColor
                    else -> colors.iconColor
                }
            ).value
        }
    } else {
        iconTint
    }

    // Alpha follows only the DISABLED flag, whatever value the enabled parameter has.
    val iconModifier = Modifier
        .alpha(TextFieldDimensions.contentAlpha(!iconStateList.contains(TrailingIconState.DISABLED)).value)
        .clip(CircleShape)
        .onKeyEvent { keyEvent ->
            if (keyEvent.type == KeyEventType.KeyUp && keyEvent.key == Key.Tab) {
                // On a Tab key-up, focus moves to the next element, and the event counts as
                // consumed only if moveFocus succeeded. Other keys pass through.
                fm.moveFocus(FocusDirection.Next)
            } else {
                false
            }
        }
        .iconClickable(enabled, icon, dimensions, iconStateList)
    // Width and height come from the primary icon dimensions when enabled is true, and from the
    // secondary ones otherwise.
    val iconWidth = if (enabled) {
        dimensions.iconWidth().value
    } else {
        rememberUpdatedState(dimensions.secondaryIconWidth).value
    }
    val sizedModifier = iconModifier.width(iconWidth)
    val iconHeight = if (enabled) {
        dimensions.iconHeight().value
    } else {
        rememberUpdatedState(dimensions.secondaryIconHeight).value
    }

    Icon(
        painter = iconPainter,
        contentDescription = iconContentDescription,
        modifier = sizedModifier.height(iconHeight),
        tint = tint
    )
}

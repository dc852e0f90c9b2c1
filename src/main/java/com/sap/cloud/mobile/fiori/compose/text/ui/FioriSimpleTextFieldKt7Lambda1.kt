/*
 * Composes the inner simple text field from the values captured by the outer lambda and ends in
 * one j2_2.a call. That call receives the text, the change handler, a modifier chain and the slot
 * contents. Two Boolean states are created on first run and reused afterwards. The first is
 * wrapped in FocusFlagState and shared by the key handler (FioriSimpleTextFieldKt7Lambda1_3) and
 * the focus handler (FioriSimpleTextFieldKt7Lambda1_4); the second goes to the read-only overlay
 * (FioriSimpleTextFieldKt7Lambda1_1). This method reads the first state back to pick border width
 * and colour, and the second to pick single-line mode. Colours, padding, border, shape and height
 * come from the passed FioriTextFieldColors and FioriTextFieldDimensions.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.v0_2
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.g2_2
import androidx.compose.material3.i2_2
import androidx.compose.material3.j2_2
import androidx.compose.runtime.A0_2
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.h0_2
import androidx.compose.ui.platform.m0_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.G_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.J_2
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import com.sap.cloud.mobile.fiori.compose.text.util.FocusFlagState
import com.sap.cloud.mobile.fiori.compose.text.util.TrailingIconState
import kotlin.jvm.internal.Ref
import model.FioriSimpleTextFieldIcon
import model.FioriSimpleTextFieldTextInfo
import java.util.ArrayList

/**
 * Takes readOnly, enabled, isError, focused and selectAllDisabled as separate positional Booleans.
 * Their order differs from FioriSimpleTextFieldKt7Lambda's constructor, so a caller must follow
 * this list, not the outer one.
 */
@Suppress("UNCHECKED_CAST")
internal class FioriSimpleTextFieldKt7Lambda1(
    private val readOnly: Boolean,
    private val textFieldValue: TextFieldValue,
    private val textInfo: FioriSimpleTextFieldTextInfo,
    private val leadingIcon: FioriSimpleTextFieldIcon?,
    private val colors: FioriTextFieldColors,
    private val enabled: Boolean,
    private val isError: Boolean,
    private val focused: Boolean,
    private val dimensions: FioriTextFieldDimensions,
    private val contentDescription: String,
    private val selectAllDisabled: Boolean,
    private val textStyles: FioriTextFieldTypography,
    private val maxLines: Int,
    private val trailingIconRef: Ref.ObjectRef<FioriSimpleTextFieldIcon?>,
    private val trailingIconStates: ArrayList<TrailingIconState>,
    private val visualTransformation: J_2,
    private val keyboardOptions: KeyboardOptions,
    private val keyboardActions: KeyboardActions,
    private val interactionSource: MutableInteractionSource,
    private val inputState: MutableState<Boolean>,
    private val onValueChange: (TextFieldValue) -> Unit
) : (androidx.compose.runtime.i, Int) -> Unit {
    /**
     * When the skip test fails, this method builds the states, colours, modifiers and slot
     * lambdas, then the field. Every V(key) call here is matched by a p(false) before the next V,
     * and any new block must keep that pairing.
     */
    override fun invoke(
        composer: androidx.compose.runtime.i,
        changed: Int,
    ) {
        // Nothing changed and the composer may skip this group.
        if ((changed and 0xb) == 2 && (composer as androidx.compose.runtime.m_2).B()) {
            (composer as androidx.compose.runtime.m_2).P()
        } else {
            val focusManagerLocal = h0_2.g
            val composerImpl = composer as androidx.compose.runtime.m_2
            // Read on every run and given only to the key handler; it is not stored in this class.
            val focusManager = composerImpl.k(focusManagerLocal) as androidx.compose.ui.focus.g_2
            composerImpl.V(-628076987)
            var rememberedFocusFlag: Any? = composerImpl.L()
            val empty = androidx.compose.runtime.h_2.a
            val policy = structuralEqualityPolicy()
            // A new false state is made only when L() returns the very object held in h_2.a.
            // Otherwise the object from L() is cast and reused instead of being replaced.
            if (rememberedFocusFlag === empty) {
                rememberedFocusFlag = mutableStateOf(false, policy)
                composerImpl.f0(rememberedFocusFlag)
            }
            val focusFlagState = rememberedFocusFlag as MutableState<Boolean>
            composerImpl.p(false)
            // focusFlag and focusFlagState wrap one object. focusFlag goes to the key and focus
            // handlers, while this method reads the same state as focusFlagValue for border width
            // and colour.
            val focusFlag = FocusFlagState(focusFlagState)
            composerImpl.V(-628076918)
            var rememberedOverlay: Any? = composerImpl.L()
            // Uses the same create-once pattern and starts false. Only
            // FioriSimpleTextFieldKt7Lambda1_1 receives this state, so only that lambda can change
            // it from false.
            if (rememberedOverlay === empty) {
                rememberedOverlay = mutableStateOf(false, policy)
                composerImpl.f0(rememberedOverlay)
            }
            val overlayVisibleState = rememberedOverlay as MutableState<Boolean>
            composerImpl.p(false)
            composerImpl.V(-628076871)
            val value = textFieldValue
            val info = textInfo
            val iconRef = trailingIconRef
            val dims = dimensions
            // The text inside annotatedText drives every emptiness check below and the select-all
            // range.
            val annotatedText = value.a
            val leading = leadingIcon
            val isReadOnly = readOnly
            val overlayState: A0_2<Boolean>
            // A read-only field with text gets an overlay that is padded past the prefix and suffix.
            if (isReadOnly && annotatedText.a.length > 0) {
                val prefixText = info.prefixText
                // Precedence groups this as (non-empty prefix) or (leading icon), so a leading
                // icon alone also gives 42f. With no prefix, no leading icon and suffix "%",
                // startPadding is 0f and endPadding is 28f.
                val startPadding = if (prefixText != null && prefixText.length != 0 || leading != null) 42f else 0f
                val suffixText = info.suffixText
                val endPadding = if (suffixText != null && suffixText.length != 0) 28f else 0f
                val styles = textStyles
                val overlay = FioriSimpleTextFieldKt7Lambda1_1(
                    dims,
                    startPadding,
                    endPadding,
                    iconRef,
                    value,
                    styles,
                    overlayVisibleState
                )
                // Both branches assign the same state object. The single-line check below
                // therefore reads it even when no overlay is composed.
                overlayState = overlayVisibleState
                // The overlay is composed only in this branch, wrapped by b_2.c with its own key,
                // and ahead of the field itself.
                androidx.compose.foundation.layout.b_2.b(
                    null,
                    null,
                    androidx.compose.runtime.internal.b_2.c(-140210380, composerImpl, overlay),
                    composerImpl,
                    3072,
                    7
                )
            } else {
                overlayState = overlayVisibleState
            }
            composerImpl.p(false)

            val colorScheme = colors
            val isEnabled = enabled
            // Each colour lookup yields a state whose value is cast to Color. These values are
            // read again on every run from enabled, read-only, error and focus.
            val containerColor = (colorScheme.containerColor(composerImpl, isEnabled, isReadOnly).value as Color).a
            val transparent = Color.Transparent
            val error = isError
            val isFocused = focused
            val cursorColor = (colorScheme.cursorColor(composerImpl, error, isFocused).value as Color).a
            val focusFlagValue: A0_2<Boolean> = focusFlagState
            val handleColor = (colorScheme.selectionHandleColor(error, composerImpl).value as Color).a
            val selectionBackground = (colorScheme.selectionBackgroundColor(error, composerImpl).value as Color).a
            // containerColor fills four consecutive arguments and Color.Transparent fills three.
            // Every remaining colour argument is 0L. The handle and background selection colours
            // are combined by the J_2 call from the selection package.
            val textFieldColors: g2_2 = i2_2.d(
                0L,
                0L,
                0L,
                containerColor,
                containerColor,
                containerColor,
                containerColor,
                cursorColor,
                androidx.compose.foundation.text.selection.J_2(handleColor, selectionBackground),
                transparent,
                transparent,
                transparent,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                0L,
                composerImpl,
                2147467791
            )

            val baseModifier = androidx.compose.ui.n_2.a
            // Every instance gets this same literal string, whatever its textInfo or state.
            val tagged: Modifier = m0_2.q(baseModifier, "Test_Text_Field")
            // contentPadding is read four times. The results of d() and a() become topPadding and
            // bottomPadding. The u and t calls always get LayoutDirection.Ltr, not the layout's
            // own direction.
            val topPadding = (dims.contentPadding(composerImpl).value as androidx.compose.foundation.layout.h0_2).d()
            val bottomPadding = (dims.contentPadding(composerImpl).value as androidx.compose.foundation.layout.h0_2).a()
            val paddingValues = dims.contentPadding(composerImpl).value as androidx.compose.foundation.layout.h0_2
            val direction = LayoutDirection.Ltr
            val padded: Modifier = androidx.compose.foundation.layout.b_2.J(
                tagged,
                androidx.compose.foundation.layout.b_2.u(paddingValues, direction),
                topPadding,
                androidx.compose.foundation.layout.b_2.t(
                    dims.contentPadding(composerImpl).value as androidx.compose.foundation.layout.h0_2,
                    direction
                ),
                bottomPadding
            )
            composerImpl.V(-628072709)
            val description = contentDescription
            // The semantics lambda is rebuilt only when f(description) returns true or the slot
            // held the h_2.a object. Otherwise the stored FioriSimpleTextFieldKt7Lambda1_2_1 is
            // reused with its earlier description.
            val descriptionChanged = composerImpl.f(description)
            var rememberedSemantics: Any? = composerImpl.L()
            if (descriptionChanged || rememberedSemantics === empty) {
                rememberedSemantics = FioriSimpleTextFieldKt7Lambda1_2_1(description)
                composerImpl.f0(rememberedSemantics)
            }
            val semanticsProperties = rememberedSemantics as (Any?) -> Unit
            composerImpl.p(false)
            val withSemantics: Modifier = androidx.compose.ui.semantics.o_2.c(
                padded,
                false,
                semanticsProperties
            )
            val state = inputState
            val readOnlyForKeys = readOnly
            val enabledForKeys = enabled
            // The chain reads inside out: semantics, the key handler, the focus handler, v0_2.g
            // with 1.0f, then f_2.a. The f_2.a value comes from
            // FioriTextFieldDimensions.alpha(isEnabled), called on the class itself rather than on
            // dims, so a different dims instance does not change it.
            val decorated: Modifier = androidx.compose.ui.draw.f_2.a(
                v0_2.g(
                    androidx.compose.ui.focus.a_2.x(
                        androidx.compose.ui.input.key.a_2.b(
                            withSemantics,
                            FioriSimpleTextFieldKt7Lambda1_3(
                                value,
                                state,
                                focusManager,
                                iconRef,
                                readOnlyForKeys,
                                enabledForKeys,
                                focusFlag
                            )
                        ),
                        FioriSimpleTextFieldKt7Lambda1_4(focusFlag)
                    ),
                    1.0f
                ),
                (FioriTextFieldDimensions.alpha(isEnabled, composerImpl).value as Number).toFloat()
            )
            // The read-only argument is flipped only for a focused read-only field. There, a true
            // focusFlag gives false and a false focusFlag gives true. Any unfocused field just
            // passes readOnly.
            val borderWidth = (dims.borderWidth(
                composerImpl,
                isEnabled,
                if (isFocused && isReadOnly) !focusFlagValue.value else isReadOnly,
                isFocused
            ).value as Dp).value
            val focusedNow = focused
            // This repeats the border-width expression above so that border colour and border
            // width come from the same value.
            val expanded = if (focusedNow && isReadOnly) !focusFlagValue.value else isReadOnly
            val enabledNow = enabled
            val errorNow = isError
            val bordered: Modifier = androidx.compose.foundation.d_2.g(
                decorated,
                borderWidth,
                (colors.borderColor(enabledNow, focusedNow, expanded, errorNow, composerImpl).value as Color).a,
                R.h_2.b((dims.cornerRadius(composerImpl).value as Dp).value)
            )
            val heightModifier: Modifier
            // An editable field uses v0_2.i with the field height. A read-only field uses v0_2.k
            // with that height plus 0.0f and 2. Each call has its own V/p pair.
            if (!isReadOnly) {
                composerImpl.V(-628070937)
                heightModifier = v0_2.i(baseModifier, (dims.fieldHeight(composerImpl).value as Dp).value)
                composerImpl.p(false)
            } else {
                composerImpl.V(-628070856)
                heightModifier = v0_2.k(baseModifier, (dims.fieldHeight(composerImpl).value as Dp).value, 0.0f, 2)
                composerImpl.p(false)
            }
            // The height modifier is attached after the bordered chain through v.
            val fieldModifier = bordered.v(heightModifier)

            // A read-only field selects all of its text unless this is turned off.
            val displayedValue: TextFieldValue
            if (isReadOnly && !selectAllDisabled) {
                val text = annotatedText.a
                // The selection spans the whole text; for "abc" it becomes 0..3.
                displayedValue = TextFieldValue.b(value, text, G_2.b(0, text.length), 4)
            } else {
                displayedValue = value
            }
            // Uses the same cornerRadius and R.h_2.b call as the border.
            val shape = R.h_2.b((dims.cornerRadius(composerImpl).value as Dp).value)
            val baseStyle = textStyles.textStyle(composerImpl).value as TextStyle
            val enabledForText = enabled
            val errorForText = isError
            // In this copy of baseStyle only the colour is set; zero or null is passed for every
            // other argument. The colour depends on enabled, focused, readOnly and isError.
            val textStyle = TextStyle.b(
                baseStyle,
                (colors.textColor(enabledForText, focused, readOnly, errorForText, composerImpl).value as Color).a,
                0L,
                null,
                null,
                null,
                0L,
                null,
                0,
                0L,
                null,
                null,
                16777214
            )
            // An editable field gets true with lineLimit 1. A read-only field with the overlay
            // state false gets true with lineLimit maxLines. With the overlay state true it gets
            // false and maxLines.
            val singleLine: Boolean
            if (isReadOnly && overlayState.value) {
                singleLine = false
            } else {
                singleLine = true
            }
            val readOnlyForLines = readOnly
            // Only a read-only field uses maxLines; an editable field is held to 1.
            val lineLimit = if (readOnlyForLines) maxLines else 1

            val prefixText = info.prefixText
            val prefix: androidx.compose.runtime.internal.a_2?
            if (prefixText != null && prefixText.length != 0) {
                val textLength = annotatedText.a.length
                val focusedForPrefix = focused
                // The prefix appears only when it is non-empty and there is text or focus. For
                // example, prefix "$" with empty text and no focus gives null.
                if (textLength > 0 || focusedForPrefix) {
                    prefix = androidx.compose.runtime.internal.a_2(
                        1384136215,
                        FioriSimpleTextFieldKtPrefixTextLambda(
                            info,
                            textStyles,
                            colors,
                            enabled,
                            focusedForPrefix,
                            readOnlyForLines,
                            isError
                        ),
                        true
                    )
                } else {
                    prefix = null
                }
            } else {
                prefix = null
            }
            val suffixText = info.suffixText
            val suffix: androidx.compose.runtime.internal.a_2?
            if (suffixText != null && suffixText.length != 0) {
                val textLength = annotatedText.a.length
                val focusedForSuffix = focused
                // Follows the same rule as the prefix. The suffix lambda gets readOnly, which
                // holds the same value as the readOnlyForLines given to the prefix.
                if (textLength > 0 || focusedForSuffix) {
                    suffix = androidx.compose.runtime.internal.a_2(
                        -2049723238,
                        FioriSimpleTextFieldKtSuffixTextLambda(
                            info,
                            textStyles,
                            colors,
                            enabled,
                            focusedForSuffix,
                            readOnly,
                            isError
                        ),
                        true
                    )
                } else {
                    suffix = null
                }
            } else {
                suffix = null
            }
            val leadingContent: androidx.compose.runtime.internal.a_2?
            if (leading != null) {
                val iconStates = ArrayList<TrailingIconState>()
                // Exactly one state goes into the list, and DISABLED wins over READONLY, so a
                // disabled read-only field gets DISABLED. This list is new on every run, unlike
                // trailingIconStates, which comes from the outer lambda.
                if (!isEnabled) {
                    iconStates.add(TrailingIconState.DISABLED)
                } else if (isReadOnly) {
                    iconStates.add(TrailingIconState.READONLY)
                } else {
                    iconStates.add(TrailingIconState.NORMAL)
                }
                leadingContent = androidx.compose.runtime.internal.a_2(
                    -1626828120,
                    FioriSimpleTextFieldKtLeadingIconLambda(leading, colorScheme, dims, iconStates),
                    true
                )
            } else {
                leadingContent = null
            }
            // The trailing icon is read from iconRef at this point. The same ref is also held by
            // the overlay and the key handler.
            val trailingIcon = iconRef.element
            val colorsForIcons = colors
            val trailingContent: androidx.compose.runtime.internal.a_2?
            if (trailingIcon != null) {
                trailingContent = androidx.compose.runtime.internal.a_2(
                    -679896196,
                    FioriSimpleTextFieldKtTrainingIconLambda(trailingIcon, colorsForIcons, dims, trailingIconStates),
                    true
                )
            } else {
                trailingContent = null
            }
            // onValueChange reaches j2_2.a only through this wrapper. The wrapper also holds
            // textInfo and the inputState that the key handler receives.
            val onChange = FioriSimpleTextFieldKt7Lambda1_5(info, state, onValueChange)
            // Wrapped by b_2.c with its own key, like the overlay. It receives the raw value, not
            // displayedValue.
            val label = androidx.compose.runtime.internal.b_2.c(
                -650364546,
                composerImpl,
                FioriSimpleTextFieldKt7Lambda1_6(
                    value,
                    info,
                    colorsForIcons,
                    enabled,
                    focused,
                    readOnly,
                    isError,
                    textStyles
                )
            )

            // displayedValue is passed, not value, so the read-only selection takes effect.
            j2_2
                .a(
                    displayedValue,
                    onChange,
                    fieldModifier,
                    enabled,
                    readOnly,
                    textStyle,
                    label,
                    leadingContent,
                    trailingContent,
                    prefix,
                    suffix,
                    visualTransformation,
                    keyboardOptions,
                    keyboardActions,
                    singleLine,
                    lineLimit,
                    0,
                    interactionSource,
                    shape,
                    textFieldColors,
                    composerImpl,
                    12582912,
                    536640
                )
        }
    }
}

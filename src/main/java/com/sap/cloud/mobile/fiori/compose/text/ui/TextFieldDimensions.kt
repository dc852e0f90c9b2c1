/*
 * Holds the sizes and spacings of a text field and hands them to composables as State objects made
 * by rememberUpdatedState, so a reader keeps one State whose value follows the newest instance on
 * each recomposition. Most getters return one field unchanged, several under names that differ
 * from the field they read. getFieldPadding also reads the screen configuration, and
 * getLeadingIconPadding picks among three spacings by focus, label and enabled state. Many short
 * methods only delegate to get-prefixed ones. equals compares every field while hashCode mixes a
 * subset with fixed constants, which keeps equal instances hashing alike.
 */
package com.sap.cloud.mobile.fiori.compose.text.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The properties to define dimension of the text fields.
 */
@Stable
class TextFieldDimensions(
    val minHeight: Dp,
    val cornerRadius: Dp,
    val leadingIconSize: Dp,
    val trailingIconSize: Dp,
    val labelStartPadding: Dp,
    val labelTopOffset: Dp,
    val iconStartPadding: Dp,
    val iconEndPadding: Dp,
    val borderWidth: Dp,
    val focusedBorderWidth: Dp,
    val hasIndicator: Boolean,
    val indicatorSpacing: Dp,
    val contentPadding: PaddingValues,
    val helperTextSpacing: Dp,
    val labelPadding: PaddingValues,
    val innerTextFieldPaddingValues: PaddingValues,
    val outlineStartOffset: Dp,
    val outlineEndOffset: Dp,
    val maxLines: Int,
    val prefixPadding: PaddingValues,
    val characterCounterPaddingValues: PaddingValues,
    val iconSpacing: Dp,
    val iconWidth: Dp,
    val suffixSpacing: Dp,
    val prefixSpacing: Dp,
    val placeholderSpacing: Dp,
    val helperSpacing: Dp,
    val counterSpacing: Dp,
    val indicatorWidth: Dp,
    val indicatorHeight: Dp,
    val trailingSpacing: Dp,
    val leadingSpacing: Dp,
    val startSpacing: Dp,
    val endSpacing: Dp,
    val labelHorizontalPadding: Dp = 0.dp,
    val labelBottomSpacing: Dp = 4.dp,
    val textFieldTopSpacing: Dp = 8.dp,
    val textFieldBottomSpacing: Dp = 8.dp,
    val supportingTextTopSpacing: Dp = 4.dp,
    val supportingTextHorizontalPadding: Dp = 0.dp,
    val helperTextPaddingValues: PaddingValues = PaddingValues(0.dp),
    val iconHeight: Dp = 24.dp,
    val secondaryIconWidth: Dp = 24.dp,
    val secondaryIconHeight: Dp = 24.dp,
    val iconTouchTargetWidth: Dp = 48.dp,
    val iconTouchTargetHeight: Dp = 48.dp,
    val minLines: Int = 1,
    val maxHeight: Dp = Dp.Infinity,
) {
    // contentAlpha reads no instance field, so callers can reach it without an instance.
    companion object {
        @Composable
        fun contentAlpha(enabled: Boolean): State<Float> {
            // A disabled field draws its content at half alpha, an enabled one at full alpha.
            return rememberUpdatedState(if (!enabled) 0.5f else 1f)
        }
    }

    /**
     * Padding before the leading icon, depending on focus, label and enabled state.
     */
    @Composable
    fun getLeadingIconPadding(isFocused: Boolean, hasLabel: Boolean, enabled: Boolean): State<Dp> {
        // Worked cases: enabled, no label and focused gives prefixSpacing; disabled, no label and
        // focused falls to suffixSpacing; any field with a label, or any unfocused field, gets
        // placeholderSpacing.
        return rememberUpdatedState(
            if (enabled && hasLabel.not() && isFocused) {
                prefixSpacing
            } else if (hasLabel.not() && isFocused) {
                suffixSpacing
            } else {
                placeholderSpacing
            }
        )
    }

    /** Padding around the whole field: start and end follow the screen width (see [getFieldPadding]). */
    @Composable
    fun textFieldPadding(): State<PaddingValues> = getFieldPadding()

    /** [getFieldPadding] under the name the overflow check reads it. */
    @Composable
    fun fieldPadding(): State<PaddingValues> = getFieldPadding()

    // Same State as getInnerTextFieldPadding, which reads innerTextFieldPaddingValues.
    @Composable
    fun innerTextFieldPadding(): State<PaddingValues> = getInnerTextFieldPadding()

    // Same value as getCounterSpacing, the counterSpacing field.
    @Composable
    fun counterSpacing(): State<Dp> = getCounterSpacing()

    // Reads the labelPadding field through getPrefixPadding; no getter in this class reads the
    // prefixPadding field.
    @Composable
    fun labelPadding(): State<PaddingValues> = getPrefixPadding()

    /** The label row shows only when the dimensions have one ([hasIndicator]). */
    @Composable
    fun isLabelVisible(): State<Boolean> = getHasIndicator()

    // helperTextPaddingValues defaults to zero padding on every side.
    @Composable
    fun helperTextPadding(): State<PaddingValues> = rememberUpdatedState(helperTextPaddingValues)

    @Composable
    fun counterPadding(): State<PaddingValues> = getCharacterCounterPadding()

    // The property and this function share the name iconWidth; inside the body the bare name
    // resolves to the property, so this returns the iconWidth field.
    @Composable
    fun iconWidth(): State<Dp> = rememberUpdatedState(iconWidth)

    // iconHeight defaults to 24.dp.
    @Composable
    fun iconHeight(): State<Dp> = rememberUpdatedState(iconHeight)

    // Same value that counterPadding returns.
    @Composable
    fun getCharacterCounterPadding(): State<PaddingValues> {
        return rememberUpdatedState(characterCounterPaddingValues)
    }

    @Composable
    fun getInnerTextFieldPadding(): State<PaddingValues> {
        return rememberUpdatedState(innerTextFieldPaddingValues)
    }

    // Always holds 0f, whatever the instance.
    @Composable
    fun getNoSpacing(): State<Float> {
        return rememberUpdatedState(0f)
    }

    // Returns the contentPadding field.
    @Composable
    fun getSuffixPadding(): State<PaddingValues> {
        return rememberUpdatedState(contentPadding)
    }

    /**
     * Start and end padding depend on the smallest screen width.
     */
    @Composable
    fun getFieldPadding(): State<PaddingValues> {
        // Screens whose smallest width is at least 600dp take the icon start and end paddings, and
        // narrower ones take labelStartPadding and labelTopOffset. For example, a phone at 411dp
        // gets labelStartPadding at the start and labelTopOffset at the end. Reading
        // LocalConfiguration makes this recompose when the configuration changes.
        val startPadding = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) iconStartPadding else labelStartPadding
        val endPadding = if (LocalConfiguration.current.smallestScreenWidthDp >= 600) iconEndPadding else labelTopOffset

        // Top and bottom do not depend on the screen: they come from leadingIconSize and
        // trailingIconSize.
        return rememberUpdatedState(
            PaddingValues(
                start = startPadding,
                top = leadingIconSize,
                end = endPadding,
                bottom = trailingIconSize
            )
        )
    }

    @Composable
    fun getPrefixPadding(): State<PaddingValues> {
        return rememberUpdatedState(labelPadding)
    }

    // Returns the iconSpacing field; only equals and hashCode read the indicatorHeight field.
    @Composable
    fun getIndicatorHeight(): State<Dp> {
        return rememberUpdatedState(iconSpacing)
    }

    @Composable
    fun getHasIndicator(): State<Boolean> {
        return rememberUpdatedState(hasIndicator)
    }

    // Returns the iconWidth field, so it gives the same value as iconWidth().
    @Composable
    fun getIconSpacing(): State<Dp> {
        return rememberUpdatedState(iconWidth)
    }

    @Composable
    fun getCounterSpacing(): State<Dp> {
        return rememberUpdatedState(counterSpacing)
    }

    @Composable
    fun getHelperSpacing(): State<Dp> {
        return rememberUpdatedState(helperSpacing)
    }

    /**
     * Compares every field, including the 27 that hashCode reads, so equal instances always hash
     * alike. A field added to hashCode must also be compared here.
     */
    override fun equals(other: Any?): Boolean {
        // The same instance short-circuits before the field-by-field comparison.
        if (this === other) return true
        // Requires the exact same runtime class, not only a compatible type.
        if (other == null || javaClass != other.javaClass) return false
        other as TextFieldDimensions
        return leadingIconSize == other.leadingIconSize &&
                trailingIconSize == other.trailingIconSize &&
                borderWidth == other.borderWidth &&
                helperTextSpacing == other.helperTextSpacing &&
                labelPadding == other.labelPadding &&
                hasIndicator == other.hasIndicator &&
                labelStartPadding == other.labelStartPadding &&
                labelTopOffset == other.labelTopOffset &&
                iconStartPadding == other.iconStartPadding &&
                iconEndPadding == other.iconEndPadding &&
                outlineStartOffset == other.outlineStartOffset &&
                outlineEndOffset == other.outlineEndOffset &&
                maxLines == other.maxLines &&
                prefixPadding == other.prefixPadding &&
                iconSpacing == other.iconSpacing &&
                iconWidth == other.iconWidth &&
                helperSpacing == other.helperSpacing &&
                counterSpacing == other.counterSpacing &&
                indicatorWidth == other.indicatorWidth &&
                indicatorHeight == other.indicatorHeight &&
                innerTextFieldPaddingValues == other.innerTextFieldPaddingValues &&
                contentPadding == other.contentPadding &&
                suffixSpacing == other.suffixSpacing &&
                prefixSpacing == other.prefixSpacing &&
                placeholderSpacing == other.placeholderSpacing &&
                focusedBorderWidth == other.focusedBorderWidth &&
                indicatorSpacing == other.indicatorSpacing &&
                minHeight == other.minHeight &&
                cornerRadius == other.cornerRadius &&
                characterCounterPaddingValues == other.characterCounterPaddingValues &&
                trailingSpacing == other.trailingSpacing &&
                leadingSpacing == other.leadingSpacing &&
                startSpacing == other.startSpacing &&
                endSpacing == other.endSpacing &&
                labelHorizontalPadding == other.labelHorizontalPadding &&
                labelBottomSpacing == other.labelBottomSpacing &&
                textFieldTopSpacing == other.textFieldTopSpacing &&
                textFieldBottomSpacing == other.textFieldBottomSpacing &&
                supportingTextTopSpacing == other.supportingTextTopSpacing &&
                supportingTextHorizontalPadding == other.supportingTextHorizontalPadding &&
                helperTextPaddingValues == other.helperTextPaddingValues &&
                iconHeight == other.iconHeight &&
                secondaryIconWidth == other.secondaryIconWidth &&
                secondaryIconHeight == other.secondaryIconHeight &&
                iconTouchTargetWidth == other.iconTouchTargetWidth &&
                iconTouchTargetHeight == other.iconTouchTargetHeight &&
                minLines == other.minLines &&
                maxHeight == other.maxHeight
    }

    override fun hashCode(): Int {
        // Fields are combined with the 31 multiplier; Int overflow wraps, which only changes the
        // hash value.
        var result = leadingIconSize.hashCode()
        result = 31 * result + trailingIconSize.hashCode()
        result = 31 * result + labelPadding.hashCode()
        result = 31 * result + borderWidth.hashCode()
        result = 31 * result + helperTextSpacing.hashCode()
        result = 31 * result + contentPadding.hashCode()
        result = 31 * result + hasIndicator.hashCode()
        result = 31 * result + labelStartPadding.hashCode()
        result = 31 * result + labelTopOffset.hashCode()
        result = 31 * result + iconStartPadding.hashCode()
        result = 31 * result + iconEndPadding.hashCode()
        result = 31 * result + outlineStartOffset.hashCode()
        result = 31 * result + outlineEndOffset.hashCode()
        // maxLines is already an Int and goes in as is.
        result = 31 * result + maxLines
        result = 31 * result + prefixPadding.hashCode()
        // This constant is the same for every instance, so it only shifts the result.
        result = 31 * result + 0f.hashCode()
        result = 31 * result + iconSpacing.hashCode()
        result = 31 * result + iconWidth.hashCode()
        result = 31 * result + innerTextFieldPaddingValues.hashCode()
        result = 31 * result + suffixSpacing.hashCode()
        result = 31 * result + prefixSpacing.hashCode()
        result = 31 * result + placeholderSpacing.hashCode()
        result = 31 * result + helperSpacing.hashCode()
        result = 31 * result + counterSpacing.hashCode()
        result = 31 * result + indicatorWidth.hashCode()
        result = 31 * result + indicatorHeight.hashCode()
        result = 31 * result + focusedBorderWidth.hashCode()
        result = 31 * result + indicatorSpacing.hashCode()
        // Fixed entries: three empty ones, false, one empty one and 2000.
        result = 31 * 31 * 31 * result
        result = 31 * result + false.hashCode()
        // This adds one more zero step for the last empty entry, then 2000, since an Int hashes to
        // its own value.
        result = 31 * 31 * result + 2000.hashCode()
        return result
    }
}

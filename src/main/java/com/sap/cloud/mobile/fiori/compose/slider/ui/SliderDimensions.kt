/*
 * Carries every size, padding and shape a slider needs, most of them as Float values, and exposes
 * them to composition. Each remember method casts the Composer to ComposerImpl, passes one stored
 * or derived value to c_2.V and returns what that call gives. That call sits between a V call with
 * a fixed constant and p(false). rememberIconPadding is the only one whose result depends on the
 * window, since it asks WindowSizeUtils whether the window is medium or expanded. equals and
 * hashCode both cover all 25 constructor properties.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import androidx.compose.foundation.layout.j0_2
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.U
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.text.ui.TextFieldDimensions

/**
 * Dimensions of a slider.
 */
public class SliderDimensions(
    val labelSpacing: Float,
    val iconSize: Float,
    val trackHeight: Float,
    val thumbWidth: Float,
    val startPadding: Float,
    val endPadding: Float,
    val startLabelIconSize: Float,
    val endLabelIconSize: Float,
    val thumbRadius: Float,
    val valueTextPadding: j0_2,
    val valueTextSpacing: Float,
    val labelPadding: j0_2,
    val contentPadding: j0_2,
    val valueWidth: Float,
    val valueHeight: Float,
    val startLabelWidth: Float,
    val endLabelWidth: Float,
    val labelHeight: Float,
    val helperTextSpacing: Float,
    val errorSpacing: Float,
    val iconSpacing: Float,
    val textFieldDimensions: TextFieldDimensions,
    val startLabelIconBackgroundShape: Shape,
    val endLabelIconBackgroundShape: Shape,
    val tickSpacing: Float,
) {
    /**
     * Each side is chosen on its own from the window check. On a medium or expanded window, start
     * is startLabelIconSize and end is endLabelIconSize; otherwise they are startPadding and
     * endPadding. For example, with startPadding 16 and startLabelIconSize 24, a window that fails
     * the check gives start 16. The j0_2 built from start, trackHeight, end and thumbWidth is what
     * reaches c_2.V.
     */
    fun rememberIconPadding(composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(-1393102244)
        val start = if (WindowSizeUtils.isMediumOrExpanded(composerImpl)) startLabelIconSize else startPadding
        val end = if (WindowSizeUtils.isMediumOrExpanded(composerImpl)) endLabelIconSize else endPadding
        val padding = androidx.compose.runtime.c_2.V(j0_2(start, trackHeight, end, thumbWidth), composerImpl)
        composerImpl.p(false)
        return padding
    }

    /**
     * Passes the stored contentPadding through c_2.V without change. rememberValueTextPadding and
     * rememberLabelPadding follow the same steps for their own fields.
     */
    fun rememberContentPadding(composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(1452878817)
        val padding = androidx.compose.runtime.c_2.V(contentPadding, composerImpl)
        composerImpl.p(false)
        return padding
    }

    fun rememberTrackHeight(composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(861778669)
        val radius = androidx.compose.runtime.c_2.V(Dp(thumbRadius), composerImpl)
        composerImpl.p(false)
        return radius
    }

    fun rememberValueTextPadding(composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(1162063887)
        val padding = androidx.compose.runtime.c_2.V(valueTextPadding, composerImpl)
        composerImpl.p(false)
        return padding
    }

    fun rememberLabelPadding(composer: Composer): U {
        val composerImpl = composer as ComposerImpl
        composerImpl.V(760876091)
        val padding = androidx.compose.runtime.c_2.V(labelPadding, composerImpl)
        composerImpl.p(false)
        return padding
    }

    /**
     * Takes a ComposerImpl directly, unlike the remember methods, so callers must already hold
     * one. It returns the stored textFieldDimensions whatever the composer calls do.
     */
    fun getTextFieldDimensions(composer: ComposerImpl): TextFieldDimensions {
        composer.V(-399649059)
        composer.p(false)
        return textFieldDimensions
    }

    /**
     * Requires the exact same runtime class, then demands that all 25 properties match. The Float
     * sizes go through Dp.b, while the j0_2 paddings, the shapes and textFieldDimensions use their
     * own equals. The && chain stops at the first mismatch.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null || javaClass != other.javaClass) {
            return false
        }
        other as SliderDimensions
        return Dp.b(trackHeight, other.trackHeight) &&
            Dp.b(thumbWidth, other.thumbWidth) &&
            Dp.b(startPadding, other.startPadding) &&
            Dp.b(endPadding, other.endPadding) &&
            Dp.b(startLabelIconSize, other.startLabelIconSize) &&
            Dp.b(endLabelIconSize, other.endLabelIconSize) &&
            Dp.b(thumbRadius, other.thumbRadius) &&
            Dp.b(valueTextSpacing, other.valueTextSpacing) &&
            labelPadding == other.labelPadding &&
            valueTextPadding == other.valueTextPadding &&
            Dp.b(valueWidth, other.valueWidth) &&
            Dp.b(valueHeight, other.valueHeight) &&
            Dp.b(startLabelWidth, other.startLabelWidth) &&
            Dp.b(endLabelWidth, other.endLabelWidth) &&
            Dp.b(labelHeight, other.labelHeight) &&
            Dp.b(helperTextSpacing, other.helperTextSpacing) &&
            Dp.b(errorSpacing, other.errorSpacing) &&
            Dp.b(iconSpacing, other.iconSpacing) &&
            textFieldDimensions == other.textFieldDimensions &&
            startLabelIconBackgroundShape == other.startLabelIconBackgroundShape &&
            endLabelIconBackgroundShape == other.endLabelIconBackgroundShape &&
            Dp.b(labelSpacing, other.labelSpacing) &&
            Dp.b(iconSize, other.iconSize) &&
            contentPadding == other.contentPadding &&
            Dp.b(tickSpacing, other.tickSpacing)
    }

    /**
     * Mixes the same 25 properties that equals compares, in its own order, plus two constants.
     * Each Float hashes by its bit pattern, and each step multiplies by 31 and adds, wrapping
     * silently on Int overflow. Keep this list and the equals chain in step when a property is
     * added.
     */
    override fun hashCode(): Int {
        var result = trackHeight.hashCode()
        result = 31 * result + labelSpacing.hashCode()
        result = 31 * result + iconSize.hashCode()
        result = 31 * result + thumbWidth.hashCode()
        result = 31 * result + startPadding.hashCode()
        result = 31 * result + endPadding.hashCode()
        result = 31 * result + startLabelIconSize.hashCode()
        result = 31 * result + endLabelIconSize.hashCode()
        result = 31 * result + thumbRadius.hashCode()
        result = 31 * result + valueTextSpacing.hashCode()
        result = 31 * result + labelPadding.hashCode()
        result = 31 * result + valueTextPadding.hashCode()
        result = 31 * result + valueWidth.hashCode()
        result = 31 * result + valueHeight.hashCode()
        result = 31 * result + startLabelWidth.hashCode()
        result = 31 * result + endLabelWidth.hashCode()
        result = 31 * result + labelHeight.hashCode()
        result = 31 * result + helperTextSpacing.hashCode()
        result = 31 * result + errorSpacing.hashCode()
        result = 31 * result + iconSpacing.hashCode()
        result = 31 * result + textFieldDimensions.hashCode()
        // two fixed Int.MAX_VALUE components
        result = 31 * result + Int.MAX_VALUE
        // Like the line before, this adds a value that is the same for every instance, so the pair
        // shifts all hashes alike and never tells two instances apart.
        result = 31 * result + Int.MAX_VALUE
        result = 31 * result + startLabelIconBackgroundShape.hashCode()
        result = 31 * result + endLabelIconBackgroundShape.hashCode()
        result = 31 * result + contentPadding.hashCode()
        result = 31 * result + tickSpacing.hashCode()
        return result
    }
}

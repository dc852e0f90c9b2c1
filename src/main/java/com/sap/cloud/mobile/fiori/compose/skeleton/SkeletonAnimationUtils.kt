/*
 * Builds Compose modifiers that draw animated gray placeholders while LocalSkeletonLoading reports
 * loading, and builds the diagonal shimmer brush for them. Colors come from the Fiori Horizon
 * theme through skeletonColors. The text and square modifiers each run a linear 0-to-1 progress
 * that restarts every 1800 ms and hand it on as a State<Float>. shimmerBrush turns a progress
 * value like this into gradient stops. When nothing is loading, the text and square modifiers
 * return the receiver unchanged.
 */
package com.sap.cloud.mobile.fiori.compose.skeleton

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.NoInspectorInfo

import com.sap.cloud.mobile.fiori.compose.kpi.ui.KpiColorSet
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

import kotlin.math.max

/**
 * Packs the theme's skeleton base, highlight and tertiary colors into a KpiColorSet as primary,
 * secondary and tertiary. The modifiers below use primaryColor as the fill and secondaryColor as
 * the band.
 */
@Composable
fun skeletonColors(): KpiColorSet {
    val primary = FioriTheme.getHorizonAttributes().skeletonBaseColor
    val secondary = FioriTheme.getHorizonAttributes().skeletonHighlightColor
    val tertiary = FioriTheme.getHorizonAttributes().skeletonTertiaryColor
    return KpiColorSet(primary, secondary, tertiary)
}

fun Modifier.fioriSkeletonGrayedTextAnimated(textHeight: Int): Modifier {
    // composed is needed because the branch reads a CompositionLocal and remembers an infinite
    // transition for each modified element.
    return composed(
        inspectorInfo = NoInspectorInfo
    ) {
        if (LocalSkeletonLoading.current.isLoading) {
            val skeletonColorsSet = skeletonColors()
            val highlightColorsSet = skeletonColors()
            // The State itself, not its current value, is passed on, and textHeight becomes the
            // element's lineCount.
            this.then(
                FioriSkeletonGrayedTextAnimatedElement(
                    color = skeletonColorsSet.primaryColor,
                    bandColor = highlightColorsSet.secondaryColor,
                    lineCount = textHeight,
                    translateAnimation = rememberInfiniteTransition().animateFloat(
                        initialValue = FLOAT_ANIMATION_DELAY_START,
                        targetValue = FLOAT_ANIMATION_DELAY_END,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 1800,
                                delayMillis = 0,
                                easing = LinearEasing
                            )
                        ),
                        label = "grayedTextAnimated"
                    )
                )
            )
        } else this
    }
}

fun Modifier.fioriSkeletonGrayedSquareAnimated(): Modifier {
    // Uses the same loading check and 1800 ms restarting animation as the text variant, but takes
    // no line count.
    return composed(
        inspectorInfo = NoInspectorInfo
    ) {
        if (LocalSkeletonLoading.current.isLoading) {
            val skeletonColorsSet = skeletonColors()
            val highlightColorsSet = skeletonColors()
            this.then(
                FioriSkeletonGrayedElementAnimated(
                    color = skeletonColorsSet.primaryColor,
                    bandColor = highlightColorsSet.secondaryColor,
                    translateAnimation = rememberInfiniteTransition().animateFloat(
                        initialValue = FLOAT_ANIMATION_DELAY_START,
                        targetValue = FLOAT_ANIMATION_DELAY_END,
                        animationSpec = infiniteRepeatable(
                            animation = tween(
                                durationMillis = 1800,
                                delayMillis = 0,
                                easing = LinearEasing
                            )
                        ),
                        label = "grayedSquareAnimated"
                    )
                )
            )
        } else this
    }
}

fun Modifier.fioriSkeletonGrayedAvatarAnimated(avatarSizeConstraint: Int): Modifier {
    // All composed logic, including the size constraint, comes from the factory of
    // FioriSkeletonGrayedAvatarAnimatedLambda.
    return composed(
        inspectorInfo = NoInspectorInfo,
        factory = FioriSkeletonGrayedAvatarAnimatedLambda(avatarSizeConstraint).factory
    )
}

/**
 * Creates the shimmer brush for a skeleton placeholder from the current animation progress
 * (translateAnimation).
 *
 * @param baseColor Primary underlying color of the skeleton placeholder object
 * @param highlightColor Secondary highlight color
 * @param size Dimensions of the object to render
 * @param translateAnimation State<Float> containing the current progress of the shimmer animation
 */
fun shimmerBrush(baseColor: Color, highlightColor: Color, size: Size, translateAnimation: State<Float>?): Brush {
    // A null State counts as zero progress, which selects the static gradient at the bottom.
    val previousEnd = translateAnimation?.value ?: FLOAT_ANIMATION_DELAY_START

    // Any progress above zero takes the animated path. A value above 1 ends in the static
    // three-stop gradient, and a value in (0, 1] ends as a two-stop gradient.
    if (previousEnd > FLOAT_ANIMATION_DELAY_START) {
        val leadingStops: Array<Pair<Float, Color>>?
        var colorStops: Array<Pair<Float, Color>>?
        if (previousEnd > FLOAT_ANIMATION_DELAY_END) {
            leadingStops = arrayOf(FLOAT_ANIMATION_DELAY_START to highlightColor)
            colorStops = null
        } else {
            // Puts the highlight at the progress fraction. Because linearGradient fills the area
            // before the first stop with that stop's color, the highlight covers the diagonal up
            // to this point.
            colorStops = arrayOf(previousEnd to highlightColor)
            leadingStops = null
        }
        val repeatColor = (highlightColor == baseColor)
        if (leadingStops != null) {
            colorStops = if (colorStops != null) {
                leadingStops + colorStops
            } else {
                // Progress is past the end: use the static three-stop gradient
                arrayOf(FLOAT_ANIMATION_DELAY_START to highlightColor) +
                        (0.5f to baseColor) +
                        (FLOAT_ANIMATION_DELAY_END to highlightColor)
            }
        }
        if (colorStops != null && colorStops.size < 2) {
            // Completes the single-stop case with a final stop at 1, which repeats the highlight
            // when base and highlight are equal. Example: progress 0.25 gives [0.25 highlight, 1.0
            // base], so the highlight covers the first quarter and then fades to base.
            colorStops = colorStops + (FLOAT_ANIMATION_DELAY_END to if (repeatColor) highlightColor else baseColor)
        }
        if (colorStops == null) {
            colorStops = arrayOf(FLOAT_ANIMATION_DELAY_START to baseColor) +
                    (previousEnd + 0.8f to baseColor) +
                    (FLOAT_ANIMATION_DELAY_END to highlightColor)
        }
        // Using the longer side for both coordinates makes the gradient run at 45 degrees from the
        // origin. For a 200 by 100 size it ends at (200, 200).
        val cornerSize = max(size.width, size.height)
        return Brush.linearGradient(
            *colorStops,
            end = Offset(cornerSize, cornerSize)
        )
    }
    // No progress yet: static gradient across the whole size
    return Brush.linearGradient(
        FLOAT_ANIMATION_DELAY_START to highlightColor,
        0.5f to baseColor,
        FLOAT_ANIMATION_DELAY_END to highlightColor,
        end = Offset(size.width, size.height)
    )
}

/**
 * These two constants bound both the animation progress and the gradient stop fractions.
 */
const val FLOAT_ANIMATION_DELAY_START: Float = 0.0f
const val FLOAT_ANIMATION_DELAY_END: Float = 1.0f

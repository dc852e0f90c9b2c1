package com.sap.cloud.mobile.fiori.compose.kpi.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

/** The four text styles of a numeric KPI: value, prefix, suffix and label, in that order. */
data class KpiTextStyleSet<A, B, C, D>(val first: A, val second: B, val third: C, val fourth: D)

/**
 * The sizes of a numeric KPI: its trend marker (bottom padding, width, height), its icon (bottom
 * padding, size), and the font sizes and line heights of its prefix, suffix and value, with the
 * letter spacing of its texts.
 */
@Immutable
class NumericKpiDimensions(
    private val trendBottomPadding: Dp,
    private val trendWidth: Dp,
    private val trendHeight: Dp,
    private val iconBottomPadding: Dp,
    private val iconSize: Dp,
    private val prefixFontSize: TextUnit,
    private val prefixLineHeight: TextUnit,
    private val suffixFontSize: TextUnit,
    private val suffixLineHeight: TextUnit,
    private val valueFontSize: TextUnit,
    private val valueLineHeight: TextUnit,
    private val letterSpacing: TextUnit,
) {
    fun trendBottomPadding(): Dp = trendBottomPadding
    fun trendWidth(): Dp = trendWidth
    fun trendHeight(): Dp = trendHeight
    fun iconBottomPadding(): Dp = iconBottomPadding
    fun iconSize(): Dp = iconSize

    @Composable
    fun prefixFontSize(): State<TextUnit> = rememberUpdatedState(prefixFontSize)

    @Composable
    fun prefixLineHeight(): State<TextUnit> = rememberUpdatedState(prefixLineHeight)

    @Composable
    fun suffixFontSize(): State<TextUnit> = rememberUpdatedState(suffixFontSize)

    @Composable
    fun suffixLineHeight(): State<TextUnit> = rememberUpdatedState(suffixLineHeight)

    @Composable
    fun valueFontSize(): State<TextUnit> = rememberUpdatedState(valueFontSize)

    @Composable
    fun valueLineHeight(): State<TextUnit> = rememberUpdatedState(valueLineHeight)

    @Composable
    fun letterSpacing(): State<TextUnit> = rememberUpdatedState(letterSpacing)
}

/**
 * The sizes of a progress-view KPI: the caption's greatest width, the ring's size and stroke, each for
 * the large and the small size, and the space above the caption.
 */
@Immutable
class KpiDimensions(
    private val largeTextMaxWidth: Dp,
    private val smallTextMaxWidth: Dp,
    private val largeCircleSize: Dp,
    private val smallCircleSize: Dp,
    private val largeStrokeWidth: Dp,
    private val smallStrokeWidth: Dp,
    private val textTopPadding: Dp,
) {
    fun largeTextMaxWidth(): Dp = largeTextMaxWidth
    fun smallTextMaxWidth(): Dp = smallTextMaxWidth
    fun largeCircleSize(): Dp = largeCircleSize
    fun smallCircleSize(): Dp = smallCircleSize
    fun largeStrokeWidth(): Dp = largeStrokeWidth
    fun smallStrokeWidth(): Dp = smallStrokeWidth
    fun textTopPadding(): Dp = textTopPadding
}

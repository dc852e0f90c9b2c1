package com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/** How an illustrated message's button is drawn: filled, tonal or as a text button. */
enum class TelmeNiaButtonType { Filled, Tonal, Text }

/**
 * The colours and text styles of an illustrated message: its headline and description (with their
 * line heights and their large variants) and the types of its two buttons (filled, then tonal).
 */
@Immutable
class TelmeNiaStyle(
    private val headlineColor: Color,
    private val headlineTextStyle: TextStyle,
    private val largeHeadlineTextStyle: TextStyle,
    private val headlineLineHeight: TextUnit,
    private val descriptionColor: Color,
    private val descriptionTextStyle: TextStyle,
    private val largeDescriptionTextStyle: TextStyle,
    private val descriptionLineHeight: TextUnit,
    private val buttonType: TelmeNiaButtonType = TelmeNiaButtonType.Filled,
    private val button2Type: TelmeNiaButtonType = TelmeNiaButtonType.Tonal,
) {
    @Composable fun headlineColor(): State<Color> = rememberUpdatedState(headlineColor)
    @Composable fun headlineTextStyle(): State<TextStyle> = rememberUpdatedState(headlineTextStyle)
    @Composable fun largeHeadlineTextStyle(): State<TextStyle> = rememberUpdatedState(largeHeadlineTextStyle)
    @Composable fun headlineLineHeight(): State<TextUnit> = rememberUpdatedState(headlineLineHeight)
    @Composable fun descriptionColor(): State<Color> = rememberUpdatedState(descriptionColor)
    @Composable fun descriptionTextStyle(): State<TextStyle> = rememberUpdatedState(descriptionTextStyle)
    @Composable fun largeDescriptionTextStyle(): State<TextStyle> = rememberUpdatedState(largeDescriptionTextStyle)
    @Composable fun descriptionLineHeight(): State<TextUnit> = rememberUpdatedState(descriptionLineHeight)
    @Composable fun buttonType(): State<TelmeNiaButtonType> = rememberUpdatedState(buttonType)
    @Composable fun button2Type(): State<TelmeNiaButtonType> = rememberUpdatedState(button2Type)
}

/** The illustration's width and height per [com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize]. */
val TelmeNiaExtraSmallSize: Pair<Dp, Dp> = 48.dp to 48.dp
val TelmeNiaSmallSize: Pair<Dp, Dp> = 64.dp to 64.dp
val TelmeNiaMediumSize: Pair<Dp, Dp> = 92.dp to 92.dp
val TelmeNiaLargeSize: Pair<Dp, Dp> = 160.dp to 160.dp
val TelmeNiaExtraLargeSize: Pair<Dp, Dp> = 320.dp to 240.dp

/** An illustration size ([size], in dp) that the layouts read in pixels. */
@Immutable
class TaggedIllustrationSize(private val size: Pair<Dp, Dp>) {
    /** The width and height in pixels. */
    @Composable
    fun pixels(): State<Pair<Int, Int>> {
        val density = LocalDensity.current
        val pixels = remember(size, density) { with(density) { size.first.roundToPx() to size.second.roundToPx() } }
        return rememberUpdatedState(pixels)
    }
}

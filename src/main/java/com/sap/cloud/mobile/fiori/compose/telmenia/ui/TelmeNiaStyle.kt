/*
 * Holds the colors and text styles for one look. Each composable getter wraps a value in
 * rememberUpdatedState, so a caller gets a State kept at its own place in composition. That State
 * takes the newest value on each recomposition. Getters can be read only inside composition.
 */
package com.sap.cloud.mobile.fiori.compose.telmenia.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import density.converter.l_2

class TelmeNiaStyle(
    val headlineColor: Color,
    val headlineTextStyle: TextStyle,
    val bodyTextStyle: TextStyle,
    val descriptionColor: l_2,
    val buttonColor: Color,
    val buttonTextStyle: TextStyle,
    val descriptionTextStyleLarge: TextStyle,
    val descriptionColorLarge: l_2
) {
    /**
     * Wraps a constant, so the State's value is always Tonal. filledButtonStyle below is always
     * Filled.
     */
    val tonalButtonStyle: State<TelmeNiaButtonType>
        @Composable
        get() = rememberUpdatedState(TelmeNiaButtonType.Tonal)

    val filledButtonStyle: State<TelmeNiaButtonType>
        @Composable
        get() = rememberUpdatedState(TelmeNiaButtonType.Filled)

    /**
     * Each call site remembers its own State slot, so two reads in one composable are two separate
     * states.
     */
    val descriptionColorLargeProvider: State<l_2>
        @Composable
        get() = rememberUpdatedState(descriptionColorLarge)

    /**
     * Holds buttonColor as given. A new style instance passed on recomposition updates this State
     * in place.
     */
    val buttonContentColor: State<Color>
        @Composable
        get() = rememberUpdatedState(buttonColor)

    val buttonTextStyleProvider: State<TextStyle>
        @Composable
        get() = rememberUpdatedState(buttonTextStyle)

    val descriptionTextStyleLargeProvider: State<TextStyle>
        @Composable
        get() = rememberUpdatedState(descriptionTextStyleLarge)

    val descriptionColorProvider: State<l_2>
        @Composable
        get() = rememberUpdatedState(descriptionColor)

    val headlineColorProvider: State<Color>
        @Composable
        get() = rememberUpdatedState(headlineColor)

    val headlineTextStyleProvider: State<TextStyle>
        @Composable
        get() = rememberUpdatedState(headlineTextStyle)

    val bodyTextStyleProvider: State<TextStyle>
        @Composable
        get() = rememberUpdatedState(bodyTextStyle)
}

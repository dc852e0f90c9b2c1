package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.text.TextStyle

/**
 * Represents typography information for the FioriProfileHeader component.
 *
 * @property messageFont The text style for the message content.
 * @property helperTextFont The text style for the helper text content.
 * @property labelFont The text style for the label content.
 */
class FioriProfileHeaderTypography internal constructor(
    private val messageFont: TextStyle,
    private val helperTextFont: TextStyle,
    private val labelFont: TextStyle
) {
    // The fonts under the names a switch row reads them: its label, the line under it, its description.
    val labelStyle: TextStyle get() = labelFont
    val supportingTextStyle: TextStyle get() = helperTextFont
    val descriptionStyle: TextStyle get() = messageFont

    // The same fonts as states, under the names the profile header reads them: its title (the label
    // font), subtitle (the helper text font) and description (the message font).
    @Composable
    fun titleStyle(): State<TextStyle> = rememberUpdatedState(labelFont)

    @Composable
    fun subtitleStyle(): State<TextStyle> = rememberUpdatedState(helperTextFont)

    @Composable
    fun descriptionStyle(): State<TextStyle> = rememberUpdatedState(messageFont)

    /**
     * Converted [State] object for the FioriProfileHeaderTypography label font.
     *
     * @return The state of the FioriProfileHeaderTypography label font.
     */
    @Composable
    internal fun labelFontState(): State<TextStyle> = rememberUpdatedState(labelFont)
}

/*
 * Builds the list card's TextColors and HeaderTextStyles from the Fiori theme attributes that are
 * current when the composable runs. Callers can override only the title and subtitle values.
 */
package com.google.android.gms.internal.mlkit_vision_label_custom_bundled

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.HeaderTextStyles
import ui.style.TextColors

/** The list card's text colours ([textColors]) and styles ([textStyles]): the theme's, or the title and subtitle ones given. */
object ListCardDefaults {
    @Composable
    fun textColors(
        titleColor: Color = FioriTheme.attributes.titleColor,
        subtitleColor: Color = FioriTheme.attributes.subtitleTextColor,
    ): TextColors = TextColors(titleColor, subtitleColor)

    /**
     * Only the title and subtitle styles can be swapped. The header, footnote and status styles
     * always come from the theme, and the status style reuses the footnote style.
     */
    @Composable
    fun textStyles(
        titleStyle: TextStyle = FioriTheme.attributes.subheadline,
        subtitleStyle: TextStyle = FioriTheme.attributes.preview,
    ): HeaderTextStyles = HeaderTextStyles(
        titleStyle = titleStyle,
        subtitleStyle = subtitleStyle,
        headerStyle = FioriTheme.attributes.headline2,
        footnoteStyle = FioriTheme.attributes.footnoteTextStyle,
        statusStyle = FioriTheme.attributes.footnoteTextStyle,
    )
}

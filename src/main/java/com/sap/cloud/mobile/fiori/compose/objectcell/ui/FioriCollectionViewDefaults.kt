/*
 * Supplies the collection view's default sizes, colours and text styles. The sizes come from a
 * single horizontal padding. The colours and text styles come from the current FioriTheme
 * attributes, so those two functions are composable and must run inside a composition under the
 * theme.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.ObjectCellStyles
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import textstyles.ObjectCellTextStyles

/** The default sizes, colours and text styles of the collection view. */
object FioriCollectionViewDefaults {
    /** The sizes, with the padding at both ends of a row. */
    fun sizes(horizontalPadding: Dp = 16.dp): CardStyles = CardStyles(horizontalPadding = horizontalPadding)

    /**
     * Title and subtitle colours are left Unspecified; the header, avatar and status colours are
     * taken from the theme.
     */
    @Composable
    fun defaultColors(): ObjectCellStyles {
        val theme = FioriTheme.attributes()
        return ObjectCellStyles(
            titleColor = Color.Unspecified,
            subtitleColor = Color.Unspecified,
            headerTextColor = theme.primaryLabel,
            avatarTextColor = theme.primaryLabel,
            avatarBorderColor = theme.borderColor,
            neutralColor = theme.secondaryLabel,
            positiveColor = theme.positiveColor,
            criticalColor = theme.criticalLabel,
            negativeColor = theme.negativeLabel,
        )
    }

    /**
     * The default arguments are evaluated in composition only when omitted, each copying a theme
     * style with a theme colour. The footnote, header and avatar styles always come from the theme
     * and cannot be passed in.
     */
    @Composable
    fun secondaryTextStyles(
        titleTextStyle: TextStyle = FioriTheme.attributes().subheadline.copy(color = FioriTheme.attributes().primaryLabel),
        subtitleTextStyle: TextStyle = FioriTheme.attributes().caption.copy(color = FioriTheme.attributes().secondaryLabel),
    ): ObjectCellTextStyles {
        val theme = FioriTheme.attributes()
        return ObjectCellTextStyles(
            titleTextStyle = titleTextStyle,
            subtitleTextStyle = subtitleTextStyle,
            footnoteTextStyle = theme.caption,
            headerTextStyle = theme.headline2,
            avatarTextStyle = theme.headline2,
            expandedAvatarTextStyle = theme.headline1,
        )
    }
}

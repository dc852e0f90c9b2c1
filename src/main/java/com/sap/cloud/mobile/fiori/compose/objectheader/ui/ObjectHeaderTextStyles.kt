package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit

/**
 * ObjectHeaderTextStyles defines the common recommended TextStyles for ObjectHeader's components.
 * To customize TextStyles of components, you need to set the specified composable functions using
 * ObjectHeaderTextStyles.
 *
 * Example of customizing ObjectHeaderTitle:
 *      ObjectHeader(
 *          title = {
 *              ObjectHeaderTitle(textStyle = ...)
 *          }
 *      )
 */
class ObjectHeaderTextStyles(
    /**
     * The style used in ObjectHeaderTitle
     */
    val titleTextStyle: TextStyle,

    val lineCount: Int,

    /**
     * The style used in ObjectHeaderSubtitle
     */
    val subtitleTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderTag
     */
    val tagTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderAccessoryKPI
     */
    val accessoryKpiTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderAccessoryKPI for the label
     */
    val accessoryKpiLabelTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderStatus
     */
    val statusTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderAttribute
     */
    val attributeTextStyle: TextStyle,

    /**
     * The style used in ObjectHeaderDescription
     */
    val descriptionTextStyle: TextStyle,

    /**
     * The anchor color for regular text (e.g. title, subtitle) in ObjectHeader.
     */
    val contentColor: Color
)
{
    /**
     * Each read from a composable remembers its own State at that call site. On recomposition its
     * value is updated to the current attributeTextStyle, so lambdas that captured the State read
     * the latest style rather than the one from first composition.
     */
    val rememberAttributeStyle: State<TextStyle>
        @Composable
        get() = rememberUpdatedState(attributeTextStyle)

    /** The most lines the title takes. */
    val titleMaxLines: Int get() = lineCount

    /** The plain sub-status text and the status labels take the status style. */
    val subStatusTextStyle: TextStyle get() = statusTextStyle
    val statusLabelTextStyle: TextStyle get() = statusTextStyle

    val descriptionLineHeight: TextUnit get() = descriptionTextStyle.lineHeight

    /** The style of the label items: the attribute style. */
    @Composable
    fun labelTextStyle(): State<TextStyle> = rememberAttributeStyle
}

/*
 * Holds the object header's colours and spacing and builds default colours and text styles from
 * the Fiori theme. ObjectHeaderColors and ObjectHeaderSpacing are immutable holders. A few of
 * their values are private and can be read only through composable getters that wrap them in
 * rememberUpdatedState. FioriObjectHeaderDefaults reads FioriTheme.attributes() in its default
 * arguments, so its functions must be called inside a composition under the theme. An argument
 * passed in replaces only that one value.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * The colours of an object header: its background, the title, subtitle and description texts, the
 * plain status texts, the four semantic status colours, the detail image's background and border,
 * and the label items.
 */
@Immutable
class ObjectHeaderColors(
    val backgroundColor: Color,
    val titleColor: Color,
    val subtitleColor: Color,
    val descriptionColor: Color,
    val statusTextColor: Color,
    val subStatusTextColor: Color,
    val negativeStatusColor: Color,
    val criticalStatusColor: Color,
    val positiveStatusColor: Color,
    val informativeStatusColor: Color,
    val detailImageBackgroundColor: Color,
    val detailImageBorderColor: Color,
    private val labelColor: Color,
) {
    /**
     * rememberUpdatedState returns the same State object on every recomposition and sets its value
     * to the current labelColor. A lambda or effect that reads .value later therefore sees the
     * newest colour, not the one captured when it started.
     */
    @Composable
    fun labelColor(): State<Color> = rememberUpdatedState(labelColor)
}

/**
 * The spacing and sizes of an object header, in the order the header passes them. The KPI values are
 * held for an accessory KPI, which this header does not draw.
 */
@Immutable
class ObjectHeaderSpacing(
    val topPadding: Dp,
    val statusStartPadding: Dp,
    val detailImageSize: Dp,
    private val bottomPadding: Dp,
    val subtitleTopPadding: Dp,
    val tagsTopPadding: Dp,
    val tagHorizontalPadding: Dp,
    val tagVerticalPadding: Dp,
    val tagSpacing: Dp,
    private val horizontalPadding: Dp,
    val statusRowTopPadding: Dp,
    val detailImageEndPadding: Dp,
    val statusIconSpacing: Dp,
    val statusIconSize: Dp,
    val statusSpacing: Dp,
    val labelItemsTopPadding: Dp,
    val labelItemSpacing: Dp,
    val labelIconSpacing: Dp,
    val labelIconSize: Dp,
    val descriptionTopPadding: Dp,
    val descriptionBottomPadding: Dp,
    val kpiTopPadding: Dp,
    val kpiLabelTopPadding: Dp,
    val kpiSpacing: Dp,
    val kpiIconSize: Dp,
    val kpiLabelIconSize: Dp,
) {
    /**
     * Like labelColor, the returned State keeps one identity across recompositions while its value
     * follows the current bottomPadding.
     */
    @Composable
    fun bottomPadding(): State<Dp> = rememberUpdatedState(bottomPadding)

    /**
     * The same wrapping for the private horizontal padding; callers read .value to get the Dp.
     */
    @Composable
    fun horizontalPadding(): State<Dp> = rememberUpdatedState(horizontalPadding)
}

/** The default colours and text styles of [FioriObjectHeader], from the current Fiori theme. */
object FioriObjectHeaderDefaults {
    /**
     * Each theme default is read only for omitted arguments, and the values go to the constructor
     * in its parameter order. For example, colors(titleColor = red) keeps the other twelve colours
     * from the theme.
     */
    @Composable
    fun colors(
        backgroundColor: Color = FioriTheme.attributes().headerColor,
        titleColor: Color = FioriTheme.attributes().titleColor,
        subtitleColor: Color = FioriTheme.attributes().subtitleTextColor,
        descriptionColor: Color = FioriTheme.attributes().secondaryLabel,
        statusTextColor: Color = FioriTheme.attributes().secondaryLabel,
        subStatusTextColor: Color = FioriTheme.attributes().secondaryLabel,
        negativeStatusColor: Color = FioriTheme.attributes().negativeLabel,
        criticalStatusColor: Color = FioriTheme.attributes().criticalLabel,
        positiveStatusColor: Color = FioriTheme.attributes().positiveColor,
        informativeStatusColor: Color = FioriTheme.attributes().fourthSemanticColor,
        detailImageBackgroundColor: Color = FioriTheme.attributes().background1,
        detailImageBorderColor: Color = FioriTheme.attributes().borderColor,
        labelColor: Color = FioriTheme.attributes().secondaryLabel,
    ): ObjectHeaderColors = ObjectHeaderColors(
        backgroundColor, titleColor, subtitleColor, descriptionColor, statusTextColor, subStatusTextColor,
        negativeStatusColor, criticalStatusColor, positiveStatusColor, informativeStatusColor,
        detailImageBackgroundColor, detailImageBorderColor, labelColor,
    )

    /**
     * The title is limited to two lines by default. The fifth and sixth constructor values,
     * headline2 and caption, always come from the theme and have no parameter. The description
     * style is the theme's preview style with its line height set to 20sp.
     */
    @Composable
    fun textStyles(
        titleTextStyle: TextStyle = FioriTheme.attributes().headline1,
        titleMaxLines: Int = 2,
        subtitleTextStyle: TextStyle = FioriTheme.attributes().body1,
        tagTextStyle: TextStyle = FioriTheme.attributes().labelSmall,
        statusTextStyle: TextStyle = FioriTheme.attributes().subheadline,
        labelTextStyle: TextStyle = FioriTheme.attributes().caption,
        descriptionTextStyle: TextStyle = FioriTheme.attributes().preview.copy(lineHeight = 20.sp),
        contentColor: Color = FioriTheme.attributes().primaryLabel,
    ): ObjectHeaderTextStyles = ObjectHeaderTextStyles(
        titleTextStyle, titleMaxLines, subtitleTextStyle, tagTextStyle,
        FioriTheme.attributes().headline2, FioriTheme.attributes().caption,
        statusTextStyle, labelTextStyle, descriptionTextStyle, contentColor,
    )
}

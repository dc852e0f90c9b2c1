/*
 * Renders an object cell and supplies the theme-based default colors, text styles, dimensions and
 * sizes that it and related cells consume. FioriObjectCell takes its colors, styles and dimensions
 * from the factory functions below as default arguments. It obtains a cell state, then either
 * wraps the cell content in a SwipeableActionsBox with one action per swipe direction or renders
 * the same content directly. Every factory reads FioriTheme.attributes() during composition, so
 * each must be called from a composable and reflects the theme active at that point. Most
 * factories pass their values to constructors by position, so the argument order has to match the
 * constructor's parameter order.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonColors
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriLabelDefaults
import com.sap.cloud.mobile.fiori.compose.common.isCompactLayout
import com.sap.cloud.mobile.fiori.compose.common.windowHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.util.ReleaseTo
import com.sap.cloud.mobile.fiori.compose.objectcell.util.SwipeableActionsBox
import com.sap.cloud.mobile.fiori.compose.objectcell.util.createSwipeAction
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

import styles.SecondaryTextStyles

/**
 * Fiori Object Cell
 *
 * @param modifier Modifier
 * @param cellData the Fiori Object Cell data class
 * @param onClick the customized action on the object cell
 * @param colors the colors of the object cell
 * @param styles the text styles of the object cell
 * @param dimensions the dimension of all components within the object cell
 *
 */
@Composable
fun FioriObjectCell(
    modifier: Modifier = Modifier,
    cellData:FioriObjectCellData,
    onClick: (()->Unit)? = null,
    colors: ObjectCellColors = colors(),
    styles: ObjectCellStyles = textStyles(),
    dimensions: ObjectCellDimensions = dimensions(),
) {
    // The off and on pushpin painters are built on every composition, but only the swipeable
    // branch uses them.
    val pinIcon = FioriIcon(R.drawable.sap_icon_pushpin_off)
    val pinPainter = FioriComposeCommon.iconPainter(pinIcon)
    val pinOnIcon = FioriIcon(R.drawable.sap_icon_pushpin_on)
    val pinOnPainter = FioriComposeCommon.iconPainter(pinOnIcon)
    // This empty slot is passed unchanged in both branches, so swipeable and plain cells receive
    // identical content arguments.
    val extraContent: @Composable () -> Unit = {}
    // The state is obtained before the branch, so this call sits at the same place in composition
    // whichever path cellSwipeable selects.
    val cellState = rememberObjectCellState()

    // cellSwipeable is the only input that decides whether the content is wrapped in the swipe
    // container; everything passed to FioriCellContent is the same in both branches.
    if (cellData.cellSwipeable) {
        // remember keeps the same lambda instance across recompositions, so createSwipeAction
        // receives a stable callback object.
        val toEnd = remember { {} }
        // The to-end action pairs the pushpin-on painter and toEndSwipeBackgroundColor with
        // ReleaseTo.Reset, while the to-start action below uses the pushpin-off painter and
        // ReleaseTo.Extend.
        val primaryActionButtonSwipe = createSwipeAction(
            toEnd,
            pinOnPainter,
            colors.toEndSwipeBackgroundColor,
            ReleaseTo.Reset,
        )
        val toStart = remember { {} }
        val secondaryActionButtonSwipe = createSwipeAction(
            toStart,
            pinPainter,
            colors.toStartSwipeBackgroundColor,
            ReleaseTo.Extend,
        )
        // The same modifier is applied to the box and to the inner content; each direction gets a
        // one-element action list, and the padding and icon color come from the dimensions and
        // colors objects.
        SwipeableActionsBox(modifier, null, listOf(primaryActionButtonSwipe), listOf(secondaryActionButtonSwipe),
            dimensions.cellHorizontalPadding, colors.swipeIconColor
        ) {
            // The arguments are positional and must stay in the order FioriCellContent declares;
            // 0, false and null are passed as literals in both branches.
            FioriCellContent(
                modifier,
                cellData,
                0,
                false,
                onClick,
                null,
                extraContent,
                CellType.OBJECT,
                colors,
                styles,
                dimensions,
                cellState
            )
        }
    }else{
        FioriCellContent(
            modifier,
            cellData,
            0,
            false,
            onClick,
            null,
            extraContent,
            CellType.OBJECT,
            colors,
            styles,
            dimensions,
            cellState
        )
    }
}

/**
 * Button colors of the cell
 */
@Composable
fun buttonColors(): FioriButtonColors {
    // There are twelve positional arguments. backgroundColor0 fills the first and last slots,
    // background1 the third and fourth, primaryLabel the sixth and seventh, and chart colors one
    // to four the eighth to eleventh, so any reordering silently swaps roles.
    return FioriButtonColors(
        FioriTheme.attributes().backgroundColor0,
        FioriTheme.attributes().backgroundColor0,
        FioriTheme.attributes().background1,
        FioriTheme.attributes().background1,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().primaryLabel,
        FioriTheme.attributes().primaryLabel,
        FioriTheme.attributes().chartColor1,
        FioriTheme.attributes().chartColor2,
        FioriTheme.attributes().chartColor3,
        FioriTheme.attributes().chartColor4,
        FioriTheme.attributes().backgroundColor0,
    )
}

/**
 * Set text styles of item in cell
 *
 * @param headline headline style
 * @param description description style
 * @param footnote footnote style
 * @param substatus substatus style
 */
@Composable
fun textStyles(headline: TextStyle = FioriTheme.attributes().headline1,
               description: TextStyle = FioriTheme.attributes().headline1,
               footnote: TextStyle = FioriTheme.attributes().headline2,
               substatus: TextStyle = FioriTheme.attributes().preview): ObjectCellStyles {
    // Only four styles can be overridden, and headline and description both default to headline1.
    // The remaining styles are fixed theme styles, several copied with a font-size override; for
    // example, tagStyle is headline2 at 10 sp in secondaryLabel color. The rating and KPI styles
    // come from those components' own small presets.
    return ObjectCellStyles(
        headlineStyle = headline,
        descriptionStyle = description,
        footnoteStyle = footnote,
        substatusStyle = substatus,
        decorationLine1Style = FioriTheme.attributes().body1.copy(fontSize = 14.sp),
        decorationLine2Style = FioriTheme.attributes().preview,
        statusStyle = FioriTheme.attributes().headline2.copy(fontSize = 16.sp),
        subtitleStyle = FioriTheme.attributes().headline3.copy(fontSize = 14.sp),
        tagStyle = FioriTheme.attributes().headline2.copy(color = FioriTheme.attributes().secondaryLabel, fontSize = 10.sp),
        requiredStyle = FioriTheme.attributes().headline2.copy(fontSize = 18.sp),
        decorationLineWithImageStyle = FioriTheme.attributes().headline2.copy(fontSize = 10.sp),
        rating = FioriRating.smallTextStyle(),
        kpi = FioriNumericKpi.titleTextStyle(FioriNumericKpiSize.SMALL),
    )
}

/**
 * Set text style of item in secondary cell
 *
 * @param decorationLine1Style first line of decoration style
 * @param decorationLine2Style second line of decoration style
 */
@Composable
fun secondaryTextStyles(decorationLine1Style: TextStyle = FioriTheme.attributes().preview,
                        decorationLine2Style: TextStyle = FioriTheme.attributes().headline1): SecondaryTextStyles {
    // Only the two decoration lines can be overridden (preview and headline1 by default). The
    // headline, footnote, description and status styles are always fixed theme styles.
    return SecondaryTextStyles(
        headlineStyle = FioriTheme.attributes().subheadline,
        footnoteStyle = FioriTheme.attributes().caption,
        decorationLine1Style = decorationLine1Style,
        decorationLine2Style = decorationLine2Style,
        descriptionStyle = FioriTheme.attributes().headline2,
        statusStyle = FioriTheme.attributes().preview
    )
}

/**
 * Set cell item colors
 *
 * @return cell item Colors
 */
@Composable
fun colors(pressedBackgroundColor: Color = FioriTheme.attributes().primaryLabel,
           contextBackgroundColor: Color = FioriTheme.attributes().primaryLabel,
           eyebrowColor: Color = FioriTheme.attributes().primaryLabel,
           headlineColor: Color = FioriTheme.attributes().secondaryLabel,
           descriptionColor: Color = FioriTheme.attributes().secondaryLabel,
           decorationLine2Color: Color = FioriTheme.attributes().tertiaryLabel,
           decorationLineWithImageColor: Color = FioriTheme.attributes().groupBackground,
           accentBackgroundColor: Color = FioriTheme.attributes().chartColor1,
           selectedBackgroundColor: Color = FioriTheme.attributes().groupBackground,): ObjectCellColors {
    // ObjectCellColors receives 33 positional arguments. The nine parameters occupy positions 2 to
    // 6, 10, 16, 17 and 22, and every other slot is a fixed theme color or a nested component
    // default. The checkbox colors pass tertiaryLabel as checked, borderColor as unchecked, and a
    // checkmark that is black in system dark theme and white otherwise. Adding or moving an
    // argument shifts every later slot.
    return ObjectCellColors(
        FioriTheme.attributes().primaryBackground,
        pressedBackgroundColor,
        contextBackgroundColor,
        eyebrowColor,
        headlineColor,
        descriptionColor,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().tintColor,
        decorationLineWithImageColor,
        FioriTheme.attributes().groupBackground,
        FioriTheme.attributes().negativeLabel,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().tertiaryLabel,
        FioriTheme.attributes().tertiaryLabel,
        decorationLine2Color,
        accentBackgroundColor,
        FioriTheme.attributes().tintColor,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().separator,
        FioriTheme.attributes().background1,
        selectedBackgroundColor,
        FioriTheme.attributes().highlightColor,
        FioriTheme.attributes().secondaryLabel,
        FioriTheme.attributes().criticalLabel,
        FioriTheme.attributes().primaryBackground,
        FioriTheme.attributes().separator,
        CheckboxDefaults.colors(
            FioriTheme.attributes().tertiaryLabel,
            FioriTheme.attributes().borderColor,
            if (isSystemInDarkTheme()) Color.Black else Color.White
        ),
        FioriTheme.attributes().primaryBackground,
        FioriLabelDefaults.colors(),
        FioriButtonDefaults.colors(),
        FioriRating.colors(),
        FioriNumericKpi.colors(),
    )
}

/**
 * Set cell item dimensions
 *
 * @param mediaTextHorizontalSpacing mediaTextHorizontalSpacing
 * @param mediaTextVerticalSpacing mediaTextVerticalSpacing
 * @return cell item dimensions
 */
@Composable
fun dimensions(mediaTextHorizontalSpacing: Float = 24f,
               mediaTextVerticalSpacing: Float = if (isCompactLayout()) 10f else 18f,
               textVerticalSpacingInCenterCompose: Float = 10f,
               textSpacingInCenterCompose: Float = 10f,
               centerTextTopWeight: Int = 1,
               centerTextBottomWeight: Int = 1,
               centerContentHorizontalSpacing: Int = 1,
               endViewWidth: Float = 8f,
               ): ObjectCellDimensions {
    // ObjectCellDimensions receives 41 positional arguments, and only the eight parameters are
    // adjustable. windowHorizontalPadding() is evaluated twice, for the fourth and thirty-sixth
    // slots. mediaTextVerticalSpacing defaults to 10 in a compact layout and 18 otherwise, and the
    // final slot is the small numeric KPI baseline derived from its text style.
    return ObjectCellDimensions(
        8f,
        mediaTextHorizontalSpacing,
        32f,
        windowHorizontalPadding(),
        40f,
        16f,
        5f,
        16f,
        mediaTextVerticalSpacing,
        textVerticalSpacingInCenterCompose,
        textSpacingInCenterCompose,
        0f,
        0f,
        8f,
        8f,
        8f,
        16f,
        24f,
        18f,
        8f,
        8f,
        8f,
        24f,
        centerTextTopWeight,
        centerTextBottomWeight,
        centerContentHorizontalSpacing,
        3,
        1f,
        endViewWidth,
        10f,
        40f,
        -4f,
        40f,
        100f,
        false,
        windowHorizontalPadding(),
        4f,
        4f,
        4f,
        2,
        FioriNumericKpi.getBaselineFromTextStyle(FioriNumericKpiSize.SMALL),
    )
}

/**
 * Set cell item sizes
 * @param actionTopSpacing the top spacing of the action compose
 * @return cell item sizes
 */
@Composable
fun sizes(actionTopSpacing: Float = 16f): ObjectCellSizes {
    // Named arguments make this call independent of parameter order. Only actionTopSpacing can be
    // changed, and headlineBaseline takes the window horizontal padding. Fields that share names
    // with ObjectCellDimensions hold separate values here; for example,
    // textVerticalSpacingInCenterCompose is 4 here, against the 10 default there.
    return ObjectCellSizes(
        actionTopSpacing = actionTopSpacing,
        footerBarHeight = 16f,
        topComposeWidth = 112f,
        topComposeHeight = 200f,
        eyebrowSpaceObjectCell = 48f,
        imageRadius = 12f,
        imageContainerMaxWidth = 80f,
        imageContainerMaxHeight = 96f,
        textVerticalSpacingInCenterCompose = 4f,
        selectionSpacing = 8f,
        eyebrowVerticalPadding = 48f,
        textSpacingInCenterCompose = 24f,
        centerTextTopWeight = 24f,
        centerTextBottomWeight = 20f,
        centerContentHorizontalSpacing = 16f,
        secondBlockMinSize = 12f,
        iconLabelSpacing = 16f,
        avatarImageSize = 56f,
        mediaImageSize = 40f,
        footerBarPaddingFactor = 0.5f,
        multiDecorationLines = false,
        paddingValues = 16,
        headlineBaseline = windowHorizontalPadding(),
    )
}

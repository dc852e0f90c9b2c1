/*
 * Sizes card grids to the window: both public composables read the card text styles, build a
 * SliderInfo, pick grid dimensions for the window width class and pass them, with the caller's
 * card slots and colors, to a content composable hosted in a BoxWithConstraints.
 * createBasicGridDimensions turns the width class, the isTablet() result and the layout type into
 * columns, gutters, padding and a minimum card width. calculateItemDimensions then splits an
 * available width by those values into the small, medium, large and expanded card widths. The
 * helpers are composable because padding and tablet checks are made during composition.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.grid

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.G1_2
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.CardColorSet
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.cardColorScheme
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.cardTextStyles
import com.sap.cloud.mobile.fiori.compose.common.getHorizontalPadding
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.skeleton.MobileCardPlaceHolderSize
import slider.SliderInfo

/**
 * Carousel variant: asks for GridLayoutType.CAROUSEL, so the minimum card width is a fixed 40 dp,
 * or 48 dp on a tablet in Medium and Expanded widths, instead of the padding value. width and
 * expanded default to LARGE and true and pass straight through to the content.
 */
@Composable
fun MobileCardCarouselGrid(
    windowSizeClass: WindowSizeClass,
    cardList: MutableList<@Composable (modifier: Modifier) -> Unit>,
    colors: CardColorSet = cardColorScheme(),
    width: MobileCardWidth = MobileCardWidth.LARGE,
    expanded: Boolean = true,
) {
    val cardStyles = cardTextStyles()
    val sliderInfo = SliderInfo(2, G1_2.a.current.d)
    val buttonSize = MobileCardPlaceHolderSize.Small
    val basicGridDimensions = createBasicGridDimensions(windowSizeClass, GridLayoutType.CAROUSEL)
    // The box fills the width but wraps its height, aligned to the top, so the carousel is only as
    // tall as its content; BoxWithConstraints exposes the incoming constraints to the content
    // lambda.
    BoxWithConstraints(Modifier.wrapContentHeight(Alignment.Top).fillMaxWidth()) {
        MobileCardCarouselGridContent(basicGridDimensions, cardList, width, expanded, colors, cardStyles, sliderInfo)
    }
}

/**
 * Staggered list variant: uses the default LIST layout type, so the minimum card width equals the
 * horizontal padding. It fills all available space and, unlike the carousel, also hands the window
 * size class to its content; colors has no default here.
 */
@Composable
fun MobileCardListStaggeredGrid(
    windowSizeClass: WindowSizeClass,
    cardList: MutableList<@Composable (modifier: Modifier) -> Unit>,
    colors: CardColorSet,
) {
    val cardStyles = cardTextStyles()
    val sliderInfo = SliderInfo(2, G1_2.a.current.d)
    val buttonSize = MobileCardPlaceHolderSize.Small
    val basicGridDimensions = createBasicGridDimensions(windowSizeClass)
    BoxWithConstraints(Modifier.fillMaxSize()) {
        ListVerticalGridContent(basicGridDimensions, windowSizeClass, cardList, colors, cardStyles, sliderInfo)
    }
}

/**
 * Create the basic grid
 */
@Composable
internal fun createBasicGridDimensions(
    windowSizeClass: WindowSizeClass,
    type: GridLayoutType = GridLayoutType.LIST
): BasicGridDimensions {
    val horizontalPadding = getHorizontalPadding()
    // Columns follow the width class: 4 for Compact, 8 for Medium, 12 for Expanded. Gutters are 24
    // only when isTablet() is true in Medium or Expanded, otherwise 16. LIST uses the padding
    // value as the minimum card width; any other type uses 40 dp, or 48 dp on a tablet. Padding is
    // always horizontalPadding.
    val basicGridDimensions = when (windowSizeClass.widthSizeClass) {
        WindowWidthSizeClass.Compact -> {
            when (type) {
                GridLayoutType.LIST -> {
                    BasicGridDimensions(
                        columns = 4,
                        spacing = 16f,
                        spacingHorizontal = 16f,
                        minCardWidth = horizontalPadding.dp,
                        padding = horizontalPadding,
                    )
                }
                else -> {
                    BasicGridDimensions(
                        columns = 4,
                        spacing = 16f,
                        spacingHorizontal = 16f,
                        minCardWidth = 40.dp,
                        padding = horizontalPadding,
                    )
                }
            }
        }
        WindowWidthSizeClass.Medium -> {
            if (isTablet()) {
                when (type) {
                    GridLayoutType.LIST -> {
                        BasicGridDimensions(
                            columns = 8,
                            spacing = 24f,
                            spacingHorizontal = 24f,
                            minCardWidth = horizontalPadding.dp,
                            padding = horizontalPadding,
                        )
                    }
                    else -> {
                        BasicGridDimensions(
                            columns = 8,
                            spacing = 24f,
                            spacingHorizontal = 24f,
                            minCardWidth = 48.dp,
                            padding = horizontalPadding,
                        )
                    }
                }
            } else {
                when (type) {
                    GridLayoutType.LIST -> {
                        BasicGridDimensions(
                            columns = 8,
                            spacing = 16f,
                            spacingHorizontal = 16f,
                            minCardWidth = horizontalPadding.dp,
                            padding = horizontalPadding,
                        )
                    }
                    else -> {
                        BasicGridDimensions(
                            columns = 8,
                            spacing = 16f,
                            spacingHorizontal = 16f,
                            minCardWidth = 40.dp,
                            padding = horizontalPadding,
                        )
                    }
                }
            }

        }
        WindowWidthSizeClass.Expanded -> {
            if (isTablet()) {
                when (type) {
                    GridLayoutType.LIST -> {
                        BasicGridDimensions(
                            columns = 12,
                            spacing = 24f,
                            spacingHorizontal = 24f,
                            minCardWidth = horizontalPadding.dp,
                            padding = horizontalPadding,
                        )
                    }
                    else -> {
                        BasicGridDimensions(
                            columns = 12,
                            spacing = 24f,
                            spacingHorizontal = 24f,
                            minCardWidth = 48.dp,
                            padding = horizontalPadding,
                        )
                    }
                }
            } else {
                when (type) {
                    GridLayoutType.LIST -> {
                        BasicGridDimensions(
                            columns = 12,
                            spacing = 16f,
                            spacingHorizontal = 16f,
                            minCardWidth = horizontalPadding.dp,
                            padding = horizontalPadding,
                        )
                    }
                    else -> {
                        BasicGridDimensions(
                            columns = 12,
                            spacing = 16f,
                            spacingHorizontal = 16f,
                            minCardWidth = 40.dp,
                            padding = horizontalPadding,
                        )
                    }
                }
            }

        }
        else -> {
            // Any other width class gets the Compact values: 4 columns and 16 gutters.
            when (type) {
                GridLayoutType.LIST -> {
                    BasicGridDimensions(
                        columns = 4,
                        spacing = 16f,
                        spacingHorizontal = 16f,
                        minCardWidth = horizontalPadding.dp,
                        padding = horizontalPadding,
                    )
                }
                else -> {
                    BasicGridDimensions(
                        columns = 4,
                        spacing = 16f,
                        spacingHorizontal = 16f,
                        minCardWidth = 40.dp,
                        padding = horizontalPadding,
                    )
                }
            }

        }
    }
    return basicGridDimensions
}

/**
 * Derives card widths from itemWidth in the same units as spacing and padding, with the minimum
 * card width counted as a raw number. minCardWidth must be non-null or the !! throws. Example:
 * itemWidth 400, padding 16, minCardWidth 16, 4 columns and spacing 16 give a content width of
 * 368, a column width of (368 - 48) / 4 = 80, and perCardWidth 80 * 2 + 16 = 176.
 */
@Composable
internal fun calculateItemDimensions(itemWidth: Float, basicGridDimensions: BasicGridDimensions): MobileCardDimensions {
    val horizontalSpacing = basicGridDimensions.spacingHorizontal
    val cardContentWidth = itemWidth - basicGridDimensions.padding - basicGridDimensions.minCardWidth!!.value
    // Width of two grid columns plus the gutter between them
    val perCardWidth =
        (cardContentWidth - (basicGridDimensions.columns - 1) * horizontalSpacing) / basicGridDimensions.columns * 2 + horizontalSpacing
    // In the example, smallButtonSize is 352 and mediumButtonSize is (176 - 16) / 2 = 80.
    val smallButtonSize = perCardWidth * 2
    val mediumButtonSize = (perCardWidth - horizontalSpacing) / 2
    val mobileCardDimensions = MobileCardDimensions()
    // Resulting sizes for the example: small 176, medium 352 + 16 = 368, large 80 and expanded 16
    // * 2 + 352 + 80 = 464. Note that large takes mediumButtonSize.
    mobileCardDimensions.small = perCardWidth
    mobileCardDimensions.medium = smallButtonSize + horizontalSpacing
    mobileCardDimensions.large = mediumButtonSize
    mobileCardDimensions.expanded = horizontalSpacing * 2 + smallButtonSize + mediumButtonSize
    return mobileCardDimensions
}

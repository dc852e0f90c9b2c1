/*
 * Lays out lists of ObjectCellHeader items as cards, each showing an avatar above up to three
 * centered single-line texts. The grid variant fills a vertical grid with a fixed number of
 * columns. The line variant either scrolls horizontally or shows only the cards that fit, and can
 * add a See All button. Both variants get their card width from columnWidth, which tries column
 * counts from 2 to 20 until the width falls between the CardStyles minimum and maximum. They pass
 * that width, together with the style objects, to GridElement for every card.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.MetadataLock
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.avatar.ui.fioriAvatarColors
import com.sap.cloud.mobile.fiori.compose.avatar.ui.fioriAvatarStyles
import com.sap.cloud.mobile.fiori.compose.avatar.ui.fioriAvatarTextStyles
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.ObjectCellStyles
import com.sap.cloud.mobile.fiori.compose.button.ui.fioriTextButtonStyles
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.WindowSizeUtils
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellHeader
import avatar2.FioriAvatarConstruct
import avatar2.FioriAvatarData
import button.ButtonConfig
import textstyles.ObjectCellTextStyles
import androidx.compose.ui.unit.times
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriCollectionViewDefaults.defaultColors
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriCollectionViewDefaults.secondaryTextStyles
import com.sap.cloud.mobile.fiori.compose.objectcell.ui.FioriCollectionViewDefaults.sizes

val placeholderAvatar1 = FioriImage("https://robohash.org/2.png?set=set2")
val placeholderAvatar2 = FioriImage("https://robohash.org/1.png?set=set2")
val placeholderAvatar3 = FioriImage("https://robohash.org/3.png?set=set2")

/**
 * Vertical grid of cards under a header label, with styles always taken from
 * FioriCollectionViewDefaults.
 */
@Composable
fun FioriCollectionViewGrid(
    list: java.util.ArrayList<ObjectCellHeader>
) {

    val cardStyles = sizes()
    val colors = defaultColors()
    val textStyles = secondaryTextStyles()
    // showSeeAll is false here, so the width splits the padded screen into whole columns with no
    // half card left over.
    val columnWidth = columnWidth(false, cardStyles.minColumnWidth, cardStyles.maxColumnWidth, cardStyles.columnSpacing(), cardStyles.horizontalPadding())

    val layoutDirection = LocalLayoutDirection.current
    val config = LocalConfiguration.current
    // As many fixed columns as fit the screen width
    val columns = (config.screenWidthDp / columnWidth.value).toInt()
    val screenHeight = config.screenHeightDp.dp

    Column(modifier = Modifier) {

        HeaderLabel("test", cardStyles, textStyles)
        Spacer(modifier = Modifier.height(cardStyles.headerSpacing))

        Column(modifier = Modifier) {
            LazyVerticalGrid(
                contentPadding = PaddingValues(start = cardStyles.horizontalPadding(), end = cardStyles.horizontalPadding()),
                columns = GridCells.Fixed(columns),
                horizontalArrangement = Arrangement.spacedBy(cardStyles.columnSpacing()),
                verticalArrangement = Arrangement.spacedBy(cardStyles.rowSpacing),
                modifier = Modifier
                    .fillMaxSize()
                    .heightIn(max = screenHeight),
            ) {
                // Every cell gets the same precomputed width, so all cards in the grid share one
                // avatar and text width.
                items(list) { item ->
                    GridElement(item, columnWidth, cardStyles, colors, textStyles)
                }
            }
        }

    }
}

/**
 * A single row of cards. Clicks report the list index and the item to cellOnClick. When a callback
 * is null, clicking does nothing, or the See All button is left out.
 */
@Composable
fun FioriCollectionViewLine(
    list: java.util.ArrayList<ObjectCellHeader>,
    showSeeAll : Boolean = true,
    cellOnClick: ((index: Int, value: ObjectCellHeader) -> Unit)? = null,
    seeAllOnClick: MetadataLock? = null,
    cardStyles: CardStyles = sizes(),
    colors: ObjectCellStyles = defaultColors(),
    textStyles : ObjectCellTextStyles = secondaryTextStyles(),
) {
    Column(modifier = Modifier) {

        // showSeeAll only chooses between the scrolling row and the fixed row. Whether the See All
        // button appears depends solely on seeAllOnClick.
        if (showSeeAll) {
            val listState = rememberLazyListState()
            // In this mode the width leaves room for half of the next card, which hints that the
            // row scrolls.
            val columnWidth = columnWidth(showSeeAll, cardStyles.minColumnWidth, cardStyles.maxColumnWidth, cardStyles.columnSpacing(), cardStyles.horizontalPadding())

            ConstraintLayout(modifier = Modifier) {
                val rowRef = createRef()
                LazyRow(
                    modifier = Modifier.constrainAs(rowRef) {
                        start.linkTo(parent.start)
                    },
                    state = listState,
                    contentPadding = PaddingValues(start = cardStyles.horizontalPadding(), end = cardStyles.horizontalPadding()),
                    horizontalArrangement = Arrangement.spacedBy(cardStyles.columnSpacing()),
                ) {
                    // The index is the item's position in the full list. Since the row scrolls,
                    // every item can be reached and clicked.
                    itemsIndexed(list) { index, item ->
                        Box(modifier = Modifier
                            .clickable { cellOnClick?.invoke(index, item) }
                            .width(columnWidth)) {
                            GridElement(item, columnWidth, cardStyles, colors, textStyles)
                        }
                    }
                }
            }
        } else {
            // Same search as the grid: whole columns that fit between the minimum and maximum
            // width.
            val columnWidth = columnWidth(showSeeAll, cardStyles.minColumnWidth, cardStyles.maxColumnWidth, cardStyles.columnSpacing(), cardStyles.horizontalPadding())

            Row(
                modifier = Modifier.padding(start = cardStyles.horizontalPadding(), end = cardStyles.horizontalPadding()),
                horizontalArrangement = Arrangement.spacedBy(cardStyles.columnSpacing())
            ) {
                val layoutDirection = LocalLayoutDirection.current
                val screenWidth = LocalConfiguration.current.screenWidthDp
                // The lambda returns the same columnWidth for every element, so the result is just
                // columnWidth; for an empty list maxOfOrNull yields null and columnWidth is used.
                val widestColumn = list.maxOfOrNull { columnWidth } ?: columnWidth
                // Only as many elements as fit the screen width are shown
                val visibleCount = screenWidth / widestColumn.value

                // Items past visibleCount are never shown. For example, 3.41 fitting columns shows
                // the first 3 items. weight(1f) splits the row width equally among the cards that
                // are shown.
                list.take(visibleCount.toInt()).forEachIndexed { index, str ->

                    Box(modifier = Modifier
                        .clickable { cellOnClick?.invoke(index, str) }
                        .width(columnWidth)
                        .weight(1f)) {
                        GridElement(str, columnWidth, cardStyles, colors, textStyles)
                    }
                }

            }
        }

        Spacer(modifier = Modifier.height(cardStyles.lineBottomSpacing))

        // Checked after either row branch, so the button can appear below a fixed row too.
        if (seeAllOnClick != null) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(cardStyles.seeAllHeight)
                    .wrapContentHeight(Alignment.CenterVertically)
            ) {
                FioriTextButton(
                    data = ButtonConfig(label = "See All"),
                    styles = fioriTextButtonStyles(
                        horizontalPadding = cardStyles.edgePadding().value,
                        minHeight = cardStyles.seeAllButtonHeight,
                    ),
                    onClick = seeAllOnClick.lock as () -> Unit,
                )
            }
        }


    }
}

/**
 * Builds one card. The avatar's size and shape depend on the cell type. Each optional text
 * (headline, subheadline, footnote) gets its own fixed-height slot only when it is non-null.
 */
@Composable
fun GridElement(data: ObjectCellHeader, columnWidth: Dp, cardStyles: CardStyles, colors: ObjectCellStyles, textStyles: ObjectCellTextStyles) {

    var avatarDp: Dp

    val isContact = (data.cellType == CellType.CONTACT)
    lateinit var shape: FioriAvatarShape

    // Contact cells get a circular avatar whose size depends on the window class, using
    // expandedAvatarSize on medium or larger windows. Every other cell type gets a rounded-corner
    // avatar as wide as the column, so it fills the card's width.
    if (isContact) {
        val isExpanded = WindowSizeUtils.isMediumOrExpanded()

        avatarDp = rememberUpdatedState(if (isExpanded) cardStyles.expandedAvatarSize else cardStyles.avatarSize).value
        shape = FioriAvatarShape.CIRCLE

    } else {
        avatarDp = columnWidth
        shape = FioriAvatarShape.ROUNDEDCORNER
    }
    val image = data.image

    // data.image must be non-null; a null image throws when the card is composed.
    val avatarData = FioriAvatarData(image = image!!, size = avatarDp, shape = shape)

    val avatarConstruct = FioriAvatarConstruct(avatarData, null, shape, avatarDp)

    Box(modifier = Modifier) {

        Column(
            modifier = Modifier.width(columnWidth).then(Modifier),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // The footnote is colored by the item's status
            val footnoteColor = when (data.status.ordinal) {
                // The colors follow the status enum's declaration order: neutral, positive,
                // critical, negative. Reordering that enum changes which color each status gets.
                // Any ordinal above 3 throws.
                0 -> colors.neutralColor
                1 -> colors.positiveColor
                2 -> colors.criticalColor
                3 -> colors.negativeColor
                else -> throw NoWhenBranchMatchedException()
            }
            val avatarBackground = Color.Unspecified

            val avatarStyles = fioriAvatarStyles(cornerRadius = cardStyles.avatarCornerRadius)
            // The same window-size check chooses the larger avatar text style on medium or
            // expanded windows.
            val isExpanded = WindowSizeUtils.isMediumOrExpanded()
            val avatarTextStyles = fioriAvatarTextStyles(
                textStyle = if (isExpanded) textStyles.expandedAvatarTextStyle else textStyles.avatarTextStyle
            )

            FioriAvatar(
                avatarConstruct,
                colors = fioriAvatarColors(
                    textColor = colors.avatarTextColor,
                    backgroundColor = avatarBackground,
                    borderColor = colors.avatarBorderColor,
                ),
                textStyles = avatarTextStyles,
                styles = avatarStyles,
            )

            if (data.headline != null) {
                // The gap below the avatar exists only when there is a headline. Contact cells use
                // their own spacing value.
                val titleSpacing = rememberUpdatedState(if (isContact) cardStyles.contactTitleSpacing else cardStyles.titleSpacing)
                Spacer(modifier = Modifier.height(titleSpacing.value))

                // Each text sits in a fixed-height box and is centered vertically within it. Cards
                // with the same set of non-null texts therefore line up, while a missing text
                // removes its whole slot and makes that card shorter.
                Box(
                    modifier = Modifier
                        .height(cardStyles.titleHeight)
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.headline!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.titleColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyles.titleTextStyle,
                    )
                }
            }

            // The subheadline is placed directly under the headline slot, with no extra spacer.
            if (data.subheadline != null) {
                Box(
                    modifier = Modifier
                        .height(cardStyles.subtitleHeight)
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.subheadline!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.subtitleColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyles.subtitleTextStyle,
                    )
                }
            }


            // Only the footnote takes its color from the status; the headline and subheadline use
            // fixed colors.
            if (data.footnote != null) {
                Box(
                    modifier = Modifier
                        .height(cardStyles.footnoteHeight)
                        .wrapContentHeight(Alignment.CenterVertically)
                ) {
                    Text(
                        text = data.footnote!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = footnoteColor,
                        textAlign = TextAlign.Center,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = textStyles.footnoteTextStyle,
                    )
                }
            }

        }
    }
    }


/**
 * A start-aligned header, inset by the edge padding and vertically centered in a box of
 * headerHeight. maxLines is not set, so long text is limited only by that box height.
 */
@Composable
fun HeaderLabel(headerText: String, cardStyles: CardStyles, textStyles : ObjectCellTextStyles, colors :ObjectCellStyles = defaultColors()) {
    Box(
        modifier = Modifier
            .padding(start = cardStyles.edgePadding().value, end = cardStyles.edgePadding().value)
            .height(cardStyles.headerHeight)
            .wrapContentHeight(Alignment.CenterVertically)
    ) {
        Text(
            text = headerText,
            modifier = Modifier.fillMaxWidth(),
            color = colors.headerTextColor,
            textAlign = TextAlign.Start,
            overflow = TextOverflow.Ellipsis,
            style = textStyles.headerTextStyle
        )
    }

}


/**
 * Returns the card width for the current screen width. The width is measured after subtracting
 * horizontalPaddingDp on both sides. Both the minimum and maximum bounds are exclusive.
 */
@Composable
fun columnWidth(
    showSeeAll: Boolean,
    minColumnWidthDp: Dp,
    maxColumnWidthDp: Dp,
    columnSpacingDp: Dp,
    horizontalPaddingDp: Dp
): Dp {
    val context = LocalContext.current
    val config = LocalConfiguration.current

    val screenWidth = config.screenWidthDp.dp
    // Example: a 400dp screen with 16dp padding leaves 368dp for cards and spacing.
    val screenWidthWithSpacing = screenWidth - horizontalPaddingDp * 2
    var columnWidth = 0.dp

    if (showSeeAll) {

        //For screens at least 344dp wide, the column width makes space for half of the next element to show.
        if (screenWidth >= 344.dp) {
            // The divisor adds 0.5 for the partly visible card, and the spacing is multiplied by
            // columns because one gap also precedes that half card. Example with 8dp spacing and
            // bounds of 100 to 160: 2 columns gives (368 − 16) / 2.5 = 140.8, which is in range,
            // so the loop stops. If no count fits, the width computed for 20 columns is returned.
            for (columns in 2..20) {

                columnWidth =
                    (screenWidthWithSpacing - columns * columnSpacingDp) / (columns + 0.5f)
                if (columnWidth < maxColumnWidthDp && columnWidth > minColumnWidthDp) {
                    break
                }
            }
        } else {
            // Below 344dp the bounds are ignored and 2.5 cards are always shown. For example,
            // 320dp with 16dp padding and 8dp spacing gives (288 − 16) / 2.5 = 108.8dp.
            columnWidth = ((screenWidthWithSpacing - 2 * columnSpacingDp).value / 2.5).dp
        }
        return columnWidth

    }

    // Whole columns need only columns − 1 gaps. Example: 2 columns gives (368 − 8) / 2 = 180,
    // which is above 160. 3 columns gives (368 − 16) / 3 ≈ 117.3, which is in range, so the loop
    // stops there. If no count fits, the 20-column width is returned.
    for (columns in 2..20) {

        columnWidth =
            (screenWidthWithSpacing - (columns - 1) * columnSpacingDp) / columns
        if (columnWidth > minColumnWidthDp && columnWidth < maxColumnWidthDp) {
            break
        }
    }
    return columnWidth
}

/*
 * Renders a compact two-column data table for use inside a card, with Compose. FioriDataTable
 * fixes the colors, text styles and paddings, then builds one accessibility description for the
 * table from the first two columns. It hands layout to DataTableInCard, which draws each visible
 * cell through DataTableItem and DataTableItemIcon. An optional counter line below the rows comes
 * from DataTableCounterInCard. The row count is column A's size capped by paddings.rowCount(), and
 * nothing is drawn unless data.inCard is true and at least two columns exist.
 */
package com.sap.cloud.mobile.fiori.compose.datatable.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriDividerPadding
import com.sap.cloud.mobile.fiori.compose.common.MaxWidthLayoutModifier
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableColumnData
import fiori.datatable.model.FioriDataTableData
import com.sap.cloud.mobile.fiori.compose.datatable.model.FioriDataTableIconType
import fiori.datatable.model.FioriDataTableItemData
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import transform.ImageTransformation

/**
 * Draws an inset divider and then the counter as one ellipsized line. The text's own semantics are
 * replaced by a fixed description and test tag. Its actual wording reaches screen readers only
 * through the merged table description that FioriDataTable appends it to.
 */
@Composable
fun DataTableCounterInCard(
    text: String,
    colors: FioriDataTableColors,
    textStyles: DataTableStyle,
    paddings: FioriDataTablePaddings
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
    ) {
        // The divider is inset by paddingStart and paddingEnd, and it separates the counter from
        // the rows above it.
        FioriComposeCommon.divider(
            dividerPadding = FioriDividerPadding.VERTICAL,
            paddingStart = rememberUpdatedState(paddings.paddingStart).value,
            paddingEnd = rememberUpdatedState(paddings.paddingEnd).value,
            modifier = Modifier.semantics {}
        )
        // wrapContentWidth(Alignment.Start) keeps the counter at the start edge even though the
        // parent Column fills the width.
        Text(
            modifier = Modifier
                .wrapContentWidth(Alignment.Start)
                .testTag("Data Table Counter")
                .clearAndSetSemantics {
                    contentDescription = "Data Table Counter"
                },
            text = text,
            color = rememberUpdatedState(colors.counterText).value,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = rememberUpdatedState(textStyles.counterTextStyle).value

        )
    }
}

/**
 * Reads columns[0] and columns[1] without a size check, so callers must guarantee at least two
 * columns; FioriDataTable checks this first. Any further columns are ignored.
 */
@Composable
fun DataTableInCard(
    data: FioriDataTableData,
    colors: FioriDataTableColors,
    textStyles: DataTableStyle,
    paddings: FioriDataTablePaddings
) {
    val columnA: FioriDataTableColumnData = data.columns[0]
    val columnB: FioriDataTableColumnData = data.columns[1]
    //Maximum items to display on the screen
    var maxItems = 0
    // Equivalent to minOf(columnA size, rowCount). For example, a rowCount of 5 with 8 items in
    // column A gives 5, and 3 items gives 3. Column B is cut to the same count, so items it has
    // beyond column A's length are never shown.
    maxItems =
        if (columnA.items.size >= paddings.rowCount().value) paddings.rowCount().value else columnA.items.size

    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // Column A is bounded by MaxWidthLayoutModifier(0.7f), while column B takes the remaining
        // weight. Column A falls back to Start alignment when its own alignment is null.
        Column(
            modifier = MaxWidthLayoutModifier(0.7f),
            horizontalAlignment = columnA.alignment ?: Alignment.Start
        ) {
            // The header and its spacer appear only for a non-empty label. clearAndSetSemantics {}
            // removes the header from the accessibility tree, because the column labels are
            // already part of the table description.
            if (!columnA.label.isNullOrEmpty()) {
                val textColor = rememberUpdatedState(colors.headerText).value
                val textStyle = rememberUpdatedState(textStyles.headerTextStyle).value
                Text(
                    text = columnA.label,
                    modifier = Modifier
                        .testTag("Data Table Column A Header")
                        .clearAndSetSemantics {},
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle,
                )
                Spacer(modifier = Modifier.height(paddings.itemSpacing().value))
            }
            // Spacers go only between rows, never after the last one. With maxItems 3, spacers
            // follow indexes 0 and 1 only.
            for (item in columnA.items.take(maxItems).withIndex()) {
                DataTableItem(
                    data = item.value,
                    colors = colors,
                    textStyles = textStyles,
                    paddings = paddings,
                )
                if (item.index < maxItems - 1)
                    Spacer(modifier = Modifier.height(paddings.itemSpacing().value))
            }
        }

        // weight(1f) gives column B whatever width column A leaves, and the colV start padding
        // acts as the gap between the two columns. Its alignment falls back to End when unset.
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = rememberUpdatedState(paddings.colV).value),
            horizontalAlignment = columnB.alignment ?: Alignment.End
        ) {
            if (!columnB.label.isNullOrEmpty()) {
                val textColor = rememberUpdatedState(colors.headerText).value
                val textStyle = rememberUpdatedState(textStyles.headerTextStyle).value
                Text(
                    text = columnB.label,
                    modifier = Modifier
                        .testTag("Data Table Column B Header")
                        .clearAndSetSemantics {},
                    color = textColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = textStyle,
                )
                Spacer(modifier = Modifier.height(paddings.itemSpacing().value))
            }
            // Uses column A's maxItems, so both columns show the same number of rows and the rows
            // line up.
            for (item in columnB.items.take(maxItems).withIndex()) {
                DataTableItem(
                    data = item.value,
                    colors = colors,
                    textStyles = textStyles,
                    paddings = paddings,
                )
                if (item.index < maxItems - 1)
                    Spacer(modifier = Modifier.height(paddings.itemSpacing().value))
            }
        }
    }
}

/**
 * Draws one cell as a row holding an optional icon or thumbnail and an optional label, both in one
 * color taken from the item's semantic color. isIconAtStart decides whether the icon comes before
 * or after the label.
 */
@Composable
fun DataTableItem(
    data: FioriDataTableItemData,
    colors: FioriDataTableColors,
    textStyles: DataTableStyle,
    paddings: FioriDataTablePaddings,
) {
    // True when either an icon or a thumbnail is set, whatever iconType says. DataTableItemIcon
    // then chooses which one to draw based on iconType.
    val hasIcon: Boolean = data.icon != null || data.thumbnail != null
    Row(
        modifier = Modifier.wrapContentSize(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val itemColor = data.color
        // A null color uses the plain cell color. Otherwise the enum ordinal selects one of five
        // semantic colors, and an ordinal outside 0..4 throws NoWhenBranchMatchedException.
        val iconColor = when (itemColor) {
            null -> {
                rememberUpdatedState(colors.cellText).value
            }

            else -> {
                // Branches follow the declaration order of FioriSemanticColors
                when (itemColor.ordinal) {
                    0 -> rememberUpdatedState(colors.negativeText).value
                    1 -> rememberUpdatedState(colors.criticalText).value
                    2 -> rememberUpdatedState(colors.positiveText).value
                    3 -> rememberUpdatedState(colors.informativeText).value
                    4 -> rememberUpdatedState(colors.neutralText).value
                    else -> throw NoWhenBranchMatchedException()
                }
            }
        }

        val label = data.label
        // In this branch DataTableItemIcon is called even without an icon; it simply draws nothing
        // when no matching image is set. The spacer is added only when both an icon and a label
        // are present.
        if (data.isIconAtStart) {
            DataTableItemIcon(data, iconColor, paddings)
            if (hasIcon) {
                if (!label.isNullOrEmpty()) {
                    Spacer(modifier = Modifier.width(rememberUpdatedState(paddings.spacing).value))
                }
            }
            if (!label.isNullOrEmpty()) {
                // weight(1f, fill = false) lets a long label shrink and ellipsize within the row
                // without stretching a short one. The fixed contentDescription replaces the label
                // text for accessibility.
                Text(
                    text = data.label ?: "",
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        .clearAndSetSemantics {
                            contentDescription = "Data Table Item"
                        },
                    color = iconColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = rememberUpdatedState(textStyles.itemTextStyle).value,
                )
            }
        } else {
            // Trailing-icon order: the label comes first, then the spacer, then the icon.
            if (!label.isNullOrEmpty()) {
                Text(
                    text = data.label ?: "",
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        .clearAndSetSemantics {
                            contentDescription = "Data Table Item"
                        },
                    color = iconColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = rememberUpdatedState(textStyles.itemTextStyle).value,
                )
            }
            // Same rule as the leading case: the gap is added only when there is both an icon and
            // a label.
            if (hasIcon && !label.isNullOrEmpty()) {
                Spacer(modifier = Modifier.width(rememberUpdatedState(paddings.spacing).value))
            }
            if (hasIcon) {
                DataTableItemIcon(data, iconColor, paddings)
            }
        }
    }
}

/**
 * Draws the item's icon or thumbnail depending on iconType. Any other iconType, or a null icon or
 * thumbnail, draws nothing. Both kinds of image get an empty contentDescription, because their
 * descriptions are collected into the table description instead.
 */
@Composable
fun DataTableItemIcon(
    data: FioriDataTableItemData,
    iconColor: Color,
    paddings: FioriDataTablePaddings,
) {
    when (data.iconType) {
        FioriDataTableIconType.ICON -> {
            val icon = data.icon
            if (icon != null) {
                Box(modifier = Modifier.wrapContentSize(Alignment.Center)) {
                    // Only icons are tinted with the item's semantic color; thumbnails keep their
                    // own colors.
                    Icon(
                        painter = FioriComposeCommon.iconPainter(icon),
                        contentDescription = "",
                        modifier = Modifier.size(paddings.iconSize().value),
                        tint = iconColor,
                    )
                }
            }
        }

        FioriDataTableIconType.THUMBNAIL -> {
            val thumbnail = data.thumbnail
            if (thumbnail != null) {
                // Thumbnail shapes in declaration order: rounded corners, circle, unclipped
                val imageModifier = when (thumbnail.shape.ordinal) {
                    0 -> Modifier.size(paddings.iconSize().value).clip(RoundedCornerShape(4))
                    1 -> Modifier.size(paddings.iconSize().value).clip(CircleShape)
                    2 -> Modifier.height(paddings.iconSize().value).wrapContentWidth()
                    else -> throw NoWhenBranchMatchedException()
                }
                Box(modifier = Modifier.wrapContentSize(Alignment.Center)) {
                    val image = thumbnail.image
                    // Picks a painter by image-type ordinal. 0 loads a resource id, 1 goes through
                    // FioriComposeCommon.imagePainter, 3 loads image.url asynchronously with Coil
                    // and applies ImageTransformation, and 4 invokes the image's painter function.
                    // Every other ordinal falls back to resId. The !! operators throw if resId or
                    // painter is null for the type that needs it.
                    val painter = when (image.type.ordinal) {
                        0 -> painterResource(image.resId!!)
                        1 -> FioriComposeCommon.imagePainter(image)
                        3 -> rememberAsyncImagePainter(
                            ImageRequest.Builder(LocalContext.current)
                                .data(image.url)
                                .transformations(ImageTransformation())
                                .build()
                        )

                        4 -> image.painter!!()
                        else -> painterResource(image.resId!!)
                    }
                    Image(
                        painter = painter,
                        contentDescription = "",
                        modifier = imageModifier,
                    )
                }
            }
        }

        else -> {}
    }
}

/**
 * Public entry point. Its colors come from FioriTheme.LightHorizonColors and are fixed here, not
 * passed in by the caller. The caller's modifier is applied to the outer Column, ahead of the
 * width and semantics modifiers.
 */
@Composable
fun FioriDataTable(
    data: FioriDataTableData,
    modifier: Modifier = Modifier,
) {
    val colors = FioriDataTableColors(
        cellText = FioriTheme.LightHorizonColors.primaryLabel,
        negativeText = FioriTheme.LightHorizonColors.negativeLabel,
        criticalText = FioriTheme.LightHorizonColors.criticalLabel,
        positiveText = FioriTheme.LightHorizonColors.positiveLabel,
        informativeText = FioriTheme.LightHorizonColors.informativeLabel,
        neutralText = FioriTheme.LightHorizonColors.neutralLabel,
        headerText = FioriTheme.LightHorizonColors.secondaryLabel,
        counterText = FioriTheme.LightHorizonColors.secondaryLabel,
    )

    val textStyles = DataTableStyle(
        itemTextStyle = FioriTheme.LightHorizonColors.bodyTextStyle,
        headerTextStyle = FioriTheme.LightHorizonColors.captionTextStyle,
        counterTextStyle = FioriTheme.LightHorizonColors.captionTextStyle,
    )

    // rowCount(), itemSpacing() and iconSize(), which the layout functions call, are all read from
    // this object, so it controls both the row cap and the sizes.
    val paddings = FioriDataTablePaddings(
        spacing = 4,
        minColumnWidth = 18,
        colH = 12,
        colV = 16,
        paddingStart = 6,
        paddingEnd = 4
    )
    // The wrapper is rebuilt only when data differs from the previous key. Its data is used here
    // for label and counter checks, while rendering uses data directly.
    val state = remember(data) {
        DataTableData(data = data)
    }

    // Nothing is drawn at all when inCard is false or when there are fewer than two columns.
    if (data.inCard) {
        var columnA: FioriDataTableColumnData
        var columnB: FioriDataTableColumnData
        if (data.columns.size >= 2) {
            columnA = data.columns[0]
            columnB = data.columns[1]

            //Maximum items to display on the screen
            var maxItems: Int
            // Uses the same cap as DataTableInCard, so the spoken description covers exactly the
            // rows that are visible.
            maxItems =
                if (columnA.items.size >= paddings.rowCount().value) paddings.rowCount().value else columnA.items.size

            // Accessibility description of the whole table
            var counter = ""

            val stateColumns = state.data.columns
            // When both column labels are empty, a generic table description is used. Otherwise a
            // columns description is formatted with both labels, and a null label becomes an empty
            // string.
            val header = if (stateColumns.size >= 2) {
                if (stateColumns[0].label.isNullOrEmpty() && stateColumns[1].label.isNullOrEmpty()) {
                    stringResource(R.string.data_table_description)
                } else {
                    stringResource(R.string.data_table_columns_description, columnA.label ?: "", columnB.label ?: "")
                }
            } else {
                stringResource(R.string.data_table_description)
            }
            counter += header

            // Adds one formatted row description per visible row, passing index + 1 and maxItems
            // as the position and total. With maxItems 3, the rows get positions 1, 2 and 3, each
            // with a total of 3.
            for ((index, itemA) in columnA.items.take(maxItems).withIndex()) {
                // The icon description follows iconType: it is the icon's or the thumbnail image's
                // contentDescription. A null or blank description gives an empty string.
                val iconDescriptionA = when (itemA.iconType) {
                    FioriDataTableIconType.ICON -> {
                        val icon = itemA.icon
                        if (!icon?.contentDescription.isNullOrBlank()) icon?.contentDescription.toString() else ""
                    }

                    FioriDataTableIconType.THUMBNAIL -> {
                        val thumbnail = itemA.thumbnail
                        if (!thumbnail?.image?.contentDescription.isNullOrBlank()) {
                            thumbnail?.image?.contentDescription.toString()
                        } else {
                            ""
                        }
                    }

                    else -> ""
                }

                // Column B is read at column A's index; a missing item reads as empty.
                val itemB = columnB.items.getOrNull(index)
                // When itemB is null, the when matches neither type and falls to else, so both the
                // label and the icon description for B are empty.
                val iconDescriptionB = when (itemB?.iconType) {
                    FioriDataTableIconType.ICON -> {
                        val icon = itemB?.icon
                        if (!icon?.contentDescription.isNullOrBlank()) icon?.contentDescription.toString() else ""
                    }

                    FioriDataTableIconType.THUMBNAIL -> {
                        val thumbnail = itemB?.thumbnail
                        if (!thumbnail?.image?.contentDescription.isNullOrBlank()) {
                            thumbnail?.image?.contentDescription.toString()
                        } else {
                            ""
                        }
                    }

                    else -> ""
                }

                counter += stringResource(
                    R.string.data_table_row_description,
                    itemA.label ?: "",
                    iconDescriptionA,
                    itemB?.label ?: "",
                    iconDescriptionB,
                    index + 1,
                    maxItems
                )
            }

            // The counter text is appended directly after the last row description, with no
            // separator.
            val counterIsEmpty = state.data.counterText.isNullOrEmpty()
            val counterText = data.counterText
            if (!counterIsEmpty) {
                counter += counterText
            }

            // mergeDescendants with this contentDescription lets the table be announced as one
            // node. The children have cleared their own semantics, so their text is not read a
            // second time.
            Column(
                modifier = modifier.then(
                    Modifier
                        .fillMaxWidth()
                        .semantics(mergeDescendants = true) {
                            contentDescription = counter
                        }
                )
            ) {
                DataTableInCard(data, colors, textStyles, paddings)

                // The counter line is drawn only for non-empty text. The null check on
                // data.counterText lets it be passed on as a non-null String.
                if (!state.data.counterText.isNullOrEmpty() && counterText != null) {
                    DataTableCounterInCard(counterText, colors, textStyles, paddings)
                }
            }
        }
    }
}

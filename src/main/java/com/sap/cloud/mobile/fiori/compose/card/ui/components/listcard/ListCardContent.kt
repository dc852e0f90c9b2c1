/*
 * Draws a list card from a ListCardDataHolder. ListCardContent reads the holder's data and
 * remembered style once, then lays out a header row, the cells and a button row inside a Material
 * card. It hands each cell to ListCardCell, which draws the cell's text and its action, using
 * CardThumbnail and the object card package's overflow menu. Thumbnails resolve through
 * thumbnailPainter, so a thumbnail with no usable source draws nothing and leaves no gap. Clicks
 * belong to each cell, header icon and button.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.listcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.google.android.gms.internal.mlkit_vision_label_custom_bundled.ListCardDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButton
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.ListCell
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellActionType
import com.sap.cloud.mobile.fiori.compose.card.model.ListCellStatusCode
import com.sap.cloud.mobile.fiori.compose.card.model.ListCardDataCustomStyleForCollection
import com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard.CardOverflowMenu
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.thumbnailPainter
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.HeaderTextStyles
import ui.style.TextColors

/**
 * The list card: its header (thumbnail, header text, the header's icon actions), its cells (thumbnail, title,
 * subtitle, footnote, status in the colour of its code, and the cell's text, icon or overflow action; a
 * clickable cell takes its own click), and its secondary and primary action buttons. [enabled] is the dark
 * theme, as [ListCard] passes it, which picks the dark background of the card's style.
 */
@Composable
internal fun ListCardContent(
    enabled: Boolean,
    listCardDataHolder: ListCardDataHolder,
    modifier: Modifier = Modifier,
    colors: TextColors = ListCardDefaults.textColors(),
    styles: HeaderTextStyles = ListCardDefaults.textStyles(),
) {
    val card = listCardDataHolder.data
    // The remembered style may be null. Every use below then falls back to the theme's card
    // background or to a 2dp elevation.
    val cardStyles = listCardDataHolder.rememberCardModel()
    // Example: with a style and enabled true, the container takes the style's dark background.
    // With no style, enabled has no effect and the theme colour is used.
    val container = cardStyles?.let { if (enabled) it.backgroundColorDark else it.backgroundColor }
        ?: FioriTheme.attributes.cardBackgroundColor
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = container),
        elevation = cardStyles?.elevation ?: CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                card.imageThumbnail?.let { CardThumbnail(it) }
                // The weight takes the leftover width, so the header text ellipsizes after two
                // lines while the icon buttons stay at the row's end. A null header still reserves
                // that space as empty text.
                Text(card.header.orEmpty(), Modifier.weight(1f), color = colors.titleColor, style = styles.headerStyle,
                    maxLines = 2, overflow = TextOverflow.Ellipsis)
                // A null list gives no buttons, and null entries are dropped. Each remaining item
                // becomes one icon button, whose tint falls back to the surrounding content
                // colour.
                card.menuItems.orEmpty().filterNotNull().forEach { item ->
                    IconButton(onClick = item.getAction()) {
                        Icon(painterResource(item.icon.resId), item.icon.contentDescription, tint = item.icon.tint ?: LocalContentColor.current)
                    }
                }
            }
            // Nulls are removed before indexing, so dividers go only between drawn cells. Three
            // cells with one null give two cells and one divider, and there is never a leading
            // divider.
            card.listCells.filterNotNull().forEachIndexed { index, cell ->
                if (index > 0) HorizontalDivider(color = FioriTheme.attributes.dividerColor)
                ListCardCell(cell, colors, styles)
            }
            // Secondary comes first, so with the row aligned to its end the primary button sits
            // rightmost. With both null no row is drawn, so no extra 8dp gap appears.
            val buttons = listOfNotNull(card.secondaryActionButton, card.primaryActionButton)
            if (buttons.isNotEmpty()) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                    buttons.forEach { ListCardActionButton(it) }
                }
            }
        }
    }
}

/**
 * One cell row: the thumbnail, a weighted text column, then the cell's action chosen by its action
 * type.
 */
@Composable
private fun ListCardCell(cell: ListCell, colors: TextColors, styles: HeaderTextStyles) {
    val onClick = cell.getOnClick()
    // The row becomes clickable only when the flag is set and a handler exists. If either is
    // missing the row takes no click, while the action buttons inside it still take their own.
    val clickModifier = if (cell.clickable && onClick != null) Modifier.clickable(onClick = onClick) else Modifier
    Row(clickModifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        CardThumbnail(cell.imageThumbnail)
        Column(Modifier.weight(1f)) {
            Text(cell.title, color = colors.titleColor, style = styles.titleStyle, maxLines = 2, overflow = TextOverflow.Ellipsis)
            cell.subtitle?.let { Text(it, color = colors.subtitleColor, style = styles.subtitleStyle, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            cell.footnote?.let { Text(it, color = colors.subtitleColor, style = styles.footnoteStyle, maxLines = 1, overflow = TextOverflow.Ellipsis) }
            cell.status?.let { status ->
                val statusColor = when (status.statusCode) {
                    ListCellStatusCode.POSITIVE -> FioriTheme.attributes.positiveColor
                    else -> FioriTheme.attributes.negativeColor
                }
                Text(status.statusString, color = statusColor, style = styles.statusStyle, maxLines = 1)
            }
        }
        val action = cell.listCellAction
        // Each action type draws at most its own kind of control. TEXT needs a text button, ICON
        // draws one button per entry (none for an empty list), OVERFLOW needs a non-empty item
        // list, and NONE draws nothing.
        when (action.actionType) {
            ListCellActionType.TEXT -> action.textActionButton?.let { button ->
                FioriTextButton(onClick = button.action, buttonContent = ButtonConfig(label = button.label))
            }
            ListCellActionType.ICON -> action.iconActionButtons.forEach { button ->
                IconButton(onClick = button.getAction(), modifier = Modifier.padding(horizontal = 4.dp)) {
                    Icon(painterResource(button.icon.resId), button.icon.contentDescription, tint = button.icon.tint ?: LocalContentColor.current)
                }
            }
            ListCellActionType.OVERFLOW -> action.overflowMenuItems?.takeIf { it.isNotEmpty() }?.let { CardOverflowMenu(it) }
            ListCellActionType.NONE -> {}
        }
    }
}

@Composable
private fun CardThumbnail(thumbnail: ImageThumbnail) {
    // Returning here when no painter is found means that neither the 40dp image nor its 12dp gap
    // appears.
    val painter = thumbnailPainter(thumbnail) ?: return
    val shape = when (thumbnail.imageShape) {
        ImageShape.CIRCLE -> CircleShape
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.NOCLIPPING -> RectangleShape
    }
    Image(painter, thumbnail.imageDesc, Modifier.size(40.dp).clip(shape))
    Spacer(Modifier.width(12.dp))
}

/** The primary button is filled, the other one tonal. */
@Composable
private fun ListCardActionButton(button: ActionButton) {
    // Only the label goes into the button config; isPrimary alone picks the button kind.
    val config = ButtonConfig(label = button.label)
    if (button.isPrimary) FioriFilledButton(config = config, onClick = button.action)
    else FioriTonalButton(config = config, onClick = button.action)
}

/** The card of a collection item, under the name the card grid reads it by. */
val ListCardDataCustomStyleForCollection.listCardData get() = data

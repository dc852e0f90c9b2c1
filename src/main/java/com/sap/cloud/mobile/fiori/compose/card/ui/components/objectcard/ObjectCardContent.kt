/*
 * Draws object cards and the overflow menu that the cards share. ObjectCardContent reads an
 * ObjectCardState's data and style, then lays out ObjectCardHeader, the description and the action
 * buttons, with the description above or below the buttons. The header and the description check
 * flags on the state as well as the data, so whether text shows is decided there and not by the
 * fields alone. CardOverflowMenu keeps its own open or closed state and is also used by the list
 * card's cells. The collection helpers place styled items in a lazy column or row, with gaps from
 * ItemPadding.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.components.objectcard

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import button.ButtonConfig
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButton
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.card.model.ActionButton
import com.sap.cloud.mobile.fiori.compose.card.model.MenuItem
import com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardData
import com.sap.cloud.mobile.fiori.compose.card.ui.layout.thumbnailPainter
import com.sap.cloud.mobile.fiori.compose.card.util.toColor
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import ui.style.ListRowTextStyles
import ui.style.ObjectCardColors

/**
 * The object card: its header (thumbnail, title, subtitle, footnote, status, overflow menu), its
 * description below the header (or at the card's end when [ObjectCardData.showContentDescBelowHeader] is
 * false) and its primary and secondary action buttons. The whole card takes its click while clickable; the
 * buttons and menu items take their own. The card's style gives its dark or light background.
 */
@Composable
internal fun ObjectCardContent(
    isDarkTheme: Boolean,
    data: ObjectCardState,
    modifier: Modifier = Modifier,
    colors: ObjectCardColors,
    textStyles: ListRowTextStyles,
) {
    val card = data.data
    // The state's status field carries the card style here. A null style falls back to the theme
    // background and a 2dp elevation.
    val cardStyles = data.status
    val container = cardStyles?.let { if (isDarkTheme) it.backgroundColorDark else it.backgroundColor }
        ?: FioriTheme.attributes.cardBackgroundColor
    val onCardClick = card.onCardClick
    // Clicks need both the flag and a handler. The click modifier is added after the caller's
    // modifier.
    val clickModifier = if (card.cardClickable && onCardClick != null) Modifier.clickable(onClick = onCardClick) else Modifier
    Card(
        modifier = modifier.then(clickModifier),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = container),
        elevation = cardStyles?.elevation ?: CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            ObjectCardHeader(data, colors, textStyles)
            // The two description calls use opposite conditions, so the description is drawn
            // exactly once. It goes right under the header when the flag is true, and after the
            // button row when it is false.
            if (card.showContentDescBelowHeader) ObjectCardDescription(data, colors, textStyles)
            // Secondary comes before primary in an end-aligned row, so the primary button is
            // rightmost. With neither button set, the row is skipped.
            val buttons = listOfNotNull(card.secondaryActionButton, card.primaryActionButton)
            if (buttons.isNotEmpty()) {
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                    buttons.forEach { ObjectCardActionButton(it) }
                }
            }
            if (!card.showContentDescBelowHeader) ObjectCardDescription(data, colors, textStyles)
        }
    }
}

@Composable
private fun ObjectCardHeader(state: ObjectCardState, colors: ObjectCardColors, textStyles: ListRowTextStyles) {
    val card = state.data
    // Top alignment keeps the thumbnail and overflow button level with the title when the text
    // column grows to several lines.
    Row(verticalAlignment = Alignment.Top) {
        // The image and its 12dp gap appear only when a thumbnail is set and a painter is found
        // for it. The thumbnail is 48dp, larger than the list card's 40dp.
        card.imageThumbnail?.let { thumbnail ->
            thumbnailPainter(thumbnail)?.let { painter ->
                val shape = when (thumbnail.imageShape) {
                    ImageShape.CIRCLE -> CircleShape
                    ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
                    ImageShape.NOCLIPPING -> RectangleShape
                }
                Image(painter, thumbnail.imageDesc, Modifier.size(48.dp).clip(shape))
                Spacer(Modifier.width(12.dp))
            }
        }
        Column(Modifier.weight(1f)) {
            Text(card.title, color = colors.titleColor, style = textStyles.titleStyle, maxLines = 2, overflow = TextOverflow.Ellipsis)
            // When the state reports no header text, only the title remains. Subtitle, footnote
            // and status are hidden whatever their values.
            if (!state.hasNoHeaderText) {
                // Blank strings count as absent, so a subtitle or footnote of only whitespace
                // leaves no empty line.
                card.subtitle?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = colors.subtitleColor, style = textStyles.subtitleStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                card.footnote?.takeIf { it.isNotBlank() }?.let {
                    Text(it, color = colors.footnoteColor, style = textStyles.footnoteStyle, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
                // The status pair's first element is the text and the second an optional colour
                // value. With no colour the footnote colour is used, and with no text nothing is
                // drawn.
                card.status?.first?.let {
                    Text(it, color = card.status.second?.toColor() ?: colors.footnoteColor, style = textStyles.statusStyle, maxLines = 1)
                }
            }
        }
        // Plain items come before those with icons, and null lists count as empty. The overflow
        // button appears only when the merged list holds at least one item.
        val menuItems = card.menuItems.orEmpty() + card.menuItemsWithIcon.orEmpty()
        if (menuItems.isNotEmpty()) CardOverflowMenu(menuItems)
    }
}

/** The description: its text, or the composable the card gives in its place. */
@Composable
private fun ObjectCardDescription(state: ObjectCardState, colors: ObjectCardColors, textStyles: ListRowTextStyles) {
    // The state's flag comes first: without secondary text, neither the slot nor the text is
    // drawn.
    if (!state.hasSecondaryText) return
    val card = state.data
    val slot = card.contentDescription
    // A given composable replaces the text entirely. Otherwise a null description becomes empty
    // text of up to three lines.
    if (slot != null) {
        slot()
    } else {
        Text(card.contentDesc.orEmpty(), color = colors.contentDescriptionColor, style = textStyles.contentDescriptionStyle,
            maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}

/** The primary button is filled, the other one tonal; a button's own colours are not held by the Fiori buttons. */
@Composable
private fun ObjectCardActionButton(button: ActionButton) {
    val config = ButtonConfig(label = button.label)
    if (button.isPrimary) FioriFilledButton(config = config, onClick = button.action)
    else FioriTonalButton(config = config, onClick = button.action)
}

/** A card's overflow button, whose menu lists [items] (text, colour, icon) and runs the chosen item's action. */
@Composable
internal fun CardOverflowMenu(items: List<MenuItem>) {
    // The state is remembered per menu, so each overflow button opens and closes on its own, and
    // the state survives recomposition.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) {
            Icon(Icons.Default.MoreVert, stringResource(R.string.more_header_button_description))
        }
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each item closes the menu before it runs its action. A null text colour becomes
            // Unspecified, so the menu's own text colour applies.
            items.forEach { item ->
                DropdownMenuItem(
                    text = { Text(item.text, color = item.textColor ?: Color.Unspecified) },
                    leadingIcon = item.icon?.let { icon ->
                        { Icon(painterResource(icon.resId), icon.contentDescription, tint = icon.tint ?: LocalContentColor.current) }
                    },
                    onClick = {
                        expanded = false
                        item.action()
                    },
                )
            }
        }
    }
}

/** The card of a collection item, under the name the card rows read it by. */
val com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection.objectCardData: ObjectCardData
    get() = data

/** A column of styled object cards: each card with its item's colours and styles, or the defaults (see [ObjectCardColumnContent]). */
@Composable
internal fun ObjectCardColumn(items: List<com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection>, modifier: Modifier) {
    // The content lambda is built once from the items and then run inside the lazy column's scope.
    // ItemPadding gives both the outer padding and the gap between cards, through the Float
    // spacedBy below.
    val content = ObjectCardColumnContent(items, Modifier)
    androidx.compose.foundation.lazy.LazyColumn(
        modifier = modifier,
        contentPadding = androidx.compose.foundation.layout.PaddingValues(ItemPadding.dp),
        verticalArrangement = Arrangement.spacedBy(ItemPadding.dp),
    ) { content(this) }
}

/** A row of styled object cards from any list. */
@Composable
internal fun ObjectCardRow(items: List<com.sap.cloud.mobile.fiori.compose.card.model.ObjectCardDataCustomStyleForCollection>) {
    ObjectCardRow(ArrayList(items))
}

/** The cards' gaps, which the collections give as [ItemPadding] (a Float of dp). */
internal fun Arrangement.spacedBy(space: Float): Arrangement.HorizontalOrVertical = spacedBy(space.dp)

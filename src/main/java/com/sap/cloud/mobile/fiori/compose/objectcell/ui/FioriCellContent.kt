/*
 * Draws one object cell row from a FioriObjectCellData and keeps the cell's press state in an
 * ObjectCellState. rememberObjectCellState creates one interaction source. FioriCellContent passes
 * that source both to combinedClickable and to collectIsPressedAsState, so the ripple and the
 * pressed background follow the same gestures. The row holds optional leading parts, a weighted
 * text column, an optional trailing status column and extraContent. Each optional part appears
 * only when its data is present. The private helpers at the end draw single texts and statuses
 * with the colours and styles passed down from the cell.
 */
package com.sap.cloud.mobile.fiori.compose.objectcell.ui

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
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
import androidx.compose.material3.Checkbox
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.isSpecified
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.objectcell.model.CellType
import com.sap.cloud.mobile.fiori.compose.objectcell.model.IconStackType
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import button.ButtonConfig
import label.CardLabel
import label.CardLabelGroup
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellData
import com.sap.cloud.mobile.fiori.compose.objectcell.model.FioriObjectCellStatusData

/** What an object cell keeps across recompositions: the interaction source its press shading follows. */
@Stable
class ObjectCellState(val interactionSource: MutableInteractionSource)

/**
 * The remember call has no keys, so recompositions get back the same state and source; a new one
 * is made only when this call leaves composition and comes back.
 */
@Composable
fun rememberObjectCellState(): ObjectCellState = remember { ObjectCellState(MutableInteractionSource()) }

/**
 * The content of an object cell in one row: the selection box (while shown), the read indicator
 * (while the cell is unread), the icon stack, the avatar, the texts (headline, subheadline, footnote,
 * description, attribute icons, avatar stack, rating, tags), the status column (KPI, statuses, status
 * info labels, label button) and [extraContent]; then the divider. The row is clickable while the cell
 * is clickable and enabled and a click handler is given, and reads as one element with the cell's
 * content description.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
internal fun FioriCellContent(
    modifier: Modifier,
    cellData: FioriObjectCellData,
    index: Int,
    showDivider: Boolean,
    onClick: (() -> Unit)?,
    onLongClick: (() -> Unit)?,
    extraContent: @Composable () -> Unit,
    cellType: CellType,
    colors: ObjectCellColors,
    styles: ObjectCellStyles,
    dimensions: ObjectCellDimensions,
    state: ObjectCellState,
) {
    // All three conditions must hold. For example, cellClickable true with enabled false gives no
    // click modifier and no ripple, and this row never sets the pressed state.
    val clickable = cellData.cellClickable && cellData.enabled && (onClick != null || onLongClick != null)
    // True between press and release on the shared source; in this function only the click
    // modifier emits interactions into it.
    val pressed by state.interactionSource.collectIsPressedAsState()
    // Selection is checked first, so pressing a selected cell keeps selectedBackgroundColor rather
    // than the pressed colour.
    val background = when {
        cellData.selected.value -> colors.selectedBackgroundColor
        pressed -> colors.pressedBackgroundColor
        else -> colors.backgroundColor
    }
    // The onClick parameter of combinedClickable takes a non-null lambda, so a null onClick is
    // wrapped. With only onLongClick given, a tap still shows the ripple but runs nothing.
    val clickModifier = if (clickable) {
        Modifier.combinedClickable(
            interactionSource = state.interactionSource,
            indication = ripple(),
            onLongClick = onLongClick,
            onClick = { onClick?.invoke() },
        )
    } else {
        Modifier
    }
    // The background comes before the click modifier, so the ripple draws over it. Merging
    // descendants makes the row one accessibility node; the cell's description is set only when it
    // is non-null.
    Column(
        modifier
            .fillMaxWidth()
            .background(background)
            .then(clickModifier)
            .semantics(mergeDescendants = true) { cellData.contentDescription?.let { contentDescription = it } }
    ) {
        // A CENTER alignment centres every child of the row vertically; any other value top-aligns
        // them.
        val avatarAlign = dimensions.avatarAlign(cellType).value
        // The horizontal padding is a Float turned into dp here, while the vertical padding is
        // already a Dp value.
        Row(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensions.cellHorizontalPadding.dp, vertical = dimensions.cellVerticalPadding),
            verticalAlignment = if (avatarAlign == AvatarAlign.CENTER) Alignment.CenterVertically else Alignment.Top,
        ) {
            // The checkbox writes into cellData.selected, which the background choice above also
            // reads, so ticking the box switches the row to the selected background.
            if (cellData.displaySelectBox.value) {
                Checkbox(
                    checked = cellData.selected.value,
                    onCheckedChange = { cellData.selected.value = it },
                    colors = colors.selectionColors,
                )
                Spacer(Modifier.width(8.dp))
            }
            if (cellData.displayReadIndicator.value) {
                // The top padding is applied before size, so this takes 14dp of height: an 8dp
                // circular dot below 6dp of space.
                Spacer(Modifier.padding(top = 6.dp).size(8.dp).background(colors.iconColor, CircleShape))
                Spacer(Modifier.width(4.dp))
            }
            // A null or empty stack skips both the column and its spacer.
            cellData.iconStack?.takeIf { it.isNotEmpty() }?.let { stack ->
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    stack.forEach { element ->
                        val icon = element.icon
                        // An element draws its icon only when its type is ICON and it has an icon;
                        // otherwise it draws its text, and an element with neither draws nothing.
                        if (element.iconType == IconStackType.ICON && icon != null) {
                            Icon(FioriComposeCommon.iconPainter(icon), icon.contentDescription, Modifier.size(16.dp), tint = icon.tint ?: colors.iconColor)
                        } else {
                            element.text?.let { Text(it, color = colors.iconColor, style = styles.footnoteStyle, maxLines = 1) }
                        }
                    }
                }
                Spacer(Modifier.width(8.dp))
            }
            // Only the first of avatar.avatars is shown, at avatar.size or else mediaSize. An
            // empty list shows neither the avatar nor its spacer.
            val avatar = cellData.avatar
            avatar?.avatars?.firstOrNull()?.let {
                FioriAvatar(avatarData = it, modifier = Modifier, size = avatar.size ?: dimensions.mediaSize, enabled = cellData.enabled)
                Spacer(Modifier.width(dimensions.mediaTextSpacing))
            }
            // weight(1f) gives the texts whatever width the fixed leading and trailing parts
            // leave, so long texts are cut off with an ellipsis instead of pushing the status
            // column out.
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(dimensions.smallSpacing())) {
                // The annotated headline wins over the plain one. The style depends on whether the
                // read indicator is hidden. Unless multi-line titles are allowed, the line limit
                // is raised to at least 1, so maxHeadlineLines = 0 gives one line.
                CellText(
                    cellData.annotatedHeadline?.value ?: AnnotatedString(cellData.headline),
                    styles.rememberHeadlineStyle(!cellData.displayReadIndicator.value).value,
                    colors.headlineColor,
                    if (cellData.allowMultiLineTitle) Int.MAX_VALUE else maxOf(dimensions.maxHeadlineLines, 1),
                )
                (cellData.annotatedSubheadline?.value ?: cellData.subheadline?.let { AnnotatedString(it) })?.let {
                    // Shown only when an annotated or a plain subheadline exists, with the
                    // annotated one preferred; the footnote below follows the same rule.
                    CellText(it, styles.subtitleStyle, colors.subheadlineColor, maxOf(dimensions.maxSubtitleLines, 1))
                }
                (cellData.annotatedFootnote?.value ?: cellData.footnote?.let { AnnotatedString(it) })?.let {
                    CellText(it, styles.footnoteStyle, colors.footnoteColor, maxOf(dimensions.maxFootnoteLines, 1))
                }
                cellData.description?.let { Description(it, Modifier, colors, styles, dimensions) }
                // The icons row is drawn only for a non-empty list, and each icon's tint falls
                // back to iconColor.
                cellData.attributeIcons?.iconsList?.takeIf { it.isNotEmpty() }?.let { icons ->
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        icons.forEach { Icon(FioriComposeCommon.iconPainter(it), it.contentDescription, Modifier.size(16.dp), tint = it.tint ?: colors.iconColor) }
                    }
                }
                cellData.avatarStack?.let { AvatarStack(it, dimensions, styles, colors) }
                cellData.ratingElement?.let { FioriRating(rating = it.rating, label = it.label, textStyle = styles.rating) }
                if (cellData.tags.isNotEmpty()) {
                    Row(horizontalArrangement = Arrangement.spacedBy(4.dp)) {
                        cellData.tags.forEach { tag ->
                            val content = if (tag.colors.first.isSpecified) tag.colors.first else tag.tagColor.palette.contentColor()
                            val tagBackground = if (tag.colors.second.isSpecified) tag.colors.second else tag.tagColor.palette.backgroundColor()
                            Text(
                                tag.text,
                                Modifier.background(tagBackground, RoundedCornerShape(4.dp)).padding(horizontal = 4.dp),
                                color = content,
                                style = styles.tagStyle,
                                maxLines = 1,
                            )
                        }
                    }
                }
            }
            // Null infos are dropped, so the list holds zero, one or two entries.
            val statusInfo = listOfNotNull(cellData.statusInfo, cellData.subStatusInfo)
            // The status column and its 8dp spacer appear only when at least one of the five
            // trailing parts is present.
            if (cellData.kpi != null || cellData.status != null || cellData.subStatus != null || statusInfo.isNotEmpty() || cellData.labelButton != null) {
                Spacer(Modifier.width(8.dp))
                Column(horizontalAlignment = Alignment.End) {
                    cellData.kpi?.let { FioriNumericKpi(it) }
                    cellData.status?.let { CellStatus(it, colors, styles.statusStyle) }
                    cellData.subStatus?.let { CellStatus(it, colors, styles.substatusStyle) }
                    statusInfo.forEach { info ->
                        FioriStatusInfoLabel(CardLabelGroup(info.items.filterIsInstance<CardLabel>()), colors = colors.labelColors)
                    }
                    cellData.labelButton?.let { button ->
                        FioriTextButton(
                            onClick = { button.onClickWithIndex(index, cellData) },
                            buttonContent = ButtonConfig(label = button.label),
                            enabled = button.enabled.value,
                        )
                    }
                }
            }
            // Placed last in the row, after the status column, at its natural width.
            extraContent()
        }
        if (showDivider) {
            // Starts at the same inset as the row's horizontal padding and runs to the end edge.
            HorizontalDivider(
                Modifier.padding(start = dimensions.cellHorizontalPadding.dp),
                color = colors.dividerColor,
            )
        }
    }
}

/** The cell's description: two lines at most, in the description style and colour. */
@Composable
internal fun Description(text: String, modifier: Modifier, colors: ObjectCellColors, styles: ObjectCellStyles, dimensions: ObjectCellDimensions) {
    // Text longer than two lines ends in an ellipsis.
    Text(text, modifier, color = colors.descriptionColor, style = styles.descriptionStyle, maxLines = 2, overflow = TextOverflow.Ellipsis)
}

/** The cell's avatar stack (the avatars of [avatars], overlapping). */
@Composable
internal fun AvatarStack(avatars: avatar2.FioriAvatarConstruct, dimensions: ObjectCellDimensions, styles: ObjectCellStyles, colors: ObjectCellColors) {
    FioriAvatar(avatars)
}

@Composable
private fun CellText(text: AnnotatedString, style: TextStyle, color: androidx.compose.ui.graphics.Color, maxLines: Int) {
    // Text past the given line count ends in an ellipsis.
    Text(text, color = color, style = style, maxLines = maxLines, overflow = TextOverflow.Ellipsis)
}

/** A status: its icon (before or after the label) and its label, in the color of its type. */
@Composable
private fun CellStatus(status: FioriObjectCellStatusData, colors: ObjectCellColors, style: TextStyle) {
    // Negative and critical statuses get their own colours; positive and neutral ones share
    // statusColor.
    val color = colors.statusColor(status.type)
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Kept as a lambda so one definition can be placed on either side of the label; its tint
        // falls back to the status colour.
        val icon: @Composable () -> Unit = {
            status.icon?.let {
                Icon(FioriComposeCommon.iconPainter(it), it.contentDescription, Modifier.size(16.dp), tint = it.tint ?: color)
            }
        }
        // isIconAtStart picks the side, and exactly one of the two calls draws the icon.
        if (status.isIconAtStart) icon()
        status.label?.let { Text(it, color = color, style = style, maxLines = 1) }
        if (!status.isIconAtStart) icon()
    }
}

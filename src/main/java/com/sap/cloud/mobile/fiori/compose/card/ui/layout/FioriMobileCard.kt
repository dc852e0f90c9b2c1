/*
 * Renders a mobile card from MobileCardData and provides pieces that other cards use.
 * FioriMobileCard walks the data's optional sections in a fixed order (main header, extended
 * header, body rows, footer) and skips any that are null. Each section has its own composable, and
 * all of them share CardTextStyles built from the theme. Images go through thumbnailPainter or the
 * Fiori image painter and end in ThumbnailImage, which clips them to their ImageShape; sizes come
 * from the side() table. Footer buttons map their style to filled, tonal or text Fiori buttons.
 */
package com.sap.cloud.mobile.fiori.compose.card.ui.layout

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import avatar2.FioriAvatarConstruct
import button.ButtonConfig
import coil.compose.rememberAsyncImagePainter
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTextButton
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriTonalButton
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItem
import com.sap.cloud.mobile.fiori.compose.card.model.ExtendedHeaderItemType
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardExtendedHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyElementType
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardBodyRowData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButton
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardFooterButtonStyle
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardHeaderThumbnail
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardInteractionData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardKeyValueCellData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardMainHeaderData
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailSize
import com.sap.cloud.mobile.fiori.compose.card.model.MobileCardThumbnailType
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.imagePainter
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.ActionableKeyValueCell
import com.sap.cloud.mobile.fiori.compose.keyvaluecell.ui.FioriKeyValueCell
import com.sap.cloud.mobile.fiori.compose.kpi.ui.FioriNumericKpi
import com.sap.cloud.mobile.fiori.compose.labels.ui.FioriStatusInfoLabel
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownText
import com.sap.cloud.mobile.fiori.compose.rating.ui.FioriRating
import com.sap.cloud.mobile.fiori.compose.rating.ui.Rating
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import com.sap.cloud.mobile.fiori.compose.tag.ui.tagDimens
import kotlin.math.roundToInt
import tags.CardTag
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/** The text styles of the cards, from the current Fiori theme. */
@Composable
internal fun cardTextStyles(): CardTextStyles = CardTextStyles(
    titleStyle = FioriTheme.attributes().headline2,
    subtitleStyle = FioriTheme.attributes().subheadline,
    descriptionStyle = FioriTheme.attributes().preview,
    footerStyle = FioriTheme.attributes().button,
)

/** The side of a header thumbnail per size. */
internal fun MobileCardThumbnailSize.side(): Dp = when (this) {
    // Sizes step by 8dp, from 32dp for S to 64dp for XXL. MobileCardThumbnail uses the result for
    // icons and images, and as an avatar's default size.
    MobileCardThumbnailSize.S -> 32.dp
    MobileCardThumbnailSize.M -> 40.dp
    MobileCardThumbnailSize.L -> 48.dp
    MobileCardThumbnailSize.XL -> 56.dp
    MobileCardThumbnailSize.XXL -> 64.dp
}

/**
 * A mobile card: its main header (thumbnail, title, subtitle, counter, status labels), its extended
 * header, the rows of its body, and its footer buttons. The whole card takes a click while its interactions make it
 * clickable; the footer buttons take their own clicks.
 */
@Composable
fun FioriMobileCard(data: MobileCardData, modifier: Modifier = Modifier) {
    // Built once per composition and passed down, so every section uses the same theme styles.
    val styles = cardTextStyles()
    val interactions = data.interactions
    val onCardClick = interactions.onCardClick
    // The interactions' flag and a non-null handler are both needed. The click modifier is added
    // after the caller's modifier.
    val clickModifier = if (interactions.cardClickable && onCardClick != null) Modifier.clickable(onClick = onCardClick) else Modifier
    Card(
        modifier = modifier.then(clickModifier),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = FioriTheme.attributes().cardBackgroundColor),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp),
    ) {
        Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Every section is optional and drawn in this order. Body rows draw in list order, and
            // a null body or a null row list adds nothing.
            data.mainHeader?.let { MobileCardMainHeader(it, styles) }
            data.extendedHeader?.let { MobileCardExtendedHeader(it, styles) }
            data.body?.rows?.forEach { MobileCardBodyRow(it, styles) }
            // A footer that is present always yields a row, even when both buttons are null.
            // secondButton goes first, so firstButton ends up rightmost.
            data.footer?.let { footer ->
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.End)) {
                    listOfNotNull(footer.secondButton, footer.firstButton).forEach { MobileCardFooterButtonContent(it) }
                }
            }
        }
    }
}

@Composable
internal fun MobileCardMainHeader(header: MobileCardMainHeaderData, styles: CardTextStyles) {
    // Top alignment keeps the thumbnail and the counter level with the first title line when the
    // title and subtitle wrap.
    Row(verticalAlignment = Alignment.Top) {
        // The 12dp gap comes with the thumbnail, so a header without one starts its text at the
        // edge.
        header.thumbnail?.let {
            MobileCardThumbnail(it)
            Spacer(Modifier.width(12.dp))
        }
        // The weighted column takes the width left by the thumbnail and the counter. The title
        // allows three lines and the subtitle two, each with its own markdown data.
        Column(Modifier.weight(1f)) {
            header.title?.let {
                MarkdownText(it, color = FioriTheme.attributes().titleColor, maxLines = 3, overflow = TextOverflow.Ellipsis, style = styles.titleStyle, markdownData = header.titleMarkdownData)
            }
            header.subtitle?.let {
                MarkdownText(it, color = FioriTheme.attributes().subtitleTextColor, maxLines = 2, overflow = TextOverflow.Ellipsis, style = styles.subtitleStyle, markdownData = header.subtitleMarkdownData)
            }
        }
        header.counter?.let {
            Spacer(Modifier.width(8.dp))
            // A null counter colour falls back to the theme's secondary label colour.
            Text(it, color = header.counterColor ?: FioriTheme.attributes().secondaryLabel, style = styles.subtitleStyle)
        }
    }
    // The status labels sit outside the Row, so they appear below the whole header rather than
    // beside the title.
    header.statusInfoLabels?.let { FioriStatusInfoLabel(it) }
}

/**
 * The extended header: its KPI, then its rows, each row's items side by side (rating, tags, status
 * labels, description).
 */
@Composable
internal fun MobileCardExtendedHeader(header: MobileCardExtendedHeaderData, styles: CardTextStyles) {
    // The KPI, when present, comes before all rows. Each row lays out its items side by side with
    // 8dp between them.
    header.numericKpi?.let { FioriNumericKpi(it) }
    header.rows.forEach { row ->
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
            row.items.forEach { item -> ExtendedHeaderItemContent(item, row.maxLines, styles) }
        }
    }
}

@Composable
private fun ExtendedHeaderItemContent(item: ExtendedHeaderItem, maxLines: Int, styles: CardTextStyles) {
    when (item.type) {
        ExtendedHeaderItemType.RATING -> item.rating?.let { rating ->
            val stars = Rating.entries[(rating.score * 2).roundToInt().coerceIn(0, Rating.entries.size - 1)]
            FioriRating(rating = stars, label = rating.label)
        }
        // Each tag string is wrapped in a CardTag and laid out with fixed tag dimensions.
        ExtendedHeaderItemType.TAG -> item.tags?.let { tags ->
            FioriTagsRow(Modifier, tags.map { CardTag(it) }, styles = tagDimens(8.dp, 4.dp, 8.dp, true))
        }
        ExtendedHeaderItemType.LABEL -> item.labels?.let { FioriStatusInfoLabel(it) }
        // A description's own line count wins when it is positive; 0 or less falls back to the
        // row's maxLines. For example, numOfLines 0 with a row maxLines of 2 shows two lines.
        ExtendedHeaderItemType.DESCRIPTION -> item.description?.let {
            MarkdownText(
                it.value,
                color = FioriTheme.attributes().secondaryLabel,
                maxLines = if (it.numOfLines > 0) it.numOfLines else maxLines,
                overflow = TextOverflow.Ellipsis,
                style = styles.descriptionStyle,
                markdownData = it.markdownData,
            )
        }
    }
}

@Composable
internal fun MobileCardThumbnail(thumbnail: MobileCardHeaderThumbnail) {
    // Example: size L gives a 48dp side, whichever thumbnail type is drawn.
    val side = thumbnail.size.side()
    when (thumbnail.type) {
        MobileCardThumbnailType.ICON -> thumbnail.icon?.let {
            Icon(iconPainter(it), it.contentDescription, Modifier.size(side), it.tint ?: FioriTheme.attributes().iconTint)
        }
        // Only an avatar of type FioriAvatarConstruct is drawn; any other value draws nothing. The
        // avatar keeps its own size when set, and otherwise takes the thumbnail side.
        MobileCardThumbnailType.AVATAR -> (thumbnail.avatar as? FioriAvatarConstruct)?.let { FioriAvatar(it.copy(size = it.size ?: side)) }
        MobileCardThumbnailType.IMAGE -> {
            val image = thumbnail.image
            val fioriThumbnail = thumbnail.imageThumbnail
            // The card image wins over the Fiori image when both are set, and with neither the
            // IMAGE type draws nothing. The Fiori path passes the side as a Float, which the
            // overload turns back into dp.
            when {
                image != null -> MainHeaderImageThumbnail(image, Modifier.size(side))
                fioriThumbnail != null -> MainHeaderImageThumbnail(fioriThumbnail, Modifier, side.value)
            }
        }
    }
}

/** A header's card image, cropped to its shape. */
@Composable
internal fun MainHeaderImageThumbnail(thumbnail: ImageThumbnail, modifier: Modifier) {
    // When no painter is found, nothing is drawn.
    thumbnailPainter(thumbnail)?.let { ThumbnailImage(it, thumbnail.imageDesc, thumbnail.imageShape, modifier) }
}

/** A header's Fiori image, [size] dp on each side, cropped to its shape. */
@Composable
internal fun MainHeaderImageThumbnail(thumbnail: FioriImageThumbnail, modifier: Modifier, size: Float) {
    ThumbnailImage(imagePainter(thumbnail.image), thumbnail.image.contentDescription, thumbnail.imageShape, modifier.size(size.dp))
}

@Composable
private fun ThumbnailImage(painter: Painter, description: String?, shape: ImageShape, modifier: Modifier) {
    // ROUNDEDCORNER uses an 8dp radius, as in the other cards. NOCLIPPING still clips, but to the
    // full rectangle.
    val clip = when (shape) {
        ImageShape.CIRCLE -> CircleShape
        ImageShape.ROUNDEDCORNER -> RoundedCornerShape(8.dp)
        ImageShape.NOCLIPPING -> RectangleShape
    }
    // Crop scaling fills the sized box and lets the clip trim the overflow, so an image of another
    // aspect ratio does not leave empty bands.
    Image(painter, description, modifier.clip(clip), contentScale = ContentScale.Crop)
}

/** A body row's key-value cell: with its action where it has one. */
@Composable
internal fun bodyKeyValueCell(cell: MobileCardKeyValueCellData) {
    val onAction = cell.onActionPerformed
    // A cell with an action handler becomes an actionable cell; otherwise it is a plain cell with
    // an icon.
    if (onAction != null) ActionableKeyValueCell(cell.content, onAction) else FioriKeyValueCell(content = cell.content, hasIcon = true)
}

/** The painter of a card image thumbnail, from the source its image type names. */
@Composable
internal fun thumbnailPainter(image: ImageThumbnail): Painter? = when {
    // A URL image needs both the URL type and a non-null URL. A URL-type image without a URL still
    // falls through to its resource id, and with neither source the result is null.
    image.imageType == ImageType.URL && image.url != null -> rememberAsyncImagePainter(image.url)
    image.resId != null -> painterResource(image.resId)
    else -> null
}

@Composable
internal fun MobileCardBodyRow(row: MobileCardBodyRowData, styles: CardTextStyles) {
    // A custom composable replaces the whole row: the return skips both the typed element and the
    // description.
    row.customComposable?.let {
        it()
        return
    }
    // A type whose data field is null draws nothing, and types not listed here fall to the empty
    // branch. In each of these cases the description below is still drawn.
    when (row.bodyElementType) {
        MobileCardBodyElementType.Label -> row.labels?.let { FioriStatusInfoLabel(it) }
        // The spacer is 8dp tall per spacing: numOfSpacings 3 gives 24dp, and 0 gives no height.
        MobileCardBodyElementType.Spacer -> Spacer(Modifier.height(8.dp * row.numOfSpacings))
        MobileCardBodyElementType.Divider -> HorizontalDivider(color = FioriTheme.attributes().dividerColor)
        MobileCardBodyElementType.Header -> row.header?.let { Text(it, color = FioriTheme.attributes().primaryLabel, style = styles.subtitleStyle) }
        MobileCardBodyElementType.KeyValue -> row.keyValueCell?.let { bodyKeyValueCell(it) }
        MobileCardBodyElementType.NumericKpi -> row.numericKpi?.let { FioriNumericKpi(it) }
        MobileCardBodyElementType.AvatarRow -> row.avatarRow?.let { FioriAvatar(it) }
        else -> {}
    }
    // Unlike in the extended header, a line count that is not positive means no limit here,
    // because it falls back to Int.MAX_VALUE.
    row.description?.let {
        MarkdownText(
            it.value,
            color = FioriTheme.attributes().secondaryLabel,
            maxLines = if (it.numOfLines > 0) it.numOfLines else Int.MAX_VALUE,
            overflow = TextOverflow.Ellipsis,
            style = styles.descriptionStyle,
            markdownData = it.markdownData,
        )
    }
}

@Composable
internal fun MobileCardFooterButtonContent(button: MobileCardFooterButton) {
    // A text button's own config wins. Otherwise a config is made from the icon button's icon,
    // which may itself be null.
    val config = button.textButton?.buttonContent ?: ButtonConfig(icon = button.iconButton?.icon)
    // The wrapper gives the Fiori buttons a Unit-returning handler, whatever button.onClick
    // returns.
    val onClick: () -> Unit = { button.onClick() }
    when (button.style) {
        MobileCardFooterButtonStyle.CONTAINED -> FioriFilledButton(button.modifier, config, button.enabled, onClick = onClick)
        MobileCardFooterButtonStyle.TONAL -> FioriTonalButton(button.modifier, config, button.enabled, onClick = onClick)
        // The text button takes its handler as the first argument, unlike the other two.
        MobileCardFooterButtonStyle.TEXT -> FioriTextButton(onClick, button.modifier, config, button.enabled)
    }
}

/** The card's click ([MobileCardInteractionData.onCardClick]), as the card's key handler runs it. */
internal val MobileCardInteractionData.onClick: (() -> Unit)? get() = onCardClick

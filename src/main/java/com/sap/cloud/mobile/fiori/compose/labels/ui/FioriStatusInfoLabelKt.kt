package com.sap.cloud.mobile.fiori.compose.labels.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import avatarmodel.AvatarData
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImageThumbnail
import com.sap.cloud.mobile.fiori.compose.common.FioriLayoutOrientation
import com.sap.cloud.mobile.fiori.compose.common.FioriSemanticColors
import com.sap.cloud.mobile.fiori.compose.common.FlowCrossAxisAlignment
import com.sap.cloud.mobile.fiori.compose.common.ImageShape
import com.sap.cloud.mobile.fiori.compose.labels.model.FioriLabelIconType
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.ariba.ibx.R
import label.CardLabel
import label.CardLabelGroup
import transform.ImageTransformation

/**
 * The sample labels cover text-only labels, icons with and without their own tint, images in both
 * clipped and unclipped shapes, and an avatar. They also use both icon orders.
 */
private val sampleLabels = listOf(
    CardLabel("Asset"),
    CardLabel(
        text = "Warning",
        icon = FioriIcon(resId = R.drawable.fd_metadata_sensitive, contentDescription = ""),
        color = FioriSemanticColors.NEGATIVE,
        showSeparator = true
    ),
    CardLabel(
        text = "Complete",
        icon = FioriIcon(
            resId = R.drawable.fd_status_completed,
            contentDescription = "Checkmark Icon"
        ),
        color = FioriSemanticColors.CRITICAL,
        showSeparator = false
    ),
    CardLabel(
        text = "Complete2",
        icon = FioriIcon(
            resId = R.drawable.fd_status_completed,
            tint = Color.Blue,
            contentDescription = "Checkmark Icon"
        ),
        color = FioriSemanticColors.CRITICAL,
        showSeparator = false
    ),
    CardLabel(
        text = "Complete3",
        icon = FioriIcon(
            resId = R.drawable.fd_status_completed,
            tint = Color.Green,
            contentDescription = "Checkmark Icon"
        ),
        color = FioriSemanticColors.CRITICAL,
        showSeparator = false
    ),
    CardLabel("Long Label 1"),
    CardLabel(
        text = "Label 2",
        icon = FioriIcon(resId = R.drawable.fd_cart, contentDescription = "Cart Icon"),
        color = FioriSemanticColors.INFORMATIVE,
        showSeparator = true
    ),
    CardLabel(
        text = "Label 3",
        type = FioriLabelIconType.IMAGE,
        image = FioriImageThumbnail(ImageShape.ROUNDEDCORNER, image = FioriImage(resId = R.drawable.angular_square, contentDescription = "Angular Square"))
    ),
    CardLabel(
        text = "Label 4",
        type = FioriLabelIconType.AVATAR,
        avatar = AvatarData("T", tint = Color.Magenta),
        showSeparator = false
    ),
    CardLabel(
        text = "Long Label 5",
        type = FioriLabelIconType.IMAGE,
        image = FioriImageThumbnail(ImageShape.NOCLIPPING, image = FioriImage(resId = R.drawable.ic_fiori_logo, contentDescription = "Company Logo"))
    ),
    CardLabel("Long Label 6"),
    CardLabel(
        "Long Label 7"
    ),
    CardLabel(
        "Long Label 8"
    )
)

val labelsWithSeparator = CardLabelGroup(
    labels = sampleLabels,
    showSeparator = true,
    separator = "."
)
val labelsWithoutSeparator = CardLabelGroup(
    labels = sampleLabels
)

/**
 * horizontalAlignment is null here, but a horizontal group never reads it.
 */
val labelsHorizontal = CardLabelGroup(
    orientation = FioriLayoutOrientation.Horizontal,
    labels = sampleLabels,
    horizontalAlignment = null
)

/**
 * Draw the icon, image or avatar of a label, depending on the label type.
 *
 * @param data label data
 * @param iconColor color used for icons without their own tint
 * @param spacing label layout spacing
 */
@Composable
fun FioriLabelIcon(data: CardLabel, iconColor: Color, spacing: LabelSpacing) {
    when (data.type) {
        FioriLabelIconType.ICON -> {
            val icon = data.icon
            if (icon != null) {
                Box(modifier = Modifier.wrapContentSize(Alignment.Center)) {
                    // The icon carries no description of its own. Its description is read from the
                    // label item's merged semantics instead.
                    Icon(
                        painter = FioriComposeCommon.iconPainter(icon),
                        contentDescription = "",
                        modifier = Modifier
                            .size(spacing.rememberLabelSpacing().value)
                            .clearAndSetSemantics {},
                        tint = icon.tint ?: iconColor
                    )
                }
            }
        }
        FioriLabelIconType.IMAGE -> {
            val thumbnail = data.image
            if (thumbnail != null) {
                val imageModifier = when (thumbnail.imageShape) {
                    // RoundedCornerShape(4) rounds the corners by 4 percent of the image size.
                    // NOCLIPPING keeps only the height fixed, so the width follows the painter's
                    // own size. Every other shape is cut to a circle.
                    ImageShape.ROUNDEDCORNER -> Modifier
                        .size(spacing.rememberLabelSpacing().value)
                        .clip(RoundedCornerShape(4))
                    ImageShape.NOCLIPPING -> Modifier
                        .height(spacing.rememberLabelSpacing().value)
                        .wrapContentWidth()
                    else -> Modifier
                        .size(spacing.rememberLabelSpacing().value)
                        .clip(CircleShape)
                }
                Box(
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .clearAndSetSemantics {}
                ) {
                    val fioriImage = thumbnail.image
                    // Painter source depends on how the image was provided
                    val painter: Painter = when (fioriImage.imageType.ordinal) {
                        0 -> painterResource(fioriImage.resId!!)
                        1 -> FioriComposeCommon.imagePainter(fioriImage)
                        3 -> {
                            val request = ImageRequest.Builder(LocalContext.current)
                                .data(fioriImage.url)
                                .transformations(ImageTransformation())
                                .build()
                            rememberAsyncImagePainter(request)
                        }
                        4 -> fioriImage.painterBuilder!!()
                        else -> painterResource(fioriImage.resId!!)
                    }
                    // The empty description and cleared semantics on the enclosing box leave the
                    // item's merged description as the only spoken text.
                    Image(painter = painter, contentDescription = "", modifier = imageModifier)
                }
            }
        }
        FioriLabelIconType.AVATAR -> {
            val avatar = data.avatar
            if (avatar != null) {
                Box(
                    modifier = Modifier
                        .wrapContentSize(Alignment.Center)
                        .clearAndSetSemantics {}
                ) {
                    FioriAvatar(avatar, Modifier, spacing.rememberLabelSpacing().value, false)
                }
            }
        }
    }
}

/**
 * Draw a separator between two labels of a row.
 *
 * @param separator separator text
 * @param color separator text color
 * @param textStyle separator text style
 * @param spacing horizontal padding around the separator
 */
@Composable
fun FioriLabelSeparator(
    separator: String = stringResource(R.string.fiori_separator_text),
    color: Color,
    textStyle: TextStyle,
    spacing: Dp = rememberUpdatedState(FioriLabelDefaults.spacing().itemSpacing).value
) {
    // The separator is announced with this localized description instead of its literal character.
    val separatorDescription = stringResource(R.string.fiori_separator_description)
    Box(
        modifier = Modifier
            .wrapContentSize(Alignment.Center)
            .padding(horizontal = spacing)
    ) {
        Text(
            text = separator,
            modifier = Modifier
                .semantics { contentDescription = separatorDescription }
                .testTag("Middle Dot Tag"),
            color = color,
            textAlign = TextAlign.Center,
            maxLines = 1,
            style = textStyle
        )
    }
}

/**
 * Draw a status info label group as a horizontal row or a vertical column of labels.
 *
 * @param data label group data
 * @param colors colors which would be used for text and icon
 * @param typography label text styles
 * @param spacing label layout spacing
 * @param singleLine draw a horizontal group on a single line instead of wrapping it
 * @param maxLines maximum number of lines a wrapping horizontal group may use
 * @param modifier Modifier for the label group
 */
@Composable
fun FioriStatusInfoLabel(
    data: CardLabelGroup,
    colors: LabelColors = FioriLabelDefaults.colors(),
    typography: LabelTextStyles = LabelTextStyles(FioriTheme.typography.labelText, FioriTheme.typography.labelText),
    spacing: LabelSpacing = FioriLabelDefaults.spacing(),
    singleLine: Boolean = true,
    maxLines: Int = 2,
    modifier: Modifier = Modifier
) {

    // An empty group draws nothing at all, not even an empty container carrying the modifier.
    if (data.labels.isEmpty()) return

    // Only the column uses horizontalAlignment. A horizontal group ignores it.
    if (data.orientation == FioriLayoutOrientation.Horizontal) {
        FioriStatusInfoLabelRow(data, singleLine, maxLines, colors, typography, spacing, modifier)
    } else {
        FioriStatusInfoLabelColumn(data, colors, typography, spacing, modifier, data.horizontalAlignment)
    }

}

/**
 * Draw column of label items
 *
 * @param data label group data
 * @param colors colors for use with labels
 * @param typography label text styles
 * @param spacing label layout spacing
 * @param modifier Modifier for the column
 * @param horizontalAlignment horizontal alignment of the labels, start if null
 */
@Composable
fun FioriStatusInfoLabelColumn(
    data: CardLabelGroup,
    colors: LabelColors,
    typography: LabelTextStyles,
    spacing: LabelSpacing,
    modifier: Modifier,
    horizontalAlignment: Alignment.Horizontal?
) {
    val verticalArrangement = rememberUpdatedState(Arrangement.Top).value
    // A null alignment falls back to start alignment.
    val alignment = horizontalAlignment ?: rememberUpdatedState(Alignment.Start).value

    Column(modifier = modifier, verticalArrangement = verticalArrangement, horizontalAlignment = alignment) {
        data.labels.forEachIndexed { index, label ->
            FioriStatusInfoLabelItem(data = label, colors = colors, typography = typography, spacing = spacing)

            // Only the final label has no spacer after it.
            if (index != data.labels.lastIndex) {
                Spacer(modifier = Modifier.height(rememberUpdatedState(spacing.bottomSpacing).value))
            }
        }
    }
}

/**
 * Draw a single label item made of text and an optional icon, image or avatar.
 *
 * @param data label data
 * @param colors colors for use with labels
 * @param typography label text styles
 * @param spacing label layout spacing
 */
@Composable
fun FioriStatusInfoLabelItem(data: CardLabel, colors: LabelColors, typography: LabelTextStyles, spacing: LabelSpacing) {

    val avatar = data.avatar
    val image = data.image
    val icon = data.icon
    val hasIcon = icon != null || image != null || avatar != null

    // The icon description gets a trailing ", " so it can be joined directly before or after the
    // label text.
    val contentDescription: String = when (hasIcon) {
        true -> {
            val iconDescription = when (data.type) {
                FioriLabelIconType.ICON -> icon?.contentDescription
                FioriLabelIconType.IMAGE -> image?.image?.contentDescription
                // The avatar's own description is preferred. Only when it is null is the
                // description of the avatar's icon used.
                FioriLabelIconType.AVATAR ->
                    if (avatar?.contentDescription != null) avatar.contentDescription else avatar?.icon?.contentDescription
            }
            "$iconDescription, "
        }
        else -> ""
    }

    // Combine the label text with the content description of its icon, image or avatar;
    // the icon description comes first when the icon is drawn before the text.
    val text = data.text
    // For example, "Label 2" with icon description "Cart Icon" and showSeparator true reads as
    // "Cart Icon, Label 2". This order matches the order in which the item's parts are drawn.
    val contentDescriptions: String = when {
        text != null -> when {
            hasIcon && contentDescription.isNotEmpty() -> {
                when {
                    data.showSeparator -> contentDescription + text
                    else -> text + ", " + contentDescription.removeSuffix(", ")
                }
            }
            else -> text
        }
        else -> contentDescription
    }

    // mergeDescendants together with the combined description makes the whole item a single
    // accessibility node. The text and icon children clear their own semantics, so they are not
    // announced twice.
    val labelItemModifier = Modifier
        .wrapContentSize()
        .semantics(mergeDescendants = true) {
            this.contentDescription = contentDescriptions
        }

    val semanticColor = data.color
    // A null semantic color falls back to the plain label color. Each semantic value maps to its
    // own color in colors.
    val labelIconColor: Color = if (semanticColor != null) {
        when (semanticColor) {
            FioriSemanticColors.NEGATIVE -> rememberUpdatedState(colors.negativeColor.color()).value
            FioriSemanticColors.CRITICAL -> rememberUpdatedState(colors.criticalColor.color()).value
            FioriSemanticColors.POSITIVE -> rememberUpdatedState(colors.positiveColor.color()).value
            FioriSemanticColors.INFORMATIVE -> rememberUpdatedState(colors.informativeColor.color()).value
            FioriSemanticColors.NEUTRAL -> rememberUpdatedState(colors.neutralColor.color()).value
        }
    } else {
        rememberUpdatedState(colors.labelColor.color()).value
    }

    Row(
        modifier = labelItemModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The per-label showSeparator flag only decides the order inside the item: true draws the
        // icon before the text, false draws the text before the icon. The separators between
        // labels come from the group's showSeparator instead.
        if (data.showSeparator) {
            // Draw label icon before the text
            FioriLabelIcon(data, labelIconColor, spacing)
            // The gap is added only when both an icon and non-empty text exist, so a lone icon or
            // lone text has no stray padding.
            if (hasIcon && !text.isNullOrEmpty()) {
                Spacer(Modifier.width(rememberUpdatedState(spacing.startSpacing).value))
            }
            if (!text.isNullOrEmpty()) {
                // weight(1f, fill = false) lets the text shrink and ellipsize so the icon beside
                // it stays visible. When there is room, the text keeps its natural width.
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        .clearAndSetSemantics {},
                    color = labelIconColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = rememberUpdatedState(typography.labelTextStyle).value
                )
            }
        } else {
            // Draw label text
            if (!text.isNullOrEmpty()) {
                Text(
                    text = text,
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .wrapContentSize()
                        .clearAndSetSemantics {},
                    color = labelIconColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = rememberUpdatedState(typography.labelTextStyle).value
                )
            }
            if (hasIcon && !text.isNullOrEmpty()) {
                Spacer(Modifier.width(rememberUpdatedState(spacing.startSpacing).value))
            }
            // Draw label icon
            if (hasIcon) {
                // Unlike the icon-first branch, the icon is drawn here only when one of icon,
                // image or avatar is set.
                FioriLabelIcon(data, labelIconColor, spacing)
            }
        }
    }
}

/**
 * Draw horizontal row of labels
 *
 * @param data label group data
 * @param singleLine draw all labels on a single line instead of wrapping them
 * @param maxLines maximum number of lines that the wrapping label row can use
 * @param colors colors for use with labels
 * @param typography label text styles
 * @param spacing label layout spacing
 * @param modifier Modifier for the single line label row
 */
@Composable
fun FioriStatusInfoLabelRow(
    data: CardLabelGroup,
    singleLine: Boolean,
    maxLines: Int,
    colors: LabelColors,
    typography: LabelTextStyles,
    spacing: LabelSpacing,
    modifier: Modifier
) {

    // The caller's modifier is applied only in single-line mode. The wrapping branch builds its
    // own modifier.
    if (singleLine) {
        Row(
            modifier = modifier,
            horizontalArrangement = rememberUpdatedState(spacing.horizontalArrangement).value,
            verticalAlignment = rememberUpdatedState(Alignment.CenterVertically).value
        ) {
            data.labels.forEachIndexed { index, label ->

                FioriStatusInfoLabelItem(label, colors, typography, spacing)

                // Same index check as the wrapping branch: only the final item has nothing after it.
                if (index != data.labels.lastIndex) {
                    if (data.showSeparator) {
                        FioriLabelSeparator(
                            separator = data.separator ?: stringResource(R.string.fiori_separator_text),
                            color = colors.separatorColor.color(),
                            textStyle = typography.rememberTextStyles().value
                        )
                    } else {
                        Spacer(modifier = Modifier.width(rememberUpdatedState(spacing.itemSpacing).value))
                    }
                }
            }
        }
    } else {
        // Wrap labels over at most maxLines rows
        FioriComposeCommon.FlowRow(
            modifier = Modifier.wrapContentHeight(),
            crossAxisAlignment = FlowCrossAxisAlignment.Center,
            crossAxisSpacing = 4.dp,
            maxLines = maxLines
        ) {
            data.labels.forEachIndexed { index, label ->

                FioriStatusInfoLabelItem(label, colors, typography, spacing)

                // This compares by index, so duplicate labels still get separators. Only the final
                // item has nothing after it.
                if (index != data.labels.lastIndex) {
                    if (data.showSeparator) {
                        FioriLabelSeparator(
                            separator = data.separator ?: stringResource(R.string.fiori_separator_text),
                            color = colors.separatorColor.color(),
                            textStyle = typography.rememberTextStyles().value
                        )
                    } else {
                        Spacer(modifier = Modifier.width(spacing.itemSpacing))
                    }
                }
            }
        }
    }
}

/** The Color whose bits a LabelColors field holds. */
private fun Long.color(): Color = Color(toULong())

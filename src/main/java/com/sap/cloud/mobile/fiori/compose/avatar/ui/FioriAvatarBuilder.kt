/*
 * Renders avatars in Compose: a single avatar drawn as text, image or icon, a row of avatars with
 * a count of hidden ones, and an optional label beside a group. AvatarTypeGroup draws each avatar
 * through FioriAvatar, sharing one background color, one background shape and one border setting
 * across the row. FioriAvatarSystem lays that row and AvatarGroupLabel side by side in a
 * ConstraintLayout. The default* factories read FioriTheme.current to build the colors, styles and
 * text styles used as parameter defaults. The construct-based FioriAvatar picks a single avatar or
 * a group by how many avatars it holds.
 */
package com.sap.cloud.mobile.fiori.compose.avatar.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData
import avatarmodel.AvatarGroupData
import colors.AvatarColors
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarLabelLayoutType
import com.sap.cloud.mobile.fiori.compose.avatar.model.FioriAvatarShape
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.imagePainter
import com.sap.cloud.mobile.fiori.compose.skeleton.LocalSkeletonLoading
import com.sap.cloud.mobile.fiori.compose.skeleton.fioriSkeletonGrayedAvatarAnimated
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Draws the avatars of a group in a row, then a badge with the hidden count. The list must not be
 * empty, since avatars[0] is read. Its shape sets the background shape of every avatar and of the
 * badge. Each avatar's own border still follows its own shape inside FioriAvatar.
 */
@Composable
fun AvatarTypeGroup(
    content: AvatarGroupData,
    colors: AvatarColors,
    textStyles: AvatarTextStyles,
    styles: AvatarGroupStyle,
) {

    // A color set on the group wins over the palette's background color.
    val avatarGroupBackgroundColor =
        content.backgroundColor ?: colors.backgroundColor()
    val avatars = content.avatars
    val overflowCount = content.overflowCount
    // falls back to a formatted description with the total number of avatars
    val labelText = content.contentDescription.let { description ->
        if (description.isNullOrEmpty()) {
            // Formats the resource string with the total count. For example, 3 shown avatars and
            // overflowCount 2 give "5".
            String.format(
                stringResource(R.string.avatar_group_content_description),
                (avatars.size + overflowCount).toString()
            )
        } else {
            description
        }
    }
    // clearAndSetSemantics drops the semantics of every child. The row therefore reads as one node
    // with labelText when semantics are enabled, and as nothing when they are not.
    val rowModifier = if (styles.semanticsEnabled()) {
        Modifier
            .semantics(mergeDescendants = true) {}
            .clearAndSetSemantics { contentDescription = labelText }
    } else {
        Modifier.clearAndSetSemantics {}
    }

    // A negative spacing, such as the default -4.dp, makes neighbouring avatars overlap by that
    // amount.
    Row(
        modifier = rowModifier,
        horizontalArrangement = Arrangement.spacedBy(styles.spacing),
    ) {
        val mAvatarShape = when (avatars[0].shape) {
            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.cornerRadius())
            FioriAvatarShape.CIRCLE -> CircleShape
        }

        // avatars
        avatars.forEach { avatar ->
            ConstraintLayout {
                val avatarRef = createRef()
                // The group's showBorder flag becomes the enabled flag, so each avatar gets its
                // border from FioriAvatar.
                FioriAvatar(
                    avatarData = avatar,
                    modifier = Modifier
                        .constrainAs(avatarRef) { centerTo(parent) }
                        .background(avatarGroupBackgroundColor, mAvatarShape),
                    enabled = content.showBorder,
                    colors = colors,
                    textStyles = textStyles,
                    style = styles,
                )
            }
        }

        // indicator for the avatars that are not shown
        if (overflowCount != 0) {
            // The badge takes the same shape as the avatars so it matches them in the row.
            val overflowShape = when (avatars[0].shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(styles.cornerRadius())
                FioriAvatarShape.CIRCLE -> CircleShape
            }
            var overflowModifier: Modifier = Modifier
            // As in FioriAvatar, no border is drawn while the skeleton loading state is active.
            if (content.showBorder && !LocalSkeletonLoading.current.isLoading) {
                overflowModifier = Modifier.border(styles.borderWidth(), colors.borderColor(), overflowShape)
            }
            ConstraintLayout {
                val countRef = createRef()
                // The badge is sized to style.avatarSize() like an avatar. It uses the secondary
                // text style, which is 10.sp by default.
                Text(
                    text = overflowCount.toString(),
                    modifier = overflowModifier
                        .constrainAs(countRef) { centerTo(parent) }
                        .size(styles.avatarSize())
                        .background(avatarGroupBackgroundColor, overflowShape),
                    style = textStyles.secondaryTextStyle,
                )
            }
        }
    }
}

/**
 * Draws one avatar. It uses text when text is non-null, else the image when non-null, else the
 * icon, which must then be set or !! throws. Size resolves as avatarData.size, then the size
 * argument, then style.avatarSize(). For example, a null avatar size and size = 32.dp give 32.dp.
 */
@Composable
fun FioriAvatar(
    avatarData: AvatarData,
    modifier: Modifier,
    size: Dp? = null,
    enabled: Boolean,
    colors: AvatarColors = defaultAvatarColors(),
    textStyles: AvatarTextStyles = defaultTextStyles(),
    style: AvatarGroupStyle = defaultAvatarStyles(),
) {
    var borderedModifier = modifier
    // The border is skipped while skeleton loading is active, so only the placeholder shows.
    if (enabled && !LocalSkeletonLoading.current.isLoading) {
        val borderWidth = style.borderWidth()
        val borderColor = colors.borderColor()
        val mAvatarShape = when (avatarData.shape) {
            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.cornerRadius())
            FioriAvatarShape.CIRCLE -> CircleShape
        }
        // The border is put ahead of the caller's modifier in the chain. It is then sized by
        // whatever size modifier follows.
        borderedModifier = Modifier.border(borderWidth, borderColor, mAvatarShape).then(modifier)
    }
    // Used for text avatars that carry no contentDescriptionForText.
    val avatarDescription = stringResource(R.string.avatar_content_description)

    if (avatarData.text != null) {
        ConstraintLayout {
            val textRef = createRef()
            // The palette background is painted before the caller's modifier. Inside a group, the
            // group's background from AvatarTypeGroup follows it in the chain.
            Text(
                text = avatarData.text.orEmpty(),
                modifier = Modifier
                    .background(
                        colors.backgroundColor(),
                        when (avatarData.shape) {
                            FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.cornerRadius())
                            FioriAvatarShape.CIRCLE -> CircleShape
                        },
                    )
                    .then(borderedModifier)
                    .constrainAs(textRef) { centerTo(parent) }
                    .size(avatarData.size ?: size ?: style.avatarSize())
                    .semantics { contentDescription = avatarData.contentDescriptionForText ?: avatarDescription },
                style = textStyles.primaryTextStyle,
            )
        }
    } else {
        val image = avatarData.image
        val tint = avatarData.tint
        if (image != null) {
            // The color filter takes image.color first, then the avatar's tint. With neither, no
            // filter is applied.
            val painter = imagePainter(image)
            val mAvatarShape = when (avatarData.shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.cornerRadius())
                FioriAvatarShape.CIRCLE -> CircleShape
            }
            // the avatar's own size wins over the requested one
            val sizedModifier = Modifier
                .clip(mAvatarShape)
                .size(avatarData.size ?: size ?: style.avatarSize())
            // The skeleton placeholder comes after clip and size, so it takes the avatar's shape
            // and size.
            val placeholderModifier = sizedModifier.fioriSkeletonGrayedAvatarAnimated(style.loadingPlaceholder())
            // When semantics are disabled, the image's contentDescription is cleared from the
            // tree.
            val imageModifier = if (!style.semanticsEnabled()) {
                placeholderModifier.clearAndSetSemantics {}
            } else {
                placeholderModifier
            }
            Image(
                painter = painter,
                contentDescription = image.contentDescription,
                modifier = imageModifier.then(borderedModifier),
                contentScale = image.contentScale,
                colorFilter = (image.color ?: tint)?.let { ColorFilter.tint(it) },
            )
        } else {
            // Reached only when both text and image are null.
            val icon = avatarData.icon!!
            val painter = iconPainter(icon)
            // Tint order is the icon's tint, then the avatar's tint, then the ambient content
            // color.
            val iconTint = icon.tint ?: tint ?: LocalContentColor.current
            val mAvatarShape = when (avatarData.shape) {
                FioriAvatarShape.ROUNDEDCORNER -> RoundedCornerShape(style.cornerRadius())
                FioriAvatarShape.CIRCLE -> CircleShape
            }
            val iconModifier = Modifier
                .clip(mAvatarShape)
                .size(avatarData.size ?: size ?: style.avatarSize())
                .then(borderedModifier)
            Icon(
                painter = painter,
                contentDescription = icon.contentDescription,
                modifier = if (!style.semanticsEnabled()) iconModifier.clearAndSetSemantics {} else iconModifier,
                tint = iconTint,
            )
        }
    }
}


/**
 * Places the avatar row at the start and links the label's start to the row's end. avatarModifier
 * defaults to modifier, so the same modifier is applied to both the row's Box and the label unless
 * a separate one is passed.
 */
@Composable
fun FioriAvatarSystem(
    content: AvatarGroupData,
    modifier: Modifier = Modifier,
    avatarModifier: Modifier = modifier,
    avatarGroupColors: AvatarColors = defaultAvatarColors(),
    avatarGroupDimens: AvatarTextStyles = defaultTextStyles(),
    avatarGroupStyle: AvatarGroupStyle = defaultAvatarStyles(),
) {
    ConstraintLayout {
        val (avatarsRef, labelRef) = createRefs()
        Box(modifier = modifier.constrainAs(avatarsRef) { start.linkTo(parent.start) }) {
            AvatarTypeGroup(
                content,
                avatarGroupColors,
                avatarGroupDimens,
                avatarGroupStyle,
            )
        }
        AvatarGroupLabel(
            content,
            avatarGroupStyle,
            avatarModifier.constrainAs(labelRef) { start.linkTo(avatarsRef.end) },
        )
    }
}

/**
 * Writes nothing when label is null. TRUNCATE keeps the label on one line with an ellipsis. Any
 * other layout type lets it wrap with no line limit.
 */
@Composable
fun AvatarGroupLabel(avatarGroup: AvatarGroupData, style: AvatarGroupStyle, modifier: Modifier = Modifier) {
    avatarGroup.run {
        label?.let { labelValue ->
            if (labelLayoutType == FioriAvatarLabelLayoutType.TRUNCATE) {
                Text(
                    text = labelValue,
                    modifier = modifier,
                    color = style.labelColor,
                    fontSize = style.labelFontSize,
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style.labelTextStyle,
                )
            } else {
                Text(
                    text = labelValue,
                    modifier = modifier,
                    color = style.labelColor,
                    fontSize = style.labelFontSize,
                    textAlign = TextAlign.Start,
                    style = style.labelTextStyle,
                )
            }
        }
    }
}

/**
 * Builds the palette from the current theme. secondaryTextColor defaults to the theme's textColor,
 * and foregroundColor defaults to Color.Unspecified.
 */
@Composable
fun defaultAvatarColors(
    backgroundColor: Color = FioriTheme.current.backgroundColor,
    borderColor: Color = FioriTheme.current.borderColor,
    foregroundColor: Color = Color.Unspecified,
    labelColor: Color = FioriTheme.current.labelColor,
    textColor: Color = FioriTheme.current.textColor,
    secondaryTextColor: Color = FioriTheme.current.textColor,
    primaryColor: Color = FioriTheme.current.primaryColor,
    shimmerColor: Color = FioriTheme.current.shimmerColor,
): AvatarColors {
    return AvatarColors(
        backgroundColor,
        borderColor,
        foregroundColor,
        secondaryTextColor,
        labelColor,
        textColor,
        primaryColor,
        shimmerColor,
    )
}

/**
 * Builds the group style. borderWidth, cornerRadius, spacing and avatarSize feed the border,
 * shape, row spacing and size fallbacks above. The label gets 14.sp and the theme's label text
 * color.
 */
@Composable
fun defaultAvatarStyles(
    borderWidth: Dp = 1.dp,
    innerSize: Dp = Dp.Unspecified,
    cornerRadius: Dp = 8.dp,
    startPadding: Dp = 10.dp,
    spacing: Dp = (-4).dp,
    avatarSize: Dp = 40.dp,
    semanticsEnabled: Boolean = true,
): AvatarGroupStyle {
    // Passed into AvatarGroupStyle in the slot after avatarSize.
    val typografPrimary = 18.dp
    val typografSecondary = FioriTheme.current.labelTextStyle

    return AvatarGroupStyle(
        borderWidth,
        cornerRadius,
        startPadding,
        innerSize,
        spacing,
        avatarSize,
        typografPrimary,
        semanticsEnabled,
        14.sp,
        FioriTheme.current.labelTextColor,
        typografSecondary,
    )
}

/**
 * The primary style, 18.sp, is used for text avatars. The secondary style, 10.sp, is used for the
 * overflow badge.
 */
@Composable
fun defaultTextStyles(
    primaryTextStyle: TextStyle = FioriTheme.current.bodyTextStyle.copy(fontSize = 18.sp),
    secondaryTextStyle: TextStyle = FioriTheme.current.bodyTextStyle.copy(fontSize = 10.sp),
): AvatarTextStyles = AvatarTextStyles(primaryTextStyle, secondaryTextStyle)

/**
 * The avatar of a [FioriAvatarConstruct]: its one avatar, or its avatars side by side, at the
 * construct's size (else the style's), with a border when the construct has one.
 */
@Composable
fun FioriAvatar(
    avatarConstruct: FioriAvatarConstruct,
    modifier: Modifier = Modifier,
    colors: AvatarColors = defaultAvatarColors(),
    styles: AvatarGroupStyle = defaultAvatarStyles(),
    textStyles: AvatarTextStyles = defaultTextStyles(),
) {
    // One avatar is drawn alone, more than one as a group, and an empty list draws nothing.
    val avatars = avatarConstruct.avatars
    if (avatars.size == 1) {
        // The construct's size only applies when the avatar has no size of its own, because
        // avatarData.size is checked first inside FioriAvatar.
        FioriAvatar(avatars[0], modifier, avatarConstruct.size ?: styles.avatarSize(), avatarConstruct.hasBorder, colors, textStyles, styles)
    } else if (avatars.isNotEmpty()) {
        // The caller's modifier goes on the wrapping Box, not on each avatar.
        Box(modifier) {
            // Only the avatars, the background color and the border flag carry over into the group
            // data. Since no overflowCount is passed here, whether a hidden-count badge shows
            // depends on AvatarGroupData's own default.
            AvatarTypeGroup(
                AvatarGroupData(avatars, backgroundColor = avatarConstruct.backgroundColor, showBorder = avatarConstruct.hasBorder),
                colors,
                textStyles,
                styles,
            )
        }
    }
}

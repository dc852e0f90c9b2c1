/*
 * Renders a profile header composable: an avatar, a title with an optional subtitle, an optional
 * description, and either up to five contact action buttons or bottom content supplied by the
 * caller. The three public FioriProfileHeader overloads all lead to the one that wraps the header
 * in an elevated Surface and picks a phone or tablet layout from the screen size class. The phone
 * layout stacks the text and the actions in one column beside the avatar. The tablet layout splits
 * one row into title, description and actions parts, measuring the first two after layout so the
 * actions part can match the taller one. ImageResource draws every avatar and action icon.
 */
package com.sap.cloud.mobile.fiori.compose.profileheader.ui

import android.content.res.Configuration
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriButtonDefaults
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriIconButton
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon as FioriImage
import com.sap.cloud.mobile.fiori.compose.common.FioriImage as FioriPicture
import com.sap.cloud.mobile.fiori.compose.profileheader.ui.FioriProfileHeaderColors as NavigationItemColors
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContactAction
import com.sap.cloud.mobile.fiori.compose.profileheader.model.FioriProfileContent

/**
 * The tablet layout uses this avatar size, while the phone layout uses a fixed 40.dp box.
 */
val AvatarSize = 48.dp

/**
 * Profile header.
 *
 * @param image Content to be displayed as an avatar.
 * @param model Model containing all the data which makes up a content element.
 */
@Composable
fun FioriProfileHeader(
    modifier: Modifier = Modifier,
    image: FioriIcon,
    model: FioriProfileContent,
    titleMaxLines: Int,
    colors: NavigationItemColors = FioriProfileHeaderDefaults.colors(),
    typography: FioriProfileHeaderTypography = FioriProfileHeaderDefaults.textStyles(),
    bottom: @Composable () -> Unit,
) {
    // Actions are passed as an empty list because a non-null bottom always replaces the action
    // buttons in both layouts.
    FioriProfileHeader(modifier, image, model, titleMaxLines, emptyList(), bottom, colors, typography)
}

/**
 * Every overload ends here. This overload reads the shadow elevation from a composition local,
 * wraps the content in a Surface, and delegates to the tablet or phone layout. When bottom is
 * null, the layouts show the actions list instead.
 */
@Composable
fun FioriProfileHeader(
    modifier: Modifier,
    image: FioriImage,
    model: FioriProfileContent,
    titleMaxLines: Int,
    actions: List<FioriProfileContactAction>,
    bottom: (@Composable () -> Unit)?,
    colors: NavigationItemColors,
    typography: FioriProfileHeaderTypography,
) {
    // The same elevation sets both the Surface shadow and its bottom padding, so a caller that
    // provides a different LocalShadowElevation changes both together.
    val elevation = FioriProfileHeaderDefaults.LocalShadowElevation.current
    Surface(
        modifier = modifier.wrapContentHeight().fillMaxWidth().padding(bottom = elevation),
        shadowElevation = elevation,
    ) {
        // Screens whose Android layout size class is large or above get the three-part tablet row.
        // Any smaller screen gets the stacked phone layout.
        if (LocalConfiguration.current.isLayoutSizeAtLeast(Configuration.SCREENLAYOUT_SIZE_LARGE)) {
            FioriProfileHeaderTablet(image, model, titleMaxLines, actions, bottom, colors, typography)
        } else {
            FioriProfileHeaderPhone(image, model, titleMaxLines, actions, bottom, colors, typography)
        }
    }
}

/**
 * This overload always passes a null bottom, so the contact actions row is what appears below the
 * text.
 */
@Composable
fun FioriProfileHeader(
    modifier: Modifier = Modifier,
    image: FioriImage = FioriProfileHeaderDefaults.defaultImage(),
    model: FioriProfileContent,
    titleMaxLines: Int = 1,
    actions: List<FioriProfileContactAction> = emptyList(),
    colors: NavigationItemColors = FioriProfileHeaderDefaults.colors(),
    typography: FioriProfileHeaderTypography = FioriProfileHeaderDefaults.textStyles(),
) {
    FioriProfileHeader(modifier, image, model, titleMaxLines, actions, null, colors, typography)
}

/**
 * Places a 40.dp avatar at the top left and a text column beside it, followed by either the action
 * icons or the bottom content.
 */
@Composable
fun FioriProfileHeaderPhone(
    image: FioriImage,
    model: FioriProfileContent,
    titleMaxLines: Int,
    actions: List<FioriProfileContactAction>,
    bottom: (@Composable () -> Unit)?,
    colors: NavigationItemColors,
    typography: FioriProfileHeaderTypography,
) {
    // The title is limited to one or two lines. For example, a titleMaxLines of 0 becomes 1 and a
    // value of 5 becomes 2.
    val maxLines = titleMaxLines.coerceIn(1, 2)
    Row(modifier = Modifier.fillMaxWidth()) {
        Spacer(modifier = Modifier.width(16.dp))
        Box(modifier = Modifier.size(40.dp).align(Alignment.Top)) {
            ImageResource(Modifier.fillMaxSize(), image)
        }
        Spacer(modifier = Modifier.width(16.dp))
        // The 32.dp end padding keeps the text and actions clear of the right edge. The column's
        // width is whatever remains after the avatar and the spacers.
        Column(
            modifier = Modifier.fillMaxWidth().wrapContentHeight().padding(end = 32.dp)
        ) {
            Text(
                text = model.title,
                modifier = Modifier.fillMaxWidth(),
                color = colors.titleColor().value,
                maxLines = maxLines,
                style = typography.titleStyle().value,
            )
            // When the subtitle is null, its 3.dp spacer is skipped as well, so no gap is left
            // under the title.
            if (model.subtitle != null) {
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = model.subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.subtitleColor().value,
                    maxLines = 1,
                    style = typography.subtitleStyle().value,
                )
            }
            val description = model.description
            if (description != null) {
                Spacer(modifier = Modifier.height(12.dp))
                Text(
                    text = description.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.descriptionColor().value,
                    maxLines = 1,
                    style = typography.descriptionStyle().value,
                )
                // The non-null assertion below relies on this check. The description subtitle may
                // wrap to two lines, while the description title is cut at one line.
                if (description.subtitle != null) {
                    Text(
                        text = description.subtitle!!,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.descriptionColor().value,
                        maxLines = 2,
                        style = typography.descriptionStyle().value,
                    )
                }
            }
            // Without bottom content, up to five contact actions are shown.
            if (bottom == null) {
                Spacer(modifier = Modifier.height(14.dp))
                // The negative offset moves the action buttons 14.dp to the left of the text
                // column's start edge.
                Row(modifier = Modifier.offset(x = (-14).dp)) {
                    // Only indexes 0 to 4 are drawn. For example, with seven actions the last two
                    // are ignored, and a 10.dp spacer follows each drawn button, including the
                    // last one.
                    actions.forEachIndexed { index, action ->
                        if (index < 5) {
                            val enabled = action.enabled
                            // A tint set on the action's own icon wins over the theme's action
                            // icon colour. That colour is passed to the button as its content
                            // colour.
                            val iconColor = action.icon.tint ?: colors.actionIconColor().value
                            val buttonColors = FioriButtonDefaults.iconButtonColors(contentColor = iconColor)
                            FioriIconButton(
                                onClick = { action.onClick() },
                                enabled = enabled,
                                colors = buttonColors,
                            ) {
                                ImageResource(Modifier, action.icon)
                            }
                            Spacer(modifier = Modifier.width(10.dp))
                        }
                    }
                }
            } else {
                Spacer(modifier = Modifier.height(14.dp))
                bottom.invoke()
            }
        }
    }
}

/**
 * Builds one row of three parts: the avatar with the title, then the description, then the
 * actions. The third part's height comes from the measured heights of the first two.
 */
@Composable
fun FioriProfileHeaderTablet(
    image: FioriImage,
    model: FioriProfileContent,
    titleMaxLines: Int,
    actions: List<FioriProfileContactAction>,
    bottom: (@Composable () -> Unit)?,
    colors: NavigationItemColors,
    typography: FioriProfileHeaderTypography,
) {
    val maxLines = titleMaxLines.coerceIn(1, 2)
    // This converts pixel sizes reported by layout into dp. For example, 150 px at density 2.0
    // becomes 75.dp.
    val density = LocalDensity.current.density
    // These start at 0.dp and are only updated after layout through onGloballyPositioned. The
    // state writes then trigger recomposition with the measured values.
    val titleHeight = remember { mutableStateOf(0.dp) }
    val descriptionHeight = remember { mutableStateOf(0.dp) }
    val rowHeight = remember { mutableStateOf(0.dp) }
    Row(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
        // This part takes a third of the row's width. Each time it is laid out, its measured
        // height is stored in titleHeight.
        Row(
            modifier = Modifier.fillMaxWidth(0.33333334f).onGloballyPositioned { coordinates ->
                titleHeight.value = (coordinates.size.height / density).dp
            }
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Box(modifier = Modifier.size(AvatarSize).align(Alignment.Top)) {
                ImageResource(Modifier.fillMaxSize(), image)
            }
            Spacer(modifier = Modifier.width(16.dp))
            Column(modifier = Modifier.fillMaxWidth().wrapContentHeight()) {
                Spacer(modifier = Modifier.height(3.dp))
                Text(
                    text = model.title,
                    modifier = Modifier.fillMaxWidth(),
                    color = colors.titleColor().value,
                    maxLines = maxLines,
                    style = typography.titleStyle().value,
                )
                if (model.subtitle != null) {
                    Text(
                        text = model.subtitle,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.subtitleColor().value,
                        maxLines = 1,
                        style = typography.subtitleStyle().value,
                    )
                }
            }
        }
        // Inside a Row, this fraction applies to the width left after the title part. For example,
        // a 900.dp row gives the title 300.dp, this part 300.dp, and the actions the remaining
        // 300.dp.
        Row(
            modifier = Modifier.fillMaxWidth(0.5f).onGloballyPositioned { coordinates ->
                descriptionHeight.value = (coordinates.size.height / density).dp
            }
        ) {
            Spacer(modifier = Modifier.width(24.dp))
            Column(modifier = Modifier.fillMaxWidth()) {
                val description = model.description
                if (description != null) {
                    Text(
                        text = description.title,
                        modifier = Modifier.fillMaxWidth(),
                        color = colors.descriptionColor().value,
                        maxLines = 1,
                        style = typography.descriptionStyle().value,
                    )
                    if (description.subtitle != null) {
                        Text(
                            text = description.subtitle!!,
                            modifier = Modifier.fillMaxWidth(),
                            color = colors.descriptionColor().value,
                            maxLines = 2,
                            style = typography.descriptionStyle().value,
                        )
                    }
                }
            }
        }
        // The actions part takes the height of the taller of the title and description parts.
        rowHeight.value = maxOf(titleHeight.value, descriptionHeight.value)
        val actionsWidth = remember { mutableStateOf(0.dp) }
        // On the first composition rowHeight is still 0.dp. It only takes the larger measured
        // height after the first two parts report their sizes and the header recomposes.
        Row(modifier = Modifier.fillMaxWidth().height(rowHeight.value)) {
            Spacer(modifier = Modifier.width(24.dp))
            // Because the size callback comes after the 18.dp end padding, actionsWidth is the
            // width inside that padding.
            Column(
                modifier = Modifier.fillMaxSize().padding(end = 18.dp).onGloballyPositioned { coordinates ->
                    actionsWidth.value = (coordinates.size.width / density).dp
                }
            ) {
                if (bottom == null) {
                    // The buttons are aligned to the end edge, so fewer than five actions sit
                    // together on the right.
                    Row(modifier = Modifier.fillMaxHeight().align(Alignment.End)) {
                        actions.size
                        actions.forEachIndexed { index, action ->
                            if (index < 5) {
                                // Each slot is a fifth of the measured width, whatever the number
                                // of actions. For example, 300.dp gives 60.dp slots, and two
                                // actions together take 120.dp.
                                Row(modifier = Modifier.width(actionsWidth.value / 5f)) {
                                    val enabled = action.enabled
                                    val iconColor = action.icon.tint ?: colors.actionIconColor().value
                                    val buttonColors = FioriButtonDefaults.iconButtonColors(contentColor = iconColor)
                                    // The button fills 90% of its slot in both directions and is
                                    // centred vertically in the row.
                                    FioriIconButton(
                                        modifier = Modifier.fillMaxSize(0.9f).align(Alignment.CenterVertically),
                                        onClick = { action.onClick() },
                                        enabled = enabled,
                                        colors = buttonColors,
                                    ) {
                                        ImageResource(Modifier, action.icon)
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // The bottom content replaces the actions and is limited to the same height as
                    // the title and description parts.
                    bottom.invoke()
                }
            }
        }
    }
}

/**
 * Draws an avatar or icon according to its runtime type: a FioriPicture as an Image, a FioriIcon
 * as an Icon, and anything else as an Image with no description from the image.
 */
@Composable
fun ImageResource(modifier: Modifier, image: FioriImage) {
    // FioriPicture is checked first, so a value that is both a FioriPicture and a FioriIcon is
    // drawn as a picture.
    if (image is FioriPicture) {
        Image(
            painter = image.painter(),
            contentDescription = image.contentDescription,
            modifier = modifier,
        )
    } else if (image is FioriIcon) {
        val tint = image.tint
        // A null or Unspecified tint falls through to defaultPainter, and the Icon is given no
        // tint argument, so Material3's default content colour applies.
        if (tint != null && tint != Color.Unspecified) {
            Icon(
                painter = image.painter(),
                contentDescription = image.contentDescription,
                modifier = modifier,
                tint = tint,
            )
        } else {
            Icon(
                painter = image.defaultPainter(),
                contentDescription = image.contentDescription,
                modifier = modifier,
            )
        }
    } else {
        Image(
            painter = image.painter(),
            contentDescription = "",
            modifier = modifier,
        )
    }
}

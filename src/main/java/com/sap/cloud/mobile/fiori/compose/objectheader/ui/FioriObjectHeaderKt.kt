/*
 * Renders an object header as a surface holding a horizontal pager: the first page lays out an
 * avatar, title, subtitle, status, tags, label items and a description, and an optional second
 * page shows caller content. FioriObjectHeader builds the shared tag shape and spacing values and
 * passes them, with colors and text styles, through PagerContent to ObjectHeaderPage, which
 * delegates to PrimaryContent, StatusRow, ObjectHeaderLabelItems and DetailImage. ObjectHeaderPage
 * owns the title and subtitle line counts, and PrimaryContent writes them from text layout
 * callbacks. Those counts decide whether the subtitle sits beside the avatar under the title or as
 * a full-width line below that row. The status layout decides whether status objects go in a
 * right-hand column, in a row below the tags, or split between the two.
 */
package com.sap.cloud.mobile.fiori.compose.objectheader.ui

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
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import avatar2.FioriAvatarConstruct
import avatarmodel.AvatarData as FioriAvatarData
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle
import com.sap.cloud.mobile.fiori.compose.tag.ui.tagDimens
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar
import com.sap.cloud.mobile.fiori.compose.avatar.ui.FioriAvatar as FioriAvatarFromData
import com.sap.cloud.mobile.fiori.compose.avatar.ui.defaultAvatarColors as fioriAvatarColors
import com.sap.cloud.mobile.fiori.compose.avatar.ui.defaultAvatarStyles as fioriAvatarStyles
import com.sap.cloud.mobile.fiori.compose.common.FlowLayout
import com.sap.cloud.mobile.fiori.compose.common.MaxWidthLayoutModifier
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.common.isTablet
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownData
import com.sap.cloud.mobile.fiori.compose.mdtext.MarkdownText
import com.sap.cloud.mobile.fiori.compose.objectheader.model.FioriObjectHeaderStatusLayout
import com.sap.cloud.mobile.fiori.compose.skeleton.fioriSkeletonGrayedSquareAnimated as iconSkeleton
import com.sap.cloud.mobile.fiori.compose.skeleton.fioriSkeletonGrayedTextAnimated as textSkeleton
import com.sap.cloud.mobile.fiori.compose.tag.model.TagColor
import com.sap.cloud.mobile.fiori.compose.tag.ui.FioriTagsRow
import headermodel.LabelItemData
import headermodel.ObjectHeaderData
import headermodel.ObjectHeaderStatus
import tags.CardTag as FioriTag

/**
 * Used in this file as the corner radius of the shape shared by every tag row.
 */
val DefaultStartPadding = 24.dp

/**
 * PagerContent subtracts this from the bottom padding of each page when the padding is at least
 * this thick.
 */
val DividerThickness = 2.dp

val SmallSpacing = 8.dp

/**
 * Entry point. The pager has two pages only when pageContent is non-null. With null, an empty
 * lambda is still passed down, but page 1 never exists, so it is never invoked. Colors and text
 * styles default to FioriObjectHeaderDefaults and are handed unchanged to every page.
 */
@Composable
fun FioriObjectHeader(
    modifier: Modifier = Modifier,
    header: ObjectHeaderData,
    pageContent: (@Composable () -> Unit)? = null,
    statusLayout: FioriObjectHeaderStatusLayout = FioriObjectHeaderStatusLayout.Inline,
    theme: ObjectHeaderColors = FioriObjectHeaderDefaults.colors(),
    labelStyle: ObjectHeaderTextStyles = FioriObjectHeaderDefaults.textStyles(),
) {
    // Created once per composition and passed down to FioriTagsRow on page 0.
    val tagShape = RoundedCornerShape(DefaultStartPadding)
    val isTablet = isTablet()
    if (isTablet) {
        val orientation = LocalConfiguration.current.orientation
    }
    // The spacing values are positional constructor arguments, rebuilt on each composition and
    // shared by every page and child composable below. Their order must match the
    // ObjectHeaderSpacing constructor.
    val imageSettings = ObjectHeaderSpacing(
        14.dp, 22.dp, 48.dp, 16.dp, 4.dp, 8.dp, 8.dp, 8.dp, 8.dp, 16.dp, 8.dp, 16.dp, 4.dp, 18.dp, 8.dp,
        4.dp, 16.dp, 4.dp, 18.dp, 8.dp, 0.dp, 4.dp, 0.dp, 6.dp, 14.dp, 14.dp
    )

    // Reading .value straight from rememberUpdatedState yields the argument passed in this
    // composition. Here and throughout the file this acts as the plain value.
    val shadowElevation = rememberUpdatedState(4.dp).value
    Surface(
        modifier = modifier,
        color = rememberUpdatedState(theme.backgroundColor).value,
        shadowElevation = shadowElevation
    ) {
        // The second page only exists when custom page content is supplied
        val pagerState = rememberPagerState { if (pageContent != null) 2 else 1 }
        // Each page receives the same header and settings; PagerContent picks what to draw from
        // the page index.
        HorizontalPager(state = pagerState) { page ->
            PagerContent(
                page,
                header,
                pageContent ?: {},
                statusLayout,
                tagShape,
                imageSettings,
                theme,
                labelStyle
            )
        }
    }
}

/**
 * Lays out the main page as one merged semantics node, so accessibility services read its texts
 * together. The three remembered states are handed to PrimaryContent, which writes the line counts
 * from layout callbacks; this method reads them on the next composition to place the subtitle.
 */
@Composable
fun ObjectHeaderPage(
    modifier: Modifier,
    header: ObjectHeaderData,
    statusLayout: FioriObjectHeaderStatusLayout,
    tagShape: RoundedCornerShape,
    theme: ObjectHeaderColors,
    textStyles: ObjectHeaderTextStyles,
    styles: ObjectHeaderSpacing
) {
    Box(modifier = modifier.fillMaxWidth().semantics(mergeDescendants = true) {}) {
        Column {
            // Written on every title layout by PrimaryContent. It starts at 1, so the first frame
            // tries the subtitle inline.
            val titleLines = remember { mutableIntStateOf(1) }
            // Starts at 1 and is updated by whichever subtitle placement is showing, but only
            // while expanded is false.
            val subtitleLines = remember { mutableIntStateOf(1) }
            // Toggled by clicks on either subtitle. While true, subtitle line counts are not
            // updated, so the subtitle stays where it is.
            val expanded = remember { mutableStateOf(false) }
            // This keeps the subtitle from the previous composition. The check below compares
            // against that value and then stores the new one, so expanded is reset only once
            // per subtitle change.
            val selectedPage = remember { mutableStateOf(header.subtitle) }
            // Collapse again once the subtitle changes
            if (selectedPage.value != header.subtitle) {
                // Writing state during composition schedules one more pass. On that pass the
                // values match, so the reset does not repeat.
                selectedPage.value = header.subtitle
                expanded.value = false
            }

            // Stacked: both status objects go in PrimaryContent's right-hand column, and the plain
            // status texts are not passed.
            if ((header.status != null || header.subStatus != null) &&
                statusLayout == FioriObjectHeaderStatusLayout.Stacked
            ) {
                PrimaryContent(
                    header.avatarConstruct,
                    header.avatarData,
                    header.title,
                    header.subtitle,
                    titleLines,
                    subtitleLines,
                    expanded,
                    null,
                    null,
                    header.status,
                    header.subStatus,
                    header.titleMarkdown,
                    header.subtitleMarkdown,
                    styles,
                    textStyles,
                    theme
                )
            } else if ((header.status != null || header.subStatus != null) &&
                statusLayout == FioriObjectHeaderStatusLayout.Mixed
            ) {
                // Mixed: only status goes in the right-hand column. subStatus is drawn later by
                // StatusRow below the tags.
                PrimaryContent(
                    header.avatarConstruct,
                    header.avatarData,
                    header.title,
                    header.subtitle,
                    titleLines,
                    subtitleLines,
                    expanded,
                    null,
                    null,
                    header.status,
                    null,
                    header.titleMarkdown,
                    header.subtitleMarkdown,
                    styles,
                    textStyles,
                    theme
                )
            } else {
                // Inline, or any layout with neither status object: the plain statusText and
                // subStatusText fill the right-hand column instead. For example, Stacked with both
                // objects null but statusText set still shows statusText here.
                PrimaryContent(
                    header.avatarConstruct,
                    header.avatarData,
                    header.title,
                    header.subtitle,
                    titleLines,
                    subtitleLines,
                    expanded,
                    header.statusText,
                    header.subStatusText,
                    null,
                    null,
                    header.titleMarkdown,
                    header.subtitleMarkdown,
                    styles,
                    textStyles,
                    theme
                )
            }

            // The subtitle moves below the title row once either text wraps
            val subtitle = header.subtitle
            // Example: a title that wraps to two lines sets titleLines to 2. PrimaryContent then
            // hides its inline subtitle, and this copy draws it below the row, up to three lines.
            // If this full-width layout reports one line while the title is also back at one line,
            // the next composition moves the subtitle inline again.
            if (!subtitle.isNullOrEmpty() && (titleLines.intValue > 1 || subtitleLines.intValue > 1)) {
                val subtitleMaxLines = rememberUpdatedState(3).value
                val subtitleStyle = rememberUpdatedState(textStyles.subtitleTextStyle).value
                val subtitleColor = rememberUpdatedState(theme.subtitleColor).value
                val subtitleModifier = Modifier.padding(top = rememberUpdatedState(styles.subtitleTopPadding).value)
                val markdown = header.subtitleMarkdown
                // The markdown settings are rebuilt so that a click toggles expanded before
                // calling the caller's own onClick, if any.
                val subtitleMarkdownData = MarkdownData(
                    markdown.enabled,
                    {
                        expanded.value = !expanded.value
                        header.subtitleMarkdown.onClick?.invoke()
                    },
                    markdown.imageLoader,
                    markdown.onLinkClick
                )
                // Remembered once. It captures the state objects rather than their values, so
                // later reads see current state.
                val onSubtitleLayout = remember {
                    { result: TextLayoutResult ->
                        if (!expanded.value) {
                            subtitleLines.intValue = result.lineCount
                        }
                    }
                }
                MarkdownText(
                    modifier = subtitleModifier,
                    text = subtitle,
                    color = subtitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = subtitleMaxLines,
                    onTextLayout = onSubtitleLayout,
                    style = subtitleStyle,
                    markdownData = subtitleMarkdownData
                )
            }

            // At most three tags are shown
            val tags = header.tags?.take(3)
            // A null or empty tag list draws no tag row. Five tags, such as those from sampleTags,
            // show only the first three.
            if (!tags.isNullOrEmpty()) {
                val tagsModifier = Modifier.padding(top = rememberUpdatedState(styles.tagsTopPadding).value)
                // The tag text style is wrapped in ButtonTextStyle, the type FioriTagsRow takes.
                val tagTextStyle = ButtonTextStyle(rememberUpdatedState(textStyles.tagTextStyle).value)
                val tagHorizontalPadding = rememberUpdatedState(styles.tagHorizontalPadding).value
                val tagVerticalPadding = rememberUpdatedState(styles.tagVerticalPadding).value
                // The shared rounded shape and the padding and spacing from styles go into every
                // tag of the row.
                FioriTagsRow(
                    tagsModifier,
                    tags,
                    tagShape,
                    tagTextStyle,
                    tagDimens(
                        tagHorizontalPadding,
                        tagVerticalPadding,
                        rememberUpdatedState(styles.tagSpacing).value,
                        false
                    )
                )
            }

            // Inline shows both status objects in a row below the tags, and Mixed shows only
            // subStatus there. Stacked draws nothing here, because PrimaryContent already showed
            // both objects.
            if (statusLayout == FioriObjectHeaderStatusLayout.Inline &&
                (header.status != null || header.subStatus != null)
            ) {
                StatusRow(header.status, header.subStatus, styles, theme, textStyles)
            } else if (statusLayout == FioriObjectHeaderStatusLayout.Mixed && header.subStatus != null) {
                StatusRow(null, header.subStatus, styles, theme, textStyles)
            }

            val labelItems = header.labelItems
            // A null or empty list adds neither the spacer nor the flow layout.
            if (!labelItems.isNullOrEmpty()) {
                ObjectHeaderLabelItems(
                    labelItems, styles, theme, textStyles
                )
            }

            val description = header.description
            // The description is capped at four start-aligned lines with a text skeleton modifier.
            // Unlike the title and subtitle, it uses header.descriptionMarkdown exactly as given.
            if (!description.isNullOrEmpty()) {
                val descriptionTop = rememberUpdatedState(styles.descriptionTopPadding).value
                val descriptionModifier = Modifier
                    .padding(
                        top = descriptionTop,
                        bottom = rememberUpdatedState(styles.descriptionBottomPadding).value
                    )
                    .textSkeleton(1)
                val descriptionColor = rememberUpdatedState(theme.descriptionColor).value
                val descriptionStyle = rememberUpdatedState(textStyles.descriptionTextStyle).value
                val descriptionLineHeight = rememberUpdatedState(textStyles.descriptionLineHeight).value
                val descriptionAlign = rememberUpdatedState(TextAlign.Start).value
                val descriptionMaxLines = rememberUpdatedState(4).value
                MarkdownText(
                    modifier = descriptionModifier,
                    text = description,
                    color = descriptionColor,
                    textAlign = descriptionAlign,
                    lineHeight = descriptionLineHeight,
                    maxLines = descriptionMaxLines,
                    style = descriptionStyle,
                    markdownData = header.descriptionMarkdown
                )
            }
        }
    }
}


/**
 * Adds fixed top space, then lets FlowLayout place label items with the given spacing, wrapping
 * them onto further lines as needed.
 */
@Composable
fun ObjectHeaderLabelItems(
    labelItems: List<LabelItemData>,
    styles: ObjectHeaderSpacing,
    theme: ObjectHeaderColors,
    textStyles: ObjectHeaderTextStyles
) {
    Spacer(Modifier.height(rememberUpdatedState(styles.labelItemsTopPadding).value))
    FlowLayout(null, rememberUpdatedState(styles.labelItemSpacing).value) {
        labelItems.forEach { item ->
            LabelItem(item, theme, styles, textStyles)
        }
    }
}

/**
 * Draws one label in one of three forms: text alone, icon then text, or text then icon. The text
 * color falls back to theme.labelColor() when the item has none, and the icon tint falls back the
 * same way when the icon has none. Text is cut to one line with an ellipsis, and the icon gets no
 * content description.
 */
@Composable
fun LabelItem(
    labelItem: LabelItemData,
    theme: ObjectHeaderColors,
    styles: ObjectHeaderSpacing,
    textStyles: ObjectHeaderTextStyles
) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        val textColor = labelItem.textColor
        val icon = labelItem.icon
        if (icon == null) {
            val style = textStyles.labelTextStyle().value
            val color = textColor ?: theme.labelColor().value
            Text(
                labelItem.text,
                color = color,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = style
            )
        } else {
            val painter = iconPainter(icon, )
            val iconSize = styles.labelIconSize
            val iconSpacing = styles.labelIconSpacing
            val iconTint = icon.tint
            // The gap is padding on whichever element comes first, so exactly one gap separates
            // icon and text in either order.
            if (labelItem.isIconFirst) {
                val spacing = rememberUpdatedState(iconSpacing).value
                val iconModifier = Modifier
                    .padding(end = spacing)
                    .size(rememberUpdatedState(iconSize).value)
                val tint = iconTint ?: theme.labelColor().value
                Icon(painter, null, iconModifier, tint)
                val style = textStyles.labelTextStyle().value
                val color = textColor ?: theme.labelColor().value
                Text(
                    labelItem.text,
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
            } else {
                val style = textStyles.labelTextStyle().value
                val color = textColor ?: theme.labelColor().value
                val spacing = rememberUpdatedState(iconSpacing).value
                Text(
                    labelItem.text,
                    Modifier.padding(end = spacing),
                    color = color,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
                val iconModifier = Modifier.size(rememberUpdatedState(iconSize).value)
                val tint = iconTint ?: theme.labelColor().value
                Icon(painter, null, iconModifier, tint)
            }
        }
    }
}

/**
 * Builds the top row: an optional avatar, a weighted column with title and possibly subtitle, and
 * an optional status column. The caller decides which status inputs are null. When both status
 * objects are null, the plain texts are used; otherwise the texts are ignored. The line-count
 * states belong to ObjectHeaderPage, and the callbacks here update them.
 */
@Composable
fun PrimaryContent(
    avatarConstruct: FioriAvatarConstruct?,
    avatarData: FioriAvatarData?,
    title: String,
    subtitle: String?,
    titleLines: MutableIntState,
    subtitleLines: MutableIntState,
    expanded: MutableState<Boolean>,
    statusText: String?,
    subStatusText: String?,
    status: ObjectHeaderStatus?,
    subStatus: ObjectHeaderStatus?,
    titleMarkdown: MarkdownData,
    subtitleMarkdown: MarkdownData,
    imageSettings: ObjectHeaderSpacing,
    labelStyle: ObjectHeaderTextStyles,
    theme: ObjectHeaderColors
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top,
    ) {
        // Entry image
        if (avatarData != null || avatarConstruct != null) {
            // DetailImage is skipped entirely, including its end padding, when neither avatar
            // source is given.
            DetailImage(avatarConstruct, avatarData, imageSettings, theme)
        }

        // Details
        Column(modifier = Modifier.weight(1f)) {
            val titleMaxLines = rememberUpdatedState(labelStyle.titleMaxLines).value
            val titleStyle = rememberUpdatedState(labelStyle.titleTextStyle).value
            val titleColor = rememberUpdatedState(theme.titleColor).value
            // The title markdown is rebuilt so that a click runs the caller's optional onClick.
            // Enabled state, image loader and link handler are copied across.
            val titleMarkdownData = MarkdownData(
                titleMarkdown.enabled,
                { titleMarkdown.onClick?.invoke() },
                titleMarkdown.imageLoader,
                titleMarkdown.onLinkClick
            )
            // Unlike the subtitle callbacks, this one writes on every layout, without checking
            // expanded.
            val onTitleLayout = remember {
                { result: TextLayoutResult -> titleLines.intValue = result.lineCount }
            }
            MarkdownText(
                text = title,
                color = titleColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = titleMaxLines,
                onTextLayout = onTitleLayout,
                style = titleStyle,
                markdownData = titleMarkdownData
            )

            // The subtitle stays inline only while title and subtitle fit on one line each
            if (!subtitle.isNullOrEmpty() && (titleLines.intValue == 1 && subtitleLines.intValue == 1)) {
                // The inline subtitle is capped at three lines; overflow ends in an ellipsis.
                val subtitleMaxLines = rememberUpdatedState(3).value
                val subtitleStyle = rememberUpdatedState(labelStyle.subtitleTextStyle).value
                val subtitleColor = rememberUpdatedState(theme.subtitleColor).value
                val subtitleMarkdownData = MarkdownData(
                    subtitleMarkdown.enabled,
                    {
                        expanded.value = !expanded.value
                        subtitleMarkdown.onClick?.invoke()
                    },
                    subtitleMarkdown.imageLoader,
                    subtitleMarkdown.onLinkClick
                )
                val subtitleModifier = Modifier.padding(
                    top = rememberUpdatedState(imageSettings.subtitleTopPadding).value
                )
                // Skipped while expanded, so a click does not let a new layout move the subtitle
                // between its two placements.
                val onSubtitleLayout = remember {
                    { result: TextLayoutResult ->
                        if (!expanded.value) {
                            subtitleLines.intValue = result.lineCount
                        }
                    }
                }
                MarkdownText(
                    modifier = subtitleModifier,
                    text = subtitle,
                    color = subtitleColor,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = subtitleMaxLines,
                    onTextLayout = onSubtitleLayout,
                    style = subtitleStyle,
                    markdownData = subtitleMarkdownData
                )
            }
        }

        // Status objects take precedence. If status is set and statusText is also set, only the
        // status object is drawn, and the texts are ignored.
        val hasStatus = status != null || subStatus != null
        val hasStatusText = !statusText.isNullOrEmpty() || !subStatusText.isNullOrEmpty()
        if (hasStatus || hasStatusText) {
            // The status column is right-aligned and limited through MaxWidthLayoutModifier with
            // 0.4f, so long statuses do not push the details column off the row.
            Column(
                modifier = MaxWidthLayoutModifier(0.4f).padding(
                    start = rememberUpdatedState(imageSettings.statusStartPadding).value
                ),
                horizontalAlignment = Alignment.End
            ) {
                if (hasStatus) {
                    if (status != null) {
                        StatusIconLabel(status, theme, labelStyle, imageSettings)
                    }
                    if (subStatus != null) {
                        StatusIconLabel(subStatus, theme, labelStyle, imageSettings)
                    }
                } else {
                    if (!statusText.isNullOrEmpty()) {
                        val statusStyle = rememberUpdatedState(labelStyle.statusTextStyle).value
                        Text(
                            statusText,
                            color = rememberUpdatedState(theme.statusTextColor).value,
                            style = statusStyle
                        )
                    }
                    if (!subStatusText.isNullOrEmpty()) {
                        val subStatusStyle = rememberUpdatedState(labelStyle.subStatusTextStyle).value
                        Text(
                            subStatusText,
                            color = rememberUpdatedState(theme.subStatusTextColor).value,
                            style = subStatusStyle
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws up to two statuses in one row below the tags. The spacer follows the left status only, so
 * a lone right status has no leading gap, and a lone left status has a trailing one.
 */
@Composable
fun StatusRow(
    statusLeft: ObjectHeaderStatus?,
    statusRight: ObjectHeaderStatus?,
    imageSettings: ObjectHeaderSpacing,
    theme: ObjectHeaderColors,
    labelStyle: ObjectHeaderTextStyles
) {
    Row(
        modifier = Modifier.padding(top = rememberUpdatedState(imageSettings.statusRowTopPadding).value),
        verticalAlignment = Alignment.CenterVertically
    ) {
        statusLeft?.let {
            StatusIconLabel(it, theme, labelStyle, imageSettings)
            Spacer(Modifier.width(rememberUpdatedState(imageSettings.statusSpacing).value))
        }
        statusRight?.let {
            StatusIconLabel(it, theme, labelStyle, imageSettings)
        }
    }
}

/**
 * Draws one status as icon and label in the order set by isIconFirst, both tinted with the color
 * for the status type. An empty label draws only the icon, and a null icon draws only the label.
 */
@Composable
fun StatusIconLabel(
    content: ObjectHeaderStatus,
    theme: ObjectHeaderColors,
    textStyles: ObjectHeaderTextStyles,
    imageSettings: ObjectHeaderSpacing
) {
    Row(
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The color is chosen by the enum's ordinal position: 0 negative, 1 critical, 2 positive,
        // 3 informative. Reordering the enum entries would change which color each type gets.
        val tint = when (content.type.ordinal) {
            0 -> rememberUpdatedState(theme.negativeStatusColor).value
            1 -> rememberUpdatedState(theme.criticalStatusColor).value
            2 -> rememberUpdatedState(theme.positiveStatusColor).value
            3 -> rememberUpdatedState(theme.informativeStatusColor).value
            else -> throw NoWhenBranchMatchedException()
        }
        val icon = content.icon
        val label = content.label
        // The icon describes itself only when there is no label text
        val contentDescription = if (label.isNullOrEmpty() && icon != null) icon.contentDescription else null
        val iconSpacing = imageSettings.statusIconSpacing
        val iconSize = imageSettings.statusIconSize
        val labelTextStyle = textStyles.statusLabelTextStyle
        if (content.isIconFirst) {
            if (icon != null) {
                Icon(
                    iconPainter(icon),
                    contentDescription,
                    Modifier.size(rememberUpdatedState(iconSize).value).iconSkeleton(),
                    tint
                )
            }
            // The gap is added only when both parts are drawn, so a lone icon or label has no
            // stray space.
            if (icon != null && !label.isNullOrEmpty()) {
                Spacer(Modifier.width(rememberUpdatedState(iconSpacing).value))
            }
            if (!label.isNullOrEmpty()) {
                val style = rememberUpdatedState(labelTextStyle).value
                // weight with fill false lets the label shrink and end in an ellipsis when space
                // is short, without taking width it does not need.
                Text(
                    label,
                    Modifier.weight(1f, fill = false).textSkeleton(1),
                    color = tint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
            }
        } else {
            if (!label.isNullOrEmpty()) {
                val style = rememberUpdatedState(labelTextStyle).value
                Text(
                    label,
                    Modifier.weight(1f, fill = false),
                    color = tint,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = style
                )
            }
            if (icon != null && !label.isNullOrEmpty()) {
                Spacer(Modifier.width(rememberUpdatedState(iconSpacing).value))
            }
            if (icon != null) {
                Icon(
                    iconPainter(icon),
                    contentDescription,
                    Modifier.size(rememberUpdatedState(iconSize).value),
                    tint
                )
            }
        }
    }
}


/**
 * Draws one pager page. Page 0 is the header itself, with horizontal, top and bottom padding. Page
 * 1 is the caller's content, with horizontal and bottom padding but no top padding. Any other
 * index draws nothing.
 */
@Composable
fun PagerContent(
    page: Int,
    header: ObjectHeaderData,
    pageContent: @Composable () -> Unit,
    statusLayout: FioriObjectHeaderStatusLayout,
    tagShape: RoundedCornerShape,
    imageSettings: ObjectHeaderSpacing,
    theme: ObjectHeaderColors,
    textStyles: ObjectHeaderTextStyles
) {
    // The divider thickness is taken out of the bottom padding when it fits
    val bottomPadding = if (imageSettings.bottomPadding().value < DividerThickness) {
        imageSettings.bottomPadding().value
    } else {
        // Example: a bottom padding of 16.dp becomes 14.dp. A bottom padding of 1.dp is below the
        // divider thickness and stays 1.dp.
        imageSettings.bottomPadding().value - DividerThickness
    }
    when (page) {
        0 -> {
            val start = imageSettings.horizontalPadding().value
            val end = imageSettings.horizontalPadding().value
            ObjectHeaderPage(
                Modifier.padding(
                    start = start,
                    top = rememberUpdatedState(imageSettings.topPadding).value,
                    end = end,
                    bottom = bottomPadding
                ),
                header,
                statusLayout,
                tagShape,
                theme,
                textStyles,
                imageSettings
            )
        }

        1 -> {
            Box(
                modifier = Modifier.padding(
                    start = imageSettings.horizontalPadding().value,
                    end = imageSettings.horizontalPadding().value,
                    bottom = bottomPadding
                )
            ) {
                pageContent()
            }
        }

        else -> {}
    }
}

/**
 * Draws the avatar at the front of the top row. When avatarConstruct is set it wins and avatarData
 * is ignored. Each path uses the avatar's own size if it has one, otherwise
 * styles.detailImageSize. Both paths use the header's border and background colors.
 */
@Composable
fun DetailImage(
    avatarConstruct: FioriAvatarConstruct?,
    avatarData: FioriAvatarData?,
    styles: ObjectHeaderSpacing,
    colors: ObjectHeaderColors
) {
    // The test tag lets UI tests find the image. clearAndSetSemantics with an empty block removes
    // the avatar's own semantics from the accessibility tree.
    Box(
        modifier = Modifier
            .padding(end = rememberUpdatedState(styles.detailImageEndPadding).value)
            .testTag("TEST_TAG_DETAIL_IMAGE")
            .clearAndSetSemantics { }
    ) {
        val imageSize = styles.detailImageSize
        val backgroundColor = colors.detailImageBackgroundColor
        val borderColor = colors.detailImageBorderColor
        when {
            avatarConstruct != null -> {
                val border = rememberUpdatedState(borderColor).value
                val background = rememberUpdatedState(backgroundColor).value
                val avatarColors = fioriAvatarColors(borderColor = border, backgroundColor = background)
                val size = avatarConstruct.size ?: rememberUpdatedState(imageSize).value
                FioriAvatar(
                    avatarConstruct,
                    colors = avatarColors,
                    styles = fioriAvatarStyles(avatarSize = size)
                )
            }

            avatarData != null -> {
                val size = avatarData.size ?: rememberUpdatedState(imageSize).value
                val border = rememberUpdatedState(borderColor).value
                val background = rememberUpdatedState(backgroundColor).value
                val avatarColors = fioriAvatarColors(borderColor = border, backgroundColor = background)
                // The arguments are positional: data, an empty modifier, the resolved size, false
                // and the colors.
                FioriAvatarFromData(avatarData, Modifier, size, false, avatarColors)
            }

            else -> {}
        }
    }
}

/**
 * Returns five tags, the first with the default color and the others with explicit colors.
 * ObjectHeaderPage shows at most three of any tag list.
 */
@Composable
fun sampleTags(): List<FioriTag> {
    return listOf(
        FioriTag(
            "Tag 1",
        ),
        FioriTag(
            "Tag 2",
            TagColor.TEAL
        ),
        FioriTag(
            "Tag 3",
            TagColor.RED
        ),
        FioriTag(
            "Tag 4",
            TagColor.MANGO
        ),
        FioriTag(
            "Tag 5",
            TagColor.RASPBERRY
        )
    )
}

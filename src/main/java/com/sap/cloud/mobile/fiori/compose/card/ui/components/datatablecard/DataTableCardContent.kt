/*
 * Builds a data table card in Compose. DataTableCardContent makes a focusable Card that can also
 * be clickable, and fills it with a header (CardHeader, ImageThumbnail, HeaderContent), then
 * either the rows (DataTable, DataTableRow) or an EmptyState, then an optional CardFooter. The
 * header, table and footer all read the same DataTableCardState, and its hasHeader, hasExpansion
 * and shouldShowFooter checks decide which parts appear. Focus is tracked in remembered state, so
 * the card border switches between a 2dp focus border and no border. Screen readers get one
 * combined description for the card and one for each row, while several single texts are hidden
 * from them; the file-level opt-in is for the experimental invisibleToUser API.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sap.cloud.mobile.fiori.compose.card.ui.components.datatablecard

import android.graphics.drawable.Drawable
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import button.ButtonConfig
import cardtext.CardContentDefaults
import ui.style.CardContentModel
import ui.style.ItemTextStyles
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.sap.cloud.mobile.fiori.compose.button.ui.FioriFilledButton as FioriButton
import com.sap.cloud.mobile.fiori.compose.card.R
import com.sap.cloud.mobile.fiori.compose.common.ImageType
import com.sap.cloud.mobile.fiori.compose.card.model.SemanticColorCode
import com.sap.cloud.mobile.fiori.compose.card.model.TableRow
import com.sap.cloud.mobile.fiori.compose.card.model.TableColumn
import com.sap.cloud.mobile.fiori.compose.card.model.EmptyState as EmptyStateModel
import com.sap.cloud.mobile.fiori.compose.card.model.ImageThumbnail as ImageThumbnailModel
import com.sap.cloud.mobile.fiori.compose.card.util.toColor
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import java.util.Locale

/**
 * Footer with a divider and the remaining entries text
 */
@Composable
internal fun CardFooter(count: Int, textColors: CardContentModel, textStyles: ItemTextStyles) {
    // The 16dp horizontal padding insets both the divider and the text from the card edges, so the
    // divider does not run the full card width.
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        // The divider is only decoration, so it is kept out of the accessibility tree.
        HorizontalDivider(
            modifier = Modifier.semantics { invisibleToUser() },
            thickness = 1.dp,
            color = FioriTheme.attributes.dividerColor
        )
        // A count of zero shows the fixed footer string. Any other count picks a plural form and
        // also passes count as the format argument, so a count of 3 uses the quantity-3 plural
        // with "3" filled in.
        val footerText = if (count == 0) {
            stringResource(R.string.data_table_card_footer)
        } else {
            pluralStringResource(R.plurals.data_table_card_more_entries, count, count)
        }
        Text(
            text = footerText,
            modifier = Modifier
                .padding(top = 8.dp, bottom = 0.dp)
                .wrapContentWidth(Alignment.Start)
                .semantics { invisibleToUser() }
                .testTag("More Entries"),
            color = textColors.footerColor,
            style = textStyles.footerStyle
        )
    }
}

/**
 * Header row with image thumbnail and header content
 */
@Composable
internal fun CardHeader(uiState: DataTableCardState, textColors: CardContentModel, textStyles: ItemTextStyles) {
    // The thumbnail takes its natural width and the text column takes the rest of the row through
    // its weight.
    Row(
        modifier = Modifier.fillMaxWidth()
    ) {
        // Header image
        if (uiState.hasHeader()) {
            // The thumbnail is drawn only when the state reports a header and an image is set.
            // Otherwise the text column starts at the row's leading edge.
            uiState.data.image?.let { image ->
                ImageThumbnail(imageThumbnail = image)
            }
        }

        // Title, status, subtitle and trailing text
        Column(
            modifier = Modifier
                .weight(1f)
                .padding(start = 16.dp)
        ) {
            // HeaderContent repeats the hasHeader check for each text, so this column stays empty
            // when there is no header.
            HeaderContent(uiState = uiState, textColors = textColors, textStyles = textStyles)
        }
    }
}

/**
 * Image thumbnail implementation
 */
@Composable
internal fun ImageThumbnail(imageThumbnail: ImageThumbnailModel) {
    val resId = imageThumbnail.resId
    // The painter is picked by image type. RESOURCE and any unlisted type need a non-null resId,
    // URL is loaded asynchronously with a circle crop, and DRAWABLE falls back to a null drawable
    // when the value is not a Drawable.
    val painter = when (imageThumbnail.type) {
        ImageType.RESOURCE -> painterResource(resId!!)
        ImageType.URL -> rememberAsyncImagePainter(
            ImageRequest.Builder(LocalContext.current)
                .data(imageThumbnail.url)
                .transformations(CircleCropTransformation())
                .build()
        )
        ImageType.DRAWABLE -> rememberDrawablePainter(imageThumbnail.drawable as? Drawable)
        // No painter is available for this type
        ImageType.PAINTER -> throw NullPointerException()
        else -> painterResource(resId!!)
    }

    // A null or blank description is replaced by a default string resource, so the image always
    // has a label for screen readers.
    var description = imageThumbnail.contentDescription
    if (description.isNullOrBlank()) {
        description = stringResource(R.string.data_table_card_thumbnail_description)
    }

    // Padding comes before size, so the image keeps a 48dp box inside a 16dp start and top margin.
    val thumbnailModifier = Modifier
        .padding(start = 16.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
        .size(48.dp)
    // The shape is chosen by enum position: position 0 gives 8dp rounded corners, position 1 gives
    // a circle, and any other position throws.
    val shape = when (imageThumbnail.shape.ordinal) {
        0 -> RoundedCornerShape(8.dp)
        1 -> CircleShape
        else -> throw NoWhenBranchMatchedException()
    }

    // The clip follows the padding and size in the chain, so it shapes only the 48dp image area
    // and not the margin.
    Image(
        painter = painter,
        contentDescription = description,
        modifier = thumbnailModifier
            .clip(shape)
            .semantics { role = Role.Image }
    )
}

/**
 * Card container with focus border, optional aspect ratio and click handling
 */
@Composable
internal fun DataTableCardContent(
    isEnabled : Boolean,
    uiState: DataTableCardState,
    modifier: Modifier = Modifier,
    textColors: CardContentModel = CardContentDefaults.textColors(),
    textStyles: ItemTextStyles = CardContentDefaults.textStyles(),
) {
    // Shape and content color come from the Material theme, while the default background comes
    // from the Fiori theme.
    val shape = MaterialTheme.shapes.medium
    val contentColor = MaterialTheme.colorScheme.primary
    val cardBackgroundColor = FioriTheme.attributes.cardBackgroundColor
    val defaultElevation = 1.dp

    // Border color and width live in remembered state, so the focus callback can change them and
    // the Card is recomposed with the new border.
    val borderColor = remember { mutableStateOf(Color.Transparent) }
    val borderWidth = remember { mutableStateOf(0.dp) }

    val focusBorderColor = FioriTheme.attributes.focusBorderColor
    val focusBorderWidth = 2.dp
    // onFocusChanged is placed before focusable in the chain, so it sees the focus of the node
    // that focusable adds. In the other order the border would never change.
    var surfaceModifier = modifier
        .onFocusChanged { focusState ->
            if (focusState.isFocused) {
                borderColor.value = focusBorderColor
                borderWidth.value = focusBorderWidth
            } else {
                borderColor.value = Color.Transparent
                borderWidth.value = 0.dp
            }
        }
        .focusable()

    val data = uiState.data
    // The aspect ratio is applied only when useAspectRatio is set; otherwise the card is sized by
    // its content and the caller's modifier.
    if (data.useAspectRatio) {
        val ratio = data.aspectRatio
        surfaceModifier = surfaceModifier.then(
            Modifier.aspectRatio(ratio.first.toInt() / ratio.second.toFloat())
        )
    }

    // The card gets click handling only when isClickable is exactly true and a callback exists. A
    // null isClickable counts as not clickable.
    if (data.isClickable == true && data.onClick != null) {
        // Hardware keys trigger the card on key release of Enter or the D-pad centre. Returning
        // true consumes those keys, and false lets any other key pass on.
        val keyModifier = Modifier.onKeyEvent { keyEvent ->
            if (keyEvent.type == KeyEventType.KeyUp &&
                (keyEvent.key == Key.Enter || keyEvent.key == Key.DirectionCenter)
            ) {
                // The callback is read from the state when the key event fires, not captured, so a
                // newer onClick in the same state object is the one called.
                uiState.data.onClick?.invoke()
                true
            } else {
                false
            }
        }
        // The condition above has just checked that onClick is not null, which the non-null
        // assertion relies on.
        val onClick = data.onClick!!
        // The interaction source is remembered so the ripple keeps its press state across
        // recompositions.
        val interactionSource = remember { MutableInteractionSource() }
        surfaceModifier = surfaceModifier.then(
            keyModifier.clickable(
                interactionSource = interactionSource,
                indication = ripple(),
                onClick = onClick
            )
        )
    }

    val title = data.title
    // A null title is passed as an empty string, so the description format always gets its
    // argument.
    val cardDescription = stringResource(R.string.data_table_card_content_description, title ?: "")
    // The whole card carries one content description built from the title, which screen readers
    // announce.
    val contentModifier = surfaceModifier.semantics { contentDescription = cardDescription }

    val cardStyle = data.cardStyle
    // An enabled card uses the style's background and a disabled card uses the style's disabled
    // background. Either one falls back to the theme card color when the style or that color is
    // missing.
    val containerColor = if (isEnabled) {
        cardStyle?.backgroundColor ?: cardBackgroundColor
    } else {
        cardStyle?.disabledBackgroundColor ?: cardBackgroundColor
    }
    val styleElevation = cardStyle?.elevation
    // A missing or non-positive style elevation falls back to 1dp. The negated form also sends NaN
    // to the fallback, so 0.dp and -2.dp become 1dp while 4.dp stays 4dp.
    val elevation = if (styleElevation == null || !(styleElevation.value > 0f)) defaultElevation else styleElevation

    Card(
        modifier = contentModifier,
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = containerColor, contentColor = contentColor),
        elevation = CardDefaults.cardElevation(defaultElevation = elevation),
        border = BorderStroke(borderWidth.value, borderColor.value)
    ) {
        // Header content
        CardHeader(uiState = uiState, textColors = textColors, textStyles = textStyles)
        // Data table, or the empty state in its place
        val emptyState = uiState.data.emptyState
        // A non-null empty state takes the place of the table entirely, so rows are never drawn
        // next to it.
        if (emptyState != null) EmptyState(emptyState) else DataTable(uiState = uiState)
        // Footer with the count of the rows beyond the first four
        if (uiState.shouldShowFooter()) CardFooter(uiState.getHiddenRowCount(), textColors, textStyles)
    }
}


/**
 * Title, status or subtitle, and trailing text of the header
 */
@Composable
internal fun HeaderContent(uiState: DataTableCardState, textColors: CardContentModel, textStyles: ItemTextStyles) {
    // The title, status, subtitle and trailing text are each shown only when hasHeader is true and
    // their own value is present.
    val data = uiState.data

    // The inner column takes the remaining width through its weight, so the trailing text keeps
    // its natural width at the end.
    Row(
        modifier = Modifier.padding(start = 0.dp)
    ) {
        Column(
            modifier = Modifier.weight(1f)
        ) {
            // Only non-blank titles are drawn. They are marked as a heading and cut to two lines
            // with an ellipsis.
            if (uiState.hasHeader()) {
                val title = data.title
                if (!title.isNullOrBlank()) {
                    Text(
                        text = title,
                        modifier = Modifier
                            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 0.dp)
                            .wrapContentWidth(Alignment.Start)
                            .semantics { heading() },
                        color = textColors.titleColor,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2,
                        style = textStyles.titleStyle
                    )
                }
            }

            // The status line always shows this fixed text in the critical semantic color,
            // whatever the status value is.
            val statusText = "Critical"
            // Status and subtitle are mutually exclusive. A set status shows the status line, and
            // the subtitle is considered only when the status is null.
            if (uiState.hasHeader() && data.status != null && !statusText.isBlank()) {
                if (data.status != null) {
                    Text(
                        text = statusText,
                        modifier = Modifier
                            .align(Alignment.Start)
                            .padding(0.dp)
                            .semantics { invisibleToUser() },
                        color = SemanticColorCode.CRITICAL.toColor(),
                        style = textStyles.statusStyle
                    )
                }
            } else {
                // The subtitle needs a header, a non-blank value and no status before it is drawn.
                val subtitle = data.subtitle
                if (uiState.hasHeader() && !subtitle.isNullOrBlank() && data.status == null) {
                    data.subtitle?.let { subtitleText ->
                        Text(
                            text = subtitleText,
                            modifier = Modifier
                                .align(Alignment.Start)
                                .padding(0.dp)
                                .semantics { invisibleToUser() },
                            color = textColors.subtitleColor,
                            style = textStyles.subtitleStyle
                        )
                    }
                }
            }
        }

        // The trailing text is placed after a 16dp spacer. Its 20dp top padding is larger than the
        // title's 16dp, and it is limited to one line.
        if (uiState.hasHeader()) {
            val trailingText = data.trailingText
            if (!trailingText.isNullOrBlank()) {
                Spacer(modifier = Modifier.width(16.dp))
                Text(
                    text = trailingText,
                    modifier = Modifier
                        .padding(start = 0.dp, top = 20.dp, end = 16.dp, bottom = 0.dp)
                        .wrapContentWidth(Alignment.End)
                        .semantics { invisibleToUser() },
                    color = textColors.trailingTextColor,
                    maxLines = 1,
                    style = textStyles.trailingTextStyle
                )
            }
        }
    }
}

/**
 * Data table rendering
 */
@Composable
internal fun DataTable(uiState: DataTableCardState) {
    // Rows are spaced 8dp apart, with 8dp of space above the first row and below the header.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        val data = uiState.data
        // At most four rows are shown, and none when the state reports an expansion: seven rows
        // show four, two rows show two. When tableData is null the safe call skips take, so its
        // non-null assertion is never reached, and visibleRows is null, so no rows are drawn.
        val visibleRows = data.tableData?.take(if (uiState.hasExpansion()) 0 else minOf(4, data.tableData!!.size))

        // The index passed here is zero-based and becomes the one-based row number in the row's
        // description.
        visibleRows?.forEachIndexed { index, row ->
            DataTableRow(
                index = index,
                tableRow = row as TableRow
            )
        }
    }
}

/**
 * Individual table row
 */
@Composable
internal fun DataTableRow(
    index: Int,
    tableRow: TableRow
) {

    // Only the first two columns of a row are read, so every row must hold at least two.
    val columns = tableRow.columns
    val first = columns[0] as TableColumn
    val second = columns[1] as TableColumn
    // Row numbers in the spoken description start at 1, so the first row is announced as row 1.
    val rowNumber = index + 1

    val firstSemanticColor = first.semanticColor
    // The semantic color name is lowercased with the root locale, so CRITICAL becomes "critical"
    // on every device language. It is empty when no semantic color is used.
    val semanticColorName = if (first.useSemanticColor && firstSemanticColor != null) {
        firstSemanticColor.name.lowercase(Locale.ROOT)
    } else {
        ""
    }
    val icon = first.icon
    val iconDescription = icon?.contentDescription
    // A trailing comma and space is added to a non-blank icon description so it joins the next
    // part of the sentence. A blank description adds nothing.
    val iconLabel = if (!iconDescription.isNullOrBlank()) "${icon?.contentDescription}, " else ""
    // The row description is filled in this order: row number, color name, first text, icon label,
    // second text.
    val rowDescription = stringResource(
        R.string.data_table_card_row_description,
        rowNumber,
        semanticColorName,
        first.text,
        iconLabel,
        second.text
    )

    // The combined description on the outer Row gives screen readers one summary of the row.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .semantics { contentDescription = rowDescription },
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        // First column
        Row(
            modifier = Modifier.weight(1f)
        ) {
            // A missing text style falls back to the theme primary style.
            val firstTextStyle = first.textStyle
            val firstStyle = firstTextStyle ?: FioriTheme.attributes.primaryTextStyle
            // The first column's color is chosen in this order: the semantic color when
            // useSemanticColor is set, then the style's own color if it is specified, then the
            // theme primary text color.
            val firstColor = if (first.useSemanticColor) {
                firstSemanticColor?.toColor()
            } else if (firstTextStyle != null && firstTextStyle.color != Color.Unspecified) {
                firstTextStyle.color
            } else {
                FioriTheme.attributes.primaryTextColor
            }
            Text(
                text = first.text,
                modifier = Modifier
                    .padding(start = 0.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                    .wrapContentWidth(Alignment.Start),
                color = firstColor!!,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = firstStyle
            )

            // The optional icon sits 2dp after the first text, is 18dp, is centered vertically in
            // the row and is tinted with its own color or the theme secondary color.
            if (icon != null) {
                val painter = painterResource(icon.resId)
                val iconTint = icon.color ?: FioriTheme.attributes.secondaryTextColor
                Icon(
                    painter = painter,
                    contentDescription = icon.contentDescription,
                    modifier = Modifier
                        .padding(start = 2.dp, top = 0.dp, end = 0.dp, bottom = 0.dp)
                        .size(18.dp)
                        .align(Alignment.CenterVertically),
                    tint = iconTint
                )
            }
        }

        // Second column
        val secondTextStyle = second.textStyle
        // The second column chooses its style and color in the same order as the first, but its
        // fallbacks are the secondary theme style and color.
        val secondStyle = secondTextStyle ?: FioriTheme.attributes.secondaryTextStyle
        val secondColor = if (second.useSemanticColor) {
            second.semanticColor?.toColor()
        } else if (secondTextStyle != null && secondTextStyle.color != Color.Unspecified) {
            secondTextStyle.color
        } else {
            FioriTheme.attributes.secondaryTextColor
        }
        // The 16dp start padding keeps the second text apart from the first column, and the text
        // is aligned to the row's end.
        Text(
            text = second.text,
            modifier = Modifier
                .padding(start = 16.dp, top = 2.dp, end = 0.dp, bottom = 2.dp)
                .wrapContentWidth(Alignment.End),
            color = secondColor!!,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = secondStyle
        )
    }
}

/**
 * Empty state view when no data is available
 */
@Composable
internal fun EmptyState(emptyState: EmptyStateModel) {
    // All parts of the empty state are centered horizontally inside 14dp side padding.
    Column(
        modifier = Modifier
            .padding(start = 14.dp, top = 16.dp, end = 14.dp, bottom = 8.dp)
            .fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A button is shown only for non-blank text, so a blank label hides it.
        val buttonText = emptyState.buttonText
        val showButton = !buttonText.isNullOrBlank()

        val image = emptyState.image
        val showImage = emptyState.showImage
        // The image needs both the showImage flag and an image model. It is drawn at 128dp with an
        // 18dp gap below it.
        if (showImage && image != null) {
            // As in ImageThumbnail the painter depends on the type, but here any unlisted type
            // throws instead of falling back to a resource.
            val painter = when (image.type) {
                ImageType.RESOURCE -> painterResource(image.resId!!)
                ImageType.URL -> {
                    val context = LocalContext.current
                    val request = ImageRequest.Builder(context)
                        .data(null)
                        .build()
                    rememberAsyncImagePainter(request)
                }
                ImageType.DRAWABLE -> rememberDrawablePainter(image.drawable)
                // No painter is available for this type
                ImageType.PAINTER -> throw NullPointerException()
                else -> throw IllegalArgumentException("Unknown image type")
            }

            val imageDescription = image.contentDescription
            // A null or blank image description is replaced by a default resource string.
            val imageLabel = if (imageDescription.isNullOrBlank()) {
                stringResource(R.string.data_table_card_empty_state_image_description)
            } else {
                imageDescription
            }
            Image(
                painter = painter,
                contentDescription = imageLabel,
                modifier = Modifier
                    .size(128.dp)
                    .semantics { role = Role.Image }
            )

            Spacer(modifier = Modifier.height(18.dp))
        }

        val titleModifier = Modifier.semantics { heading() }
        val description = emptyState.description
        // Only the title is shown, so it gets a fixed height
        val resolvedTitleModifier = if (showImage && image == null && description == null && !showButton) {
            // wrapContentSize centers the title inside the fixed 206dp height.
            titleModifier.then(Modifier.height(206.dp).wrapContentSize())
        } else {
            titleModifier
        }
        Text(
            text = emptyState.title,
            modifier = resolvedTitleModifier,
            color = FioriTheme.attributes.primaryTextColor,
            textAlign = TextAlign.Center,
            lineHeight = 24.sp,
            style = FioriTheme.attributes.primaryTextStyle
        )

        // The description is drawn when it is non-null, even when it is blank, and is hidden from
        // screen readers.
        if (description != null) {
            Text(
                text = description,
                modifier = Modifier
                    .padding(top = 8.dp)
                    .semantics { invisibleToUser() },
                color = FioriTheme.attributes.secondaryTextColor,
                textAlign = TextAlign.Center,
                lineHeight = 20.sp,
                style = FioriTheme.attributes.secondaryTextStyle
            )
        }

        // With a button, a 16dp gap comes before it; without one, an 8dp spacer keeps the bottom
        // gap.
        if (showButton) {
            Spacer(modifier = Modifier.height(16.dp))
            // buttonText is not null here because showButton required it to be non-blank.
            val buttonConfig = ButtonConfig(label = buttonText!!)
            // Setting button text also requires a non-null onButtonClick, since the callback is
            // asserted non-null when the button is built.
            FioriButton(
                Modifier.semantics { role = Role.Button },
                buttonConfig,
                onClick = emptyState.onButtonClick!!
            )
        } else {
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

/**
 * Custom staggered grid layout
 */
@Composable
fun StaggeredVerticalGrid(
    modifier: Modifier = Modifier,
    spacing: Float,
    content: @Composable () -> Unit
) {
    // Keying remember on spacing rebuilds the measure policy only when spacing changes, and reuses
    // it on other recompositions.
    val measurePolicy = remember(spacing) { StaggeredVerticalGridMeasurePolicy(spacing) }
    // All measuring and placing of the children is handed to the remembered policy.
    Layout(
        content = content,
        modifier = modifier,
        measurePolicy = measurePolicy
    )
}

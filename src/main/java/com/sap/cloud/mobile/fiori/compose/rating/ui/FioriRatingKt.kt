/*
 * Draws a five-star rating as an inline placeholder inside one BasicText, optionally followed by a
 * label in parentheses. FioriRating reserves a placeholder sized from the icon size and fills it
 * with FioriRatingInlineContent, which delegates to RatingInlineContent. Layout overflow is
 * written back into remembered state, so the next composition moves the label onto its own line.
 * Accessibility comes from one merged description on the outer Row.
 */
package com.sap.cloud.mobile.fiori.compose.rating.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import java.util.UUID
import theme.RatingColors

@Composable
fun FioriRating(
    modifier: Modifier = Modifier.wrapContentWidth().wrapContentHeight()
        .padding(vertical = with(LocalDensity.current) { 1.sp.toDp() }),
    rating: Rating, label: String? = null,
    maxLines: Int = Int.MAX_VALUE,
    iconSize: TextUnit = FioriRatingDefaults.IconSize,
    icons: RatingIcons = RatingIcons(),
    colors: RatingColors = FioriRatingDefaults.colors(),
    textStyle: TextStyle = FioriRatingDefaults.textStyle()
) {
    // Set once the text overflows, so the label moves below the rating icons
    var labelOnNewLine by remember(label) { mutableStateOf(false) }
    val ratingDescription = rating.contentDescription()
    // Merging descendants here makes screen readers announce the rating and the label together as
    // one node, with the label in parentheses after the rating description.
    Row(modifier = modifier.semantics(mergeDescendants = true) {
        contentDescription = if (label != null) "$ratingDescription ($label)" else ratingDescription
    }) {
        Row(modifier = Modifier.wrapContentWidth().wrapContentHeight()) {
            val density = LocalDensity.current
            val iconSizeDp = with(density) { iconSize.toDp() }
            // A new random id is made on each composition. It only has to match between the inline
            // marker in the text and the inlineContent map key, and both are built in this same
            // pass.
            val inlineContentId = UUID.randomUUID().toString()
            val text = buildAnnotatedString {
                // "[rating]" is only alternate text for the placeholder, and it is never announced
                // because the BasicText clears its semantics.
                appendInlineContent(inlineContentId, "[rating]")
                if (label != null) {
                    // Once overflow has been seen, the label starts on a new line instead of
                    // following the stars.
                    if (labelOnNewLine) append("\r\n")
                    append("($label)")
                }
            }
            // Placeholder takes TextUnits, so dp values go back to sp. The height is one icon. The
            // width below, for 24dp icons, is 5*24 + 4*2 = 128dp, or 132dp with a label.
            val placeholderHeight = with(density) { iconSizeDp.toSp() }
            // Five icons, four gaps between them and, with a label, a gap before it
            val placeholderWidth = with(density) {
                (iconSizeDp * 5 + 2.dp * 4 + (if (label == null) 0.dp else 4.dp)).toSp()
            }
            val inlineContent = mapOf(
                inlineContentId to
                    InlineTextContent(
                        Placeholder(placeholderWidth, placeholderHeight, PlaceholderVerticalAlign.Center),
                    ) {
                        FioriRatingInlineContent(
                            rating = rating, icons = icons, colors = colors,
                            iconSize = iconSizeDp, label = label
                        )
                    }
            )
            // The font size equals the icon size, so label lines match the star height. Any visual
            // overflow sets labelOnNewLine and triggers the line break. It then stays true until
            // label changes, because the remember is keyed on label.
            BasicText(
                modifier = Modifier.align(Alignment.CenterVertically).wrapContentWidth()
                    .clearAndSetSemantics { },
                text = text,
                style = textStyle.copy(color = colors.labelColor, fontSize = iconSize),
                onTextLayout = { if (it.hasVisualOverflow) labelOnNewLine = true },
                overflow = TextOverflow.Ellipsis,
                maxLines = maxLines,
                inlineContent = inlineContent
            )
        }
    }
}

/**
 * A FioriRating use case with rating value set to [Rating.ONE_HALF] and no icons or label value given (default values are used)
 */
@Composable
fun RatingWithLabel() {
    // Uses the default icons, colors and text style, and no label.
    FioriRating(rating = Rating.ONE_HALF)
}

/**
 * A FioriRating use case with rating value set to [Rating.ONE_HALF] and specific icons tint colors.
 */
@Composable
fun RatingWithTint() {
    val rating = Rating.ONE_HALF
    val fullIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_star_full_24px, tint = Color.Yellow)
    val halfIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_rate_half_full_24px, tint = Color.Gray)
    val emptyIcon =
        FioriIcon(resId = com.sap.cloud.mobile.fiori.compose.common.R.drawable.fiori_star_empty_24px, tint = Color.Green)
    // Each icon carries its own tint, which RatingInlineContent uses instead of the star color
    // from colors.
    val icons = RatingIcons(fullIcon, halfIcon, emptyIcon)

    FioriRating(rating = rating, icons = icons)
}

/** The row of stars of [rating], [iconSize] each, tinted with the rating's star color. */
@Composable
internal fun FioriRatingInlineContent(
    rating: Rating,
    icons: RatingIcons,
    colors: RatingColors,
    iconSize: Dp,
    label: String?,
) {
    // Builds a RatingInlineContent and invokes it in place. invoke ignores its String argument, so
    // an empty string is passed.
    RatingInlineContent(rating, icons, rememberUpdatedState(colors.starColor), iconSize, label)("")
}

package com.sap.cloud.mobile.fiori.compose.tag.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.button.ui.ButtonTextStyle
import com.sap.cloud.mobile.fiori.compose.skeleton.fioriSkeletonGrayedTextAnimated
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import tags.CardTag

/**
 * Displays the tags in a single row that fills the available width.
 *
 * @param modifier Custom modifier for the row.
 * @param tags Tags to be displayed.
 * @param shape Shape of each tag.
 * @param textStyle Text style of the tag labels.
 * @param styles Spacing, padding and accessibility settings of the tags.
 */
@Composable
fun FioriTagsRow(
    modifier: Modifier,
    tags: List<CardTag>,
    shape: Shape = RoundedCornerShape(TagCornerRadius),
    textStyle: ButtonTextStyle = ButtonTextStyle(FioriTheme.typography.labelSmall),
    styles: TagDimens
) {
    val maxTagHeight = mutableStateOf(0.dp)
    // The row always requests the full available width, and the caller's modifier is chained after
    // that.
    Row(
        modifier = Modifier.fillMaxWidth().then(modifier),
        horizontalArrangement = Arrangement.spacedBy(styles.horizontalSpacing),
        verticalAlignment = Alignment.Top
    ) {
        TagsItems(tags, shape, styles, textStyle, maxTagHeight)
    }
}

/**
 * Displays the tags in rows that wrap onto new lines when the width is exceeded.
 *
 * @param modifier Custom modifier for the tag rows.
 * @param tags Tags to be displayed.
 * @param shape Shape of each tag.
 * @param textStyle Text style of the tag labels.
 * @param styles Spacing, padding and accessibility settings of the tags.
 * @param maxTagHeight State updated with the height of the laid out tag labels.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FioriTagsRow(
    modifier: Modifier = Modifier,
    tags: List<CardTag>,
    shape: Shape = RoundedCornerShape(TagCornerRadius),
    textStyle: ButtonTextStyle = ButtonTextStyle(FioriTheme.typography.labelSmall),
    styles: TagDimens,
    maxTagHeight: MutableState<Dp> = mutableStateOf(0.dp)
) {
    // Unlike the single-row overload, this one takes maxTagHeight from the caller, so the caller
    // can read the tallest label height after layout.
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(styles.horizontalSpacing),
        verticalArrangement = Arrangement.spacedBy(styles.verticalSpacing, Alignment.Top)
    ) {
        TagsItems(tags, shape, styles, textStyle, maxTagHeight)
    }
}

/**
 * Emits one tag per entry, in list order, into the enclosing Row or FlowRow. An empty list emits
 * nothing.
 */
@Composable
fun TagsItems(
    tags: List<CardTag>,
    shape: Shape,
    styles: TagDimens,
    textStyle: ButtonTextStyle,
    maxTagHeight: MutableState<Dp>
) {
    for (tag in tags) {
        // Tags without explicit colors fall back to the colors of their tag color
        val buttonColors = if (tag.colors != Pair(Color.Unspecified, Color.Unspecified)) {
            tag.colors
        } else {
            Pair(tag.tagColor.palette.contentColor(), tag.tagColor.palette.backgroundColor())
        }
        // Clipping comes before the skeleton modifier, so whatever that modifier draws stays inside
        // the tag shape.
        Row(
            modifier = Modifier
                .wrapContentWidth()
                .clip(shape)
                .fioriSkeletonGrayedTextAnimated(1)
        ) {
            // Only tags with a transparent or unspecified background get a visible border
            val borderWidth = if (buttonColors.second == Color.Transparent ||
                buttonColors.second == Color.Unspecified
            ) {
                TagBorderWidth
            } else {
                (-1).dp
            }
            // The background is applied before the padding, so it also covers the horizontal
            // padding. heightIn and wrapContentHeight together keep each tag at least minHeight
            // tall with the label centered vertically.
            Box(
                modifier = Modifier
                    .border(borderWidth, buttonColors.first, shape)
                    .clip(shape)
                    .background(buttonColors.second)
                    .padding(horizontal = styles.horizontalPadding)
                    .heightIn(min = styles.minHeight)
                    .wrapContentHeight(Alignment.CenterVertically)
            ) {
                var textModifier: Modifier = Modifier
                // When semanticsEnabled is false, the label's semantics are cleared, so
                // accessibility services do not read the tag text.
                if (!rememberUpdatedState(styles.semanticsEnabled).value) {
                    textModifier = textModifier.clearAndSetSemantics {}
                }
                val density = LocalDensity.current
                // The layout callback only ever raises maxTagHeight, so the state holds the
                // tallest label laid out across all tags and never shrinks when tags change or get
                // shorter. It is remembered per state object, so the same lambda is reused until a
                // different state is passed.
                Text(
                    text = tag.text,
                    modifier = textModifier,
                    color = buttonColors.first,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    onTextLayout = remember(maxTagHeight, density) {
                        { layoutResult: TextLayoutResult ->
                            maxTagHeight.value =
                                maxOf(maxTagHeight.value, with(density) { layoutResult.size.height.toDp() })
                        }
                    },
                    style = textStyle.textStyle
                )
            }
        }
    }
}

val TagCornerRadius = 34.dp
val TagBorderWidth = 1.dp

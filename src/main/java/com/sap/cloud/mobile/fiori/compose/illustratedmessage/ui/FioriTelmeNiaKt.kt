/*
 * Renders an illustrated message: an optional picture, a headline, an optional description and up
 * to two action buttons, arranged either as a vertical stack or with the picture beside the text.
 * FioriTelmeNia first measures the buttons off-screen in a SubcomposeLayout. It then chooses
 * vertical or horizontal placement, from the requested placement or from adaptive rules on font
 * scale, illustration size and text length, and passes the data, style, illustration size and
 * measured button widths down. Each layout records the pixel width of its content block in
 * remembered state, and ButtonLayout compares that width with the summed button widths to put the
 * buttons in a row or in an equal-width column. Widths written during layout reach composition
 * only on a later recomposition, so the button arrangement can change after the first frame.
 */
package com.sap.cloud.mobile.fiori.compose.illustratedmessage.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.layout.onSizeChanged
import button.ButtonConfig
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import androidx.compose.ui.unit.sp
import androidx.compose.ui.res.painterResource
import com.sap.cloud.mobile.fiori.compose.common.isCompact
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.imagePainter
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustratedMessagePlacement
import com.sap.cloud.mobile.fiori.compose.illustratedmessage.model.IllustrationSize
import com.sap.cloud.mobile.fiori.compose.theme.themeColors
import app.telmenia.FioriTelmeNiaData

/**
 * Fiori TelmeNia Composable component.
 *
 * This component displays a message with an illustration in either horizontal or vertical alignment,
 * optionally including action buttons. It supports customizable sizing, styling, and layout configurations.
 *
 * @param data The [FioriTelmeNiaData] that provides the content of the illustrated message.
 * @param modifier The modifier to be applied to the illustrated message.
 * @param style The [TelmeNiaStyle] to style different elements of the illustrated message.
 *
 * @throws NullPointerException if the [data] is null.
 */

@Composable
fun FioriTelmeNia(
    data: FioriTelmeNiaData,
    modifier: Modifier = Modifier,
    style: TelmeNiaStyle = TelmeNiaStyle(
        themeColors().primaryTextColor,
        themeColors().headlineTextStyle,
        themeColors().headlineLarge,
        24.sp,
        themeColors().secondaryTextColor,
        themeColors().bodyTextStyle,
        themeColors().bodyLarge,
        20.sp
    ),
) {
    // Illustration width and height for the requested size
    val taggedIllustrationSize = TaggedIllustrationSize(
        when (data.illustrationSize.ordinal) {
            // The branch is picked by ordinal, so it follows the declaration order of the
            // illustration-size enum: ordinal 0 maps to the extra-small constant and 4 to the
            // extra-large one. Reordering or extending that enum changes which constant is used or
            // reaches the throwing else branch.
            0 -> TelmeNiaExtraSmallSize
            1 -> TelmeNiaSmallSize
            2 -> TelmeNiaMediumSize
            3 -> TelmeNiaLargeSize
            4 -> TelmeNiaExtraLargeSize
            else -> throw NoWhenBranchMatchedException()
        }
    )

    // Holds the latest data in remembered state. The comparison below writes the new argument in
    // during composition, so every read of currentData.value later in this call sees the data
    // passed on this call.
    val currentData = remember { mutableStateOf(data) }
    if (currentData.value != data) {
        currentData.value = data
    }
    // Button widths handed to the layouts. They start at 0.dp, so the first composition sees
    // zero-width buttons until the SubcomposeLayout below has measured them.
    val buttonWidth = remember { mutableStateOf(0.dp) }
    val button2Width = remember { mutableStateOf(0.dp) }

    // Measure both buttons to learn their widths
    val measuredData = currentData.value
    // Density is captured here because the measure lambda below converts pixel widths to dp with
    // it.
    val density = LocalDensity.current
    val measuredButtonWidth = remember { mutableStateOf(0.dp) }
    val measuredButton2Width = remember { mutableStateOf(0.dp) }
    val buttonContent = measuredData.buttonContent
    val button2Content = measuredData.button2Content
    // Each present button is composed into its own slot ("button", "button2") and measured with
    // the incoming constraints, keeping the widest placeable. A null button content gives 0. For
    // example, a 180 px button at density 2.0 is stored as 90.dp. The block reports a 0 by 0 size,
    // so it takes no space in the parent.
    SubcomposeLayout { constraints ->
        val primaryWidth = buttonContent?.let { content ->
            subcompose("button") {
                // No onClick is passed, so the default no-op is used. This copy exists only to be
                // measured and is never placed.
                ButtonForTelmeNia(
                    buttonContent = content,
                    buttonType = style.buttonType().value,
                    enabled = measuredData.buttonEnabled
                )
            }.maxOfOrNull { it.measure(constraints).width }
        } ?: 0
        // A distinct slot key lets the secondary button be subcomposed in the same measure pass as
        // the primary one without reusing its slot.
        val secondaryWidth = button2Content?.let { content ->
            subcompose("button2") {
                ButtonForTelmeNia(
                    buttonContent = content,
                    buttonType = style.button2Type().value,
                    enabled = measuredData.button2Enabled
                )
            }.maxOfOrNull { it.measure(constraints).width }
        } ?: 0
        // The writes go to remembered state from inside the layout phase. Compose reads them back
        // in composition on the next pass.
        measuredButtonWidth.value = with(density) { primaryWidth.toDp() }
        measuredButton2Width.value = with(density) { secondaryWidth.toDp() }
        // The empty placement block places neither measured button, so nothing from this
        // subcomposition is drawn.
        layout(0, 0) {}
    }
    // This copies whatever the most recent layout pass stored. On the very first composition that
    // is still 0.dp for both buttons.
    buttonWidth.value = measuredButtonWidth.value
    button2Width.value = measuredButton2Width.value

    // Flag for determining if message should be laid out vertically
    var isVerticalLayout = currentData.value.placement == IllustratedMessagePlacement.VERTICAL
    // The adaptive switch runs only when isAdaptiveLayout is set, the window is compact and the
    // placement is not already vertical. Each rule below is ORed into stack, so any single match
    // forces the vertical layout.
    if (currentData.value.isAdaptiveLayout && isCompact() && !isVerticalLayout) {
        // Switch to the vertical layout for large font scales, large illustrations or long texts
        val adaptiveData = currentData.value
        // Only fontScale is read from the configuration. It is converted to Double so the
        // comparisons below use the same type as their literals.
        val fontScale = LocalConfiguration.current.fontScale.toDouble()
        val size = adaptiveData.illustrationSize
        // Size rules compare ordinals, so "ordinal > 2" means the fourth or fifth declared size.
        // For example, fontScale 1.2 with a size of ordinal 3 makes this rule true, and the
        // message is stacked whatever the other rules give.
        var stack = fontScale > 1.15 && size.ordinal > 2
        stack = fontScale > 1.5 && size.ordinal > 1 || stack
        stack = fontScale > 1.7 && size.ordinal > 0 || stack
        // This is an exact equality test, so it matches only a font scale of precisely 2.0 and not
        // values above it.
        stack = fontScale == 2.0 || stack
        // Inside this branch the XL size always stacks, whatever the font scale or text length.
        stack = size == IllustrationSize.XL || stack
        stack = fontScale > 1.3 && adaptiveData.useLargeTextStyle && size.ordinal > 1 || stack
        val description = adaptiveData.description
        // The length counts headline characters plus description characters, and the description
        // counts only when it is not null or blank. The joining ", " is not counted. For example,
        // a 100-character headline with a 40-character description gives 140.
        val textLength = adaptiveData.headline.length + if (!description.isNullOrBlank()) description.length else 0
        stack = fontScale > 1.3 && textLength > 130 || stack
        // Worked case: fontScale 1.2, a size of ordinal 2 and a textLength of 140 fail every
        // earlier rule but make this one true (1.2 > 1.15, 2 > 1, 140 > 130).
        stack = fontScale > 1.15 && size.ordinal > 1 && textLength > 130 || stack
        stack = fontScale > 1.0 && size.ordinal > 2 && textLength > 130 || stack
        stack = fontScale > 1.0 && size.ordinal > 3 && textLength > 75 || stack
        // The last rule is folded in and the combined result replaces isVerticalLayout. This is
        // the only place where adaptive rules can turn a horizontal placement into a vertical one.
        isVerticalLayout = fontScale > 0.8 && size.ordinal > 2 && textLength > 130 || stack
    }

    // The same measured widths go to both branches. Only the outer arrangement differs.
    if (isVerticalLayout) {
        FioriTelmeNiaVertical(
            data = currentData.value,
            modifier = modifier,
            taggedIllustrationSize = taggedIllustrationSize,
            style = style,
            taggedButtonSizes = Pair(buttonWidth.value, button2Width.value)
        )
    } else {
        // Horizontal layout

        FioriTelmeNiaHorizontal(
            data = currentData.value,
            modifier = modifier,
            taggedIllustrationSize = taggedIllustrationSize,
            style = style,
            taggedButtonSizes = Pair(buttonWidth.value, button2Width.value)
        )
    }
}

/**
 * Chooses where the buttons sit in the side-by-side layout. When isVerticalButtonLayout is false
 * they go under the picture and text row; otherwise they go inside the text column, to the right
 * of the picture.
 */
@Composable
fun FioriTelmeNiaHorizontal(
    data: FioriTelmeNiaData,
    modifier: Modifier,
    taggedIllustrationSize: TaggedIllustrationSize,
    style: TelmeNiaStyle,
    taggedButtonSizes: Pair<Dp, Dp>
) {
    // Even on this row-buttons path, ButtonLayout still stacks the buttons when their combined
    // width exceeds the measured row width.
    if (!data.isVerticalButtonLayout) {
        // Horizontal layout with buttons in a row
        HorizontalLayoutWithButtonHorizontalLayout(
            data = data,
            modifier = modifier,
            taggedIllustrationSize = taggedIllustrationSize,
            style = style,
            taggedButtonSizes = taggedButtonSizes
        )
    } else {
        // Horizontal layout with buttons in a column
        HorizontalLayoutWithButtonVerticalLayout(
            data = data,
            modifier = modifier,
            taggedIllustrationSize = taggedIllustrationSize,
            style = style,
            taggedButtonSizes = taggedButtonSizes
        )
    }
}

/**
 * Stacks the picture, text block and buttons in one centered column.
 */
@Composable
fun FioriTelmeNiaVertical(
    data: FioriTelmeNiaData,
    modifier: Modifier,
    taggedIllustrationSize: TaggedIllustrationSize,
    style: TelmeNiaStyle,
    taggedButtonSizes: Pair<Dp, Dp>
) {
    // This width is taken from onGloballyPositioned, which sits after the outer 16.dp padding. It
    // is therefore the inner width of the whole column in pixels, and ButtonLayout uses it as the
    // available width.
    val measuredWidth = remember { mutableIntStateOf(0) }
    // Vertical layout with buttons in column
    Column(
        modifier = Modifier.padding(16.dp).onGloballyPositioned { measuredWidth.intValue = it.size.width }
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The illustration size is a pixel pair, first the width and second the height, converted
        // to dp below with the current density.
        val illustrationSize = taggedIllustrationSize.pixels().value
        data.image?.let { image ->
            val density = LocalDensity.current
            val imageWidth = with(density) { illustrationSize.first.toDp() }
            val imageHeight = with(density) { illustrationSize.second.toDp() }
            // In this layout every image type goes through imagePainter. The picture's semantics
            // are cleared so accessibility services skip it. The bottom padding is applied inside
            // the fixed height.
            Image(
                painter = imagePainter(image),
                contentDescription = null,
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight)
                    .padding(bottom = 16.dp)
                    .testTag("IMAGE")
                    .clearAndSetSemantics {}
            )
        }

        // Text block + Button block
        val descriptionText = if (!data.description.isNullOrBlank()) "${data.headline}, ${data.description}" else data.headline
        // clearAndSetSemantics replaces the semantics of both texts with one content description,
        // so a screen reader reads the block as a single node. For example, headline "No results"
        // with description "Try again" is read as "No results, Try again".
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { contentDescription = descriptionText },
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The text alignment enum is also mapped by ordinal: 0 to Start, 1 to Center and 2 to
            // End. The same alignment is applied to the headline and the description.
            val textAlign = when (data.textAlignment.ordinal) {
                0 -> TextAlign.Start
                1 -> TextAlign.Center
                2 -> TextAlign.End
                else -> throw NoWhenBranchMatchedException()
            }
            // useLargeTextStyle switches both the headline and the description between the large
            // and regular text styles taken from the style object.
            Text(
                text = data.headline,
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth()
                    .testTag("HEADLINE")
                    .semantics { heading() },
                color = style.headlineColor().value,
                textAlign = textAlign,
                lineHeight = style.headlineLineHeight().value,
                overflow = TextOverflow.Ellipsis,
                style = if (data.useLargeTextStyle) style.largeHeadlineTextStyle().value else style.headlineTextStyle().value
            )
            val description = data.description
            // The description is shown under the same not-null-and-not-blank rule that governs the
            // text length and the content description.
            if (!description.isNullOrBlank()) {
                Text(
                    text = description,
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 4.dp)
                        .testTag("DESCRIPTION")
                        .semantics { },
                    color = style.descriptionColor().value,
                    textAlign = textAlign,
                    lineHeight = style.descriptionLineHeight().value,
                    overflow = TextOverflow.Ellipsis,
                    style = if (data.useLargeTextStyle) style.largeDescriptionTextStyle().value else style.descriptionTextStyle().value
                )
            }
        }
        // The available width is the column width recorded above. Before the first positioning it
        // is 0.dp, so with both buttons present totalWidthNeeded is at least 12.dp and exceeds it,
        // and the buttons start out stacked.
        ButtonLayout(
            buttonSizes = taggedButtonSizes,
            textBlockWidth = with(LocalDensity.current) { measuredWidth.intValue.toDp() },
            data = data,
            style = style,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Places the picture and the text side by side in a centered row, with the buttons underneath.
 */
@Composable
fun HorizontalLayoutWithButtonHorizontalLayout(
    data: FioriTelmeNiaData,
    modifier: Modifier,
    taggedIllustrationSize: TaggedIllustrationSize,
    style: TelmeNiaStyle,
    taggedButtonSizes: Pair<Dp, Dp>
) {
    // Records the pixel width of the picture-and-text row, so the buttons are compared against the
    // picture plus the text together.
    val measuredWidth = remember { mutableIntStateOf(0) }
    Column(
        modifier = Modifier
            .padding(16.dp)
            .then(modifier),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Illustration beside the text block
        Row(
            modifier = Modifier.onSizeChanged { measuredWidth.intValue = it.width }.onGloballyPositioned {
                // onSizeChanged and onGloballyPositioned both store the same row width, so either
                // callback keeps the value current.
                measuredWidth.intValue = it.size.width
            },
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            data.image?.let { image ->
                val illustrationSize = taggedIllustrationSize.pixels().value
                val density = LocalDensity.current
                val imageWidth = with(density) { illustrationSize.first.toDp() }
                val imageHeight = with(density) { illustrationSize.second.toDp() }
                // The painter is chosen by image type ordinal. 0 loads a resource id, 1 uses
                // imagePainter, 3 loads image.url through Coil's async painter and 4 invokes the
                // supplied painter lambda. Any other ordinal throws IllegalArgumentException. The
                // !! operators throw when the field needed by the chosen type is null.
                val painter = when (image.type.ordinal) {
                    0 -> painterResource(image.resourceId!!)
                    1 -> imagePainter(image)
                    3 -> rememberAsyncImagePainter(
                        ImageRequest.Builder(LocalContext.current).data(image.url).build()
                    )
                    4 -> image.painter!!()
                    else -> throw IllegalArgumentException("Unknown image type")
                }
                Image(
                    painter = painter,
                    contentDescription = null,
                    modifier = Modifier
                        .width(imageWidth)
                        .height(imageHeight)
                        .testTag("IMAGE")
                        .clearAndSetSemantics {}
                )
            }
            // This 16.dp spacer is emitted even when data.image is null.
            Spacer(Modifier.width(16.dp))

            // Text block
            val textAlign = when (data.textAlignment.ordinal) {
                0 -> TextAlign.Start
                1 -> TextAlign.Center
                2 -> TextAlign.End
                else -> throw NoWhenBranchMatchedException()
            }
            val descriptionText = if (!data.description.isNullOrBlank()) "${data.headline}, ${data.description}" else data.headline
            // The text column gets one merged content description, built with the same "headline,
            // description" rule used by the vertical layout.
            Column(
                modifier = Modifier.clearAndSetSemantics { contentDescription = descriptionText }
            ) {
                Text(
                    text = data.headline,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .testTag("HEADLINE")
                        .semantics { heading() },
                    color = style.headlineColor().value,
                    textAlign = textAlign,
                    lineHeight = style.headlineLineHeight().value,
                    overflow = TextOverflow.Ellipsis,
                    style = if (data.useLargeTextStyle) style.largeHeadlineTextStyle().value else style.headlineTextStyle().value
                )
                val description = data.description
                if (!description.isNullOrBlank()) {
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .testTag("DESCRIPTION")
                            .semantics { },
                        color = style.descriptionColor().value,
                        textAlign = textAlign,
                        lineHeight = style.descriptionLineHeight().value,
                        overflow = TextOverflow.Ellipsis,
                        style = if (data.useLargeTextStyle) style.largeDescriptionTextStyle().value else style.descriptionTextStyle().value
                    )
                }
            }
        }
        // The buttons sit below the row and are measured against the row's recorded width, not
        // against the text alone.
        ButtonLayout(
            buttonSizes = taggedButtonSizes,
            textBlockWidth = with(LocalDensity.current) { measuredWidth.intValue.toDp() },
            data = data,
            style = style,
            modifier = Modifier.padding(top = 16.dp)
        )
    }
}

/**
 * Puts the picture on the left and a text column on the right, with the buttons placed inside that
 * column under the text.
 */
@Composable
fun HorizontalLayoutWithButtonVerticalLayout(
    data: FioriTelmeNiaData,
    modifier: Modifier,
    taggedIllustrationSize: TaggedIllustrationSize,
    style: TelmeNiaStyle,
    taggedButtonSizes: Pair<Dp, Dp>
) {
    val measuredWidth = remember { mutableIntStateOf(0) }
    val measuredStart = remember { mutableFloatStateOf(0f) }
    Row(
        modifier = Modifier
            .padding(16.dp)
            .then(modifier),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        data.image?.let { image ->
            val illustrationSize = taggedIllustrationSize.pixels().value
            val density = LocalDensity.current
            val imageWidth = with(density) { illustrationSize.first.toDp() }
            val imageHeight = with(density) { illustrationSize.second.toDp() }
            val painter = when (image.type.ordinal) {
                0 -> painterResource(image.resourceId!!)
                1 -> imagePainter(image)
                3 -> rememberAsyncImagePainter(
                    ImageRequest.Builder(LocalContext.current).data(image.url).build()
                )
                4 -> image.painter!!()
                else -> throw IllegalArgumentException("Unknown image type")
            }
            Image(
                painter = painter,
                contentDescription = null,
                modifier = Modifier
                    .width(imageWidth)
                    .height(imageHeight)
                    .testTag("IMAGE")
                    .clearAndSetSemantics {}
                    .align(Alignment.CenterVertically)
            )
        }

        // weight(1f, fill = false) lets the text column use at most the width that the picture
        // leaves. It does not force the column to fill that width, so short text keeps the row
        // compact. The start padding separates the column from the picture.
        Column(
            modifier = Modifier
                .weight(1f, fill = false)
                .align(Alignment.CenterVertically)
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.Center
        ) {
            val textAlign = when (data.textAlignment.ordinal) {
                0 -> TextAlign.Start
                1 -> TextAlign.Center
                2 -> TextAlign.End
                else -> throw NoWhenBranchMatchedException()
            }
            val descriptionText = if (!data.description.isNullOrBlank()) "${data.headline}, ${data.description}" else data.headline
            // The recorded width is the width of the text block only, so the buttons stack when
            // they are wider than the text above them.
            Column(
                modifier = Modifier.clearAndSetSemantics { contentDescription = descriptionText }.onSizeChanged {
                        measuredWidth.intValue = it.width
                    }
                .onGloballyPositioned {
                    measuredWidth.intValue = it.size.width
                    measuredStart.floatValue = it.positionInRoot().x
                },
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = data.headline,
                    modifier = Modifier
                        .wrapContentHeight()
                        .fillMaxWidth()
                        .testTag("HEADLINE")
                        .semantics { heading() },
                    color = style.headlineColor().value,
                    textAlign = textAlign,
                    lineHeight = style.headlineLineHeight().value,
                    overflow = TextOverflow.Ellipsis,
                    style = if (data.useLargeTextStyle) style.largeHeadlineTextStyle().value else style.headlineTextStyle().value
                )
                val description = data.description
                if (!description.isNullOrBlank()) {
                    Text(
                        text = description,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 4.dp)
                            .testTag("DESCRIPTION")
                            .semantics { },
                        color = style.descriptionColor().value,
                        textAlign = textAlign,
                        lineHeight = style.descriptionLineHeight().value,
                        overflow = TextOverflow.Ellipsis,
                        style = if (data.useLargeTextStyle) style.largeDescriptionTextStyle().value else style.descriptionTextStyle().value
                    )
                }
            }

            //  Button section
            ButtonLayout(
                buttonSizes = taggedButtonSizes,
                textBlockWidth = with(LocalDensity.current) { measuredWidth.intValue.toDp() },
                data = data,
                style = style,
                modifier = Modifier.padding(top = 16.dp)
            )
        }
    }
}

/**
 * Arranges whichever of the two buttons are present. With both present, they are stacked when
 * isVerticalButtonLayout is set or when their combined width does not fit textBlockWidth;
 * otherwise they go in a row.
 */
@Composable
fun ButtonLayout(
    buttonSizes: Pair<Dp, Dp>,
    textBlockWidth: Dp,
    data: FioriTelmeNiaData,
    style: TelmeNiaStyle,
    modifier: Modifier
) {
    // Density is used only to compare the two widths in pixels before converting the larger one
    // back to dp.
    val density = LocalDensity.current
    val primaryButton = data.buttonContent
    val secondaryButton = data.button2Content
    // This sum covers the two measured button widths plus the 12.dp spacer placed between them in
    // the Row.
    val totalWidthNeeded = buttonSizes.first + buttonSizes.second + 12.dp
    // Stacked buttons share the width of the wider one
    val equalButtonWidth = with(density) {
        // Worked case: buttons of 90.dp and 120.dp give an equal width of 120.dp. Their row needs
        // 90 + 120 + 12 = 222.dp, so a 200.dp text block stacks them at 120.dp each.
        maxOf(buttonSizes.first.toPx(), buttonSizes.second.toPx()).toDp()
    }
    // The button alignment ordinal yields a pair: the alignment used by the column variants and
    // the arrangement used by the row variant. Ordinals 0, 1 and 2 mean start, center and end.
    val (horizontalAlignment, horizontalArrangement) = when (data.buttonAlignment.ordinal) {
        0 -> Alignment.Start to Arrangement.Start
        1 -> Alignment.CenterHorizontally to Arrangement.Center
        2 -> Alignment.End to Arrangement.End
        else -> throw NoWhenBranchMatchedException()
    }

    // Decide on button layout
    val useVerticalButtonLayout = data.isVerticalButtonLayout || totalWidthNeeded > textBlockWidth

    // Both primary and secondary buttons are displayed in the TelmeNia
    if (primaryButton != null && secondaryButton != null) {
        // Both variants emit the secondary button before the primary one, so the primary button
        // ends up last: rightmost in a left-to-right row and at the bottom of a column.
        if (useVerticalButtonLayout) {
            // Vertical layout: buttons in a column
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("BUTTON_LAYOUT")
                    .then(modifier),
                horizontalAlignment = horizontalAlignment
            ) {
                EqualWidthButtons(equalButtonWidth, data, style)
            }
        } else {
            // Horizontal layout: buttons in a Row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("BUTTON_LAYOUT")
                    .then(modifier),
                horizontalArrangement = horizontalArrangement
            ) {
                // A null click handler falls back to an empty lambda, so the button stays enabled
                // or disabled only according to button2Enabled.
                ButtonForTelmeNia(
                    buttonContent = secondaryButton,
                    modifier = Modifier.testTag("ACTION_BUTTON2"),
                    onClick = data.button2OnClick ?: {},
                    buttonType = style.button2Type().value,
                    enabled = data.button2Enabled
                )
                // This 12.dp gap is the same 12.dp that is added into totalWidthNeeded, so the fit
                // test matches what the row actually draws.
                Spacer(Modifier.width(12.dp))
                ButtonForTelmeNia(
                    buttonContent = primaryButton,
                    modifier = Modifier.testTag("ACTION_BUTTON"),
                    onClick = data.buttonOnClick ?: {},
                    buttonType = style.buttonType().value,
                    enabled = data.buttonEnabled
                )
            }
        }
    } else if (primaryButton != null) {
        // Only the primary button is present
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            horizontalAlignment = horizontalAlignment
        ) {
            // With a single button, useVerticalButtonLayout is not consulted. The button is only
            // aligned inside a full-width column, and this column has no BUTTON_LAYOUT test tag.
            ButtonForTelmeNia(
                buttonContent = primaryButton,
                modifier = Modifier.testTag("ACTION_BUTTON"),
                onClick = data.buttonOnClick ?: {},
                buttonType = style.buttonType().value,
                enabled = data.buttonEnabled
            )
        }
    } else if (secondaryButton != null) {
        // Only the secondary button is present
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .then(modifier),
            horizontalAlignment = horizontalAlignment
        ) {
            ButtonForTelmeNia(
                buttonContent = secondaryButton,
                modifier = Modifier.testTag("ACTION_BUTTON2"),
                onClick = data.button2OnClick ?: {},
                buttonType = style.button2Type().value,
                enabled = data.button2Enabled
            )
        }
    }
}

/**
 * Emits the two buttons, secondary first, directly into the caller's Column at one shared width,
 * with a 12.dp gap between them. It relies on both button contents being non-null, which
 * ButtonLayout checks before calling it.
 */
@Composable
fun EqualWidthButtons(
  width: Dp,
  data: FioriTelmeNiaData,
  style: TelmeNiaStyle
) {
    // The !! below throws if button2Content is null. The only call site reaches here only after
    // checking that both contents are non-null.
    val secondaryButton = data.button2Content
    ButtonForTelmeNia(
        buttonContent = secondaryButton!!,
        modifier = Modifier.width(width).testTag("ACTION_BUTTON2"), // Set width for secondary button
        onClick = data.button2OnClick ?: {},
        buttonType = style.button2Type().value,
        enabled = data.button2Enabled
    )

    // This vertical gap mirrors the 12.dp horizontal gap used in the row variant.
    Spacer(Modifier.height(12.dp))
    val primaryButton = data.buttonContent
    ButtonForTelmeNia(
        buttonContent = primaryButton!!,
        modifier = Modifier.width(width).testTag("ACTION_BUTTON"), // Set width for primary button
        onClick = data.buttonOnClick ?: {},
        buttonType = style.buttonType().value,
        enabled = data.buttonEnabled
    )
}

/**
 * Maps a button type to one concrete Fiori button composable, forwarding the config, click
 * handler, enabled flag and modifier unchanged. This is also used for the off-screen measuring
 * copies.
 */
@Composable
fun ButtonForTelmeNia(
    buttonContent: ButtonConfig,
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    buttonType: TelmeNiaButtonType,
    enabled: Boolean
) {
    // Dispatch is by ordinal: 0 renders a filled button, 1 a tonal button and 2 a text button. Any
    // other ordinal emits nothing, so such a button would measure as width 0 in the
    // SubcomposeLayout.
    when (buttonType.ordinal) {
        0 -> {
            com.sap.cloud.mobile.fiori.compose.button.ui.FilledButton(
                buttonConfig = buttonContent,
                onClick = onClick,
                enabled = enabled,
                modifier = modifier
            )
        }
        1 -> {
            com.sap.cloud.mobile.fiori.compose.button.ui.TonalButton(
                buttonConfig = buttonContent,
                onClick = onClick,
                enabled = enabled,
                modifier = modifier
            )
        }
        2 -> {
            com.sap.cloud.mobile.fiori.compose.button.ui.TextButton(
                buttonConfig = buttonContent,
                onClick = onClick,
                enabled = enabled,
                modifier = modifier
            )
        }
        else -> {}
    }
}

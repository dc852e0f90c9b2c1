/*
 * Renders two KPI widgets in Jetpack Compose. The numeric KPI shows an optional icon or trend
 * triangle, then prefix, value and suffix text, with an optional label underneath. The progress
 * KPI draws a circular indicator around caller-supplied content, with an optional caption below
 * it. FioriNumericKpi lays out the outer column and hands the text to KpiString and
 * KpiLabelString, passing along the colors, text styles and dimensions it received; by default
 * those come from kpiColors, textStylesForSize and dimensionsForSize, the latter two keyed on
 * data.size. For accessibility, the outer column merges its descendants under one description
 * built by accessibilityText, while each inner text marks itself invisibleToUser, which is the
 * experimental API this file opts into.
 */
@file:OptIn(ExperimentalComposeUiApi::class)

package com.sap.cloud.mobile.fiori.compose.kpi.ui

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TrendTriangleShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.sap.cloud.mobile.fiori.compose.avatar.ui.AvatarTextStyles
import com.sap.cloud.mobile.fiori.compose.common.FioriComposeCommon.Companion.iconPainter
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiAlignment
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiSize
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriNumericKpiTrendType
import com.sap.cloud.mobile.fiori.compose.kpi.model.FioriProgressViewKpiSize
import com.sap.cloud.mobile.fiori.compose.skeleton.LocalSkeletonLoading as LocalSkeletonLoadingState
import com.sap.cloud.mobile.fiori.compose.skeleton.skeletonPlaceholder
import com.sap.cloud.mobile.fiori.compose.skeleton.skeletonTextPlaceholder
import com.sap.cloud.mobile.fiori.compose.theme.FioriFonts
import com.sap.cloud.mobile.fiori.compose.theme.FioriTextSizes
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme
import com.sap.cloud.mobile.fiori.compose.kpi.ui.KpiTextStyleSet as EntityKeys
import kpicolors.AvatarColors
import kpi.FioriNumericKpiData

/**
 * Lays out a numeric KPI as a column: a bottom-aligned row holding the icon or trend marker plus
 * the value text, and below it an optional label row. The label's alignment sets both the column's
 * horizontalAlignment and the label row's arrangement, so the two stay in step.
 */
@Composable
fun FioriNumericKpi(
    data: FioriNumericKpiData,
    colors: AvatarColors = kpiColors(),
    textStyles: EntityKeys<TextStyle, TextStyle, TextStyle, TextStyle> = textStylesForSize(data.size),
    dimensions: NumericKpiDimensions = dimensionsForSize(data.size),
    modifier: Modifier = Modifier,
) {
    // Computed on every composition from the current data, so the merged description attached
    // below always matches what is drawn.
    val accessibilityLabel = accessibilityText(data)
    Log.d("FioriNumericKpi", accessibilityLabel)
    val label = data.label
    // Without a label the KPI is aligned to the end.
    val horizontalAlignment =
        if (label == null || label.alignment == FioriNumericKpiAlignment.END) {
            Alignment.End
        } else if (label.alignment == FioriNumericKpiAlignment.CENTER) {
            Alignment.CenterHorizontally
        } else {
            Alignment.Start
        }
    Column(
        modifier =
            modifier
                .then(
                    if (data.useIntrinsicSize) {
                        Modifier.width(IntrinsicSize.Min)
                    } else {
                        Modifier.wrapContentWidth()
                    },
                )
                .then(
                    Modifier
                        .semantics(mergeDescendants = true) { this.contentDescription = accessibilityLabel }
                        .skeletonPlaceholder(),
                ),
        horizontalAlignment = horizontalAlignment,
    ) {
        // The icon and the trend marker never appear together. When data.icon is set it wins, and
        // the trend is ignored even if present.
        Row(
            horizontalArrangement = Arrangement.spacedBy(2.dp),
            verticalAlignment = Alignment.Bottom,
        ) {
            val icon = data.icon
            val trend = data.trend
            if (icon != null) {
                Box(
                    modifier =
                        Modifier
                            .wrapContentSize(Alignment.BottomCenter)
                            .padding(bottom = dimensions.iconBottomPadding()),
                ) {
                    Icon(
                        painter = iconPainter(icon),
                        contentDescription = "",
                        tint = icon.tint ?: colors.iconColor(),
                        modifier =
                            Modifier
                                .size(dimensions.iconSize())
                                .testTag("KPI icon test tag")
                                .skeletonPlaceholder(),
                    )
                }
            } else if (trend != null) {
                // Trend colour by the ordinal of its semantic colour.
                val trendColor =
                    when (trend.color.ordinal) {
                        // Ordinals 0 to 4 map to negative, critical, positive, informative and
                        // neutral in that order; for example, ordinal 2 gives positiveColor. Any
                        // higher ordinal throws NoWhenBranchMatchedException, so a new semantic
                        // colour needs a branch here and in KpiLabelString.
                        0 -> colors.negativeColor().value
                        1 -> colors.criticalColor().value
                        2 -> colors.positiveColor().value
                        3 -> colors.informativeColor().value
                        4 -> colors.neutralColor().value
                        else -> throw NoWhenBranchMatchedException()
                    }
                Box(
                    modifier =
                        Modifier
                            .wrapContentSize(Alignment.BottomCenter)
                            .padding(bottom = dimensions.trendBottomPadding()),
                ) {
                    // The box is sized by trendWidth and trendHeight and clipped to a triangle
                    // shape chosen by trend.type before it is filled. Because the clip comes
                    // first, the rectangular background is painted only inside the triangle.
                    Box(
                        modifier =
                            Modifier
                                .size(dimensions.trendWidth(), dimensions.trendHeight())
                                .clip(if (trend.type == FioriNumericKpiTrendType.UP) TrendTriangleShape(2) else TrendTriangleShape(1))
                                .background(trendColor, RectangleShape)
                                .testTag("KPI trend test tag"),
                    )
                }
            }
            // KpiString is a RowScope extension, so its texts can alignBy(FirstBaseline) with each
            // other inside this row.
            KpiString(data, colors, textStyles, dimensions)
        }

        // The label row is emitted whenever a label object exists, but KpiLabelString draws
        // nothing when the label text is empty.
        data.label?.let { label ->
            Row(
                modifier =
                    Modifier
                        .wrapContentSize()
                        .testTag("KPI label text test tag"),
                horizontalArrangement =
                    when (label.alignment) {
                        // This arrangement mirrors the column alignment chosen above, so END,
                        // CENTER and any other value line up the same way in both places.
                        FioriNumericKpiAlignment.END -> {
                            Arrangement.End
                        }
                        FioriNumericKpiAlignment.CENTER -> {
                            Arrangement.Center
                        }
                        else -> {
                            Arrangement.Start
                        }
                    },
            ) {
                KpiLabelString(data, colors, textStyles)
            }
        }
    }
}

/**
 * Draws a circular progress ring around caller-supplied content, with an optional caption of up to
 * two lines below it. LARGE selects the large variants of text width, text style, ring size and
 * stroke width; every other size uses the small variants.
 */
@Composable
fun FioriProgressViewKpi(
    modifier: Modifier = Modifier,
    value: String? = null,
    size: FioriProgressViewKpiSize = FioriProgressViewKpiSize.LARGE,
    style: KpiColorSet = KpiColorSet(
        FioriTheme.colors.fontRegular,
        FioriTheme.colors.progressIndicatorColor,
        FioriTheme.colors.progressTrackColor
    ),
    avatar: AvatarTextStyles = AvatarTextStyles(
        FioriTheme.colors.kpiLargeTextStyle,
        FioriTheme.colors.kpiSmallTextStyle
    ),
    dimensions: KpiDimensions = KpiDimensions(
        300.dp,
        200.dp,
        145.dp,
        100.dp,
        4.dp,
        2.dp,
        10.dp
    ),
    kpi: @Composable () -> Unit
) {
    // The caption's maximum width depends on size, and text longer than two lines is ellipsized.
    val textMaxWidth = when (size) {
        FioriProgressViewKpiSize.LARGE -> dimensions.largeTextMaxWidth()
        else -> dimensions.smallTextMaxWidth()
    }
    val textStyle = when (size) {
        FioriProgressViewKpiSize.LARGE -> avatar.primaryTextStyle()
        else -> avatar.secondaryTextStyle()
    }
    val baseCircleSize = when (size) {
        FioriProgressViewKpiSize.LARGE -> dimensions.largeCircleSize()
        else -> dimensions.smallCircleSize()
    }
    // The ring grows with the font scale.
    val circleSize = LocalDensity.current.fontScale * baseCircleSize
    val strokeWidth = when (size) {
        FioriProgressViewKpiSize.LARGE -> dimensions.largeStrokeWidth()
        else -> dimensions.smallStrokeWidth()
    }
    // The content area fits inside the ring.
    val contentSize = (((circleSize - strokeWidth).value * 0.9).toInt()).dp
    var progress = 0.0f;
    // The empty merge block groups the kpi content and the caption into one accessibility node;
    // the ring itself is excluded below.
    Column(
        modifier = modifier.semantics(mergeDescendants = true) {},
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The indicator is hidden from accessibility, clipped to a circle, and gets a skeleton
            // placeholder so the ring shape shows while loading.
            CircularProgressIndicator(
                progress = {
                    progress
                },
                modifier = Modifier
                    .width(circleSize)
                    .height(circleSize)
                    .testTag("KPI_CIRCULAR")
                    .semantics { invisibleToUser() }
                    .clip(CircleShape)
                    .skeletonPlaceholder(),
                color = style.indicatorColor(),
                strokeWidth = strokeWidth,
                trackColor = style.trackColor()
            )
            Box(
                modifier = Modifier.size(contentSize),
                contentAlignment = Alignment.Center
            ) {
                // While skeleton loading is active, the content box keeps its size but stays
                // empty, so the layout does not shift when the content appears.
                if (!LocalSkeletonLoadingState.current.isLoading()) {
                    kpi()
                }
            }
        }

        // A null or empty value draws no caption and adds no top padding.
        value?.let {
            if (it.isNotEmpty()) {
                Text(
                    text = it,
                    modifier = Modifier
                        .widthIn(max = textMaxWidth)
                        .padding(top = dimensions.textTopPadding())
                        .skeletonTextPlaceholder(),
                    color = style.textColor(),
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = true,
                    maxLines = 2,
                    style = textStyle
                );
            }
        }
    }
}

/**
 * Draws the KPI label as one ellipsized, unwrapped line. Its colour comes from the label's
 * semantic colour when one is set, otherwise from the palette's labelColor; size, weight and font
 * style come from the fourth text style.
 */
@Composable
fun KpiLabelString(
    data: FioriNumericKpiData,
    colors: AvatarColors,
    textStyles: EntityKeys<TextStyle, TextStyle, TextStyle, TextStyle>,
) {
    val label = data.label
    // Label colour by the ordinal of its semantic colour, else the default label colour.
    val labelColor =
        if (label?.color != null) {
            // This uses the same ordinal-to-colour mapping as the trend marker in FioriNumericKpi,
            // and any ordinal above 4 throws.
            when (label.color.ordinal) {
                0 -> colors.negativeColor().value
                1 -> colors.criticalColor().value
                2 -> colors.positiveColor().value
                3 -> colors.informativeColor().value
                4 -> colors.neutralColor().value
                else -> throw NoWhenBranchMatchedException()
            }
        } else {
            colors.labelColor()
        }
    // Only fontSize, fontWeight and fontStyle are copied from this style into the span below; its
    // colour is replaced by labelColor.
    val labelStyle = textStyles.fourth
    if (label != null && label.text.isNotEmpty()) {
        // START and CENTER map directly; any other alignment, END included, gives TextAlign.End.
        val textAlign =
            when (label.alignment) {
                FioriNumericKpiAlignment.START -> TextAlign.Start
                FioriNumericKpiAlignment.CENTER -> TextAlign.Center
                else -> TextAlign.End
            }
        Text(
            text =
                buildAnnotatedString {
                    // The ParagraphStyle wraps the whole string, so the alignment applies to the
                    // entire line rather than to a single span.
                    withStyle(ParagraphStyle(textAlign = textAlign)) {
                        withStyle(
                            SpanStyle(
                                color = labelColor,
                                fontSize = labelStyle.fontSize,
                                fontWeight = labelStyle.fontWeight,
                                fontStyle = labelStyle.fontStyle,
                            ),
                        ) {
                            append(label.text)
                        }
                    }
                },
            modifier =
                Modifier
                    .semantics { invisibleToUser() }
                    .skeletonTextPlaceholder(),
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 1,
        )
    }
}

/**
 * Draws the prefix, value and suffix as up to three sibling Texts aligned on their first baseline,
 * so their different font sizes share one baseline. Font sizes, line heights and letter spacing
 * come from dimensions. From textStyles only fontStyle is read: first for the value, second for
 * the prefix, third for the suffix. Every part uses Light weight and the palette's textColor.
 */
@Composable
fun RowScope.KpiString(
    data: FioriNumericKpiData,
    colors: AvatarColors,
    textStyles: EntityKeys<TextStyle, TextStyle, TextStyle, TextStyle>,
    dimensions: NumericKpiDimensions,
) {
    val textColor = colors.textColor()
    val valueFontSize = dimensions.valueFontSize().value
    val valueFontStyle = textStyles.first.fontStyle
    val valueLetterSpacing = dimensions.letterSpacing().value
    val valueLineHeight = dimensions.valueLineHeight().value
    val prefixFontSize = dimensions.prefixFontSize().value
    val prefixFontStyle = textStyles.second.fontStyle
    val prefixLineHeight = dimensions.prefixLineHeight().value
    val suffixFontSize = dimensions.suffixFontSize().value
    // rememberUpdatedState is recreated with the current third style on each composition, so this
    // reads the same fontStyle as textStyles.third directly.
    val suffixFontStyle = rememberUpdatedState(textStyles.third).value.fontStyle
    val suffixLineHeight = dimensions.suffixLineHeight().value
    // Proportional alignment with Trim.Both drops the extra line-height space above the first line
    // and below the last, so each Text's height stays tight around its glyphs before baseline
    // alignment.
    val lineHeightStyle =
        LineHeightStyle(
            alignment = LineHeightStyle.Alignment.Proportional,
            trim = LineHeightStyle.Trim.Both,
        )
    // Each Text is given its maximum intrinsic height.
    val intrinsicSize = IntrinsicSize.Max

    // A null prefix emits no Text at all; an empty string still emits an empty one.
    data.prefix?.let { prefix ->
        Text(
            text =
                buildAnnotatedString {
                    withStyle(ParagraphStyle(lineHeight = prefixLineHeight, lineHeightStyle = lineHeightStyle)) {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = prefixFontSize,
                                fontWeight = FontWeight.Light,
                                fontStyle = prefixFontStyle,
                            ),
                        ) {
                            append(prefix)
                        }
                    }
                },
            modifier =
                Modifier
                    .height(intrinsicSize)
                    .alignBy(FirstBaseline)
                    .semantics { invisibleToUser() }
                    .skeletonTextPlaceholder(),
            letterSpacing = dimensions.letterSpacing().value,
        )
    }
    Text(
        text =
            buildAnnotatedString {
                withStyle(ParagraphStyle(lineHeight = valueLineHeight, lineHeightStyle = lineHeightStyle)) {
                    withStyle(
                        SpanStyle(
                            color = textColor,
                            fontSize = valueFontSize,
                            fontWeight = FontWeight.Light,
                            fontStyle = valueFontStyle,
                            letterSpacing = valueLetterSpacing,
                        ),
                    ) {
                        // The value is always drawn, even when the prefix and suffix are absent.
                        append(data.value)
                    }
                }
            },
        modifier =
            Modifier
                .height(intrinsicSize)
                .alignBy(FirstBaseline)
                .semantics { invisibleToUser() }
                .skeletonTextPlaceholder(),
        letterSpacing = dimensions.letterSpacing().value,
    )
    data.suffix?.let { suffix ->
        Text(
            text =
                buildAnnotatedString {
                    withStyle(ParagraphStyle(lineHeight = suffixLineHeight, lineHeightStyle = lineHeightStyle)) {
                        withStyle(
                            SpanStyle(
                                color = textColor,
                                fontSize = suffixFontSize,
                                fontWeight = FontWeight.Light,
                                fontStyle = suffixFontStyle,
                            ),
                        ) {
                            append(suffix)
                        }
                    }
                },
            modifier =
                Modifier
                    .height(intrinsicSize)
                    .alignBy(FirstBaseline)
                    .semantics { invisibleToUser() }
                    .skeletonTextPlaceholder(),
            letterSpacing = dimensions.letterSpacing().value,
        )
    }
}

/**
 * Bundles eight colours, theme colours by default, into AvatarColors by position, so the argument
 * order must follow that constructor. The defaults read FioriTheme, so this can only run inside
 * composition.
 */
@Composable
fun kpiColors(
    primaryColor: Color = FioriTheme.colors.fontRegular,
    secondaryColor: Color = FioriTheme.colors.fontMedium,
    negativeColor: Color = FioriTheme.colors.semanticNegative,
    criticalColor: Color = FioriTheme.colors.semanticCritical,
    positiveColor: Color = FioriTheme.colors.semanticPositive,
    informativeColor: Color = FioriTheme.colors.semanticInformative,
    neutralColor: Color = FioriTheme.colors.semanticNeutral,
    iconColor: Color = FioriTheme.colors.fontRegular
): AvatarColors {
    return AvatarColors(
        primaryColor,
        secondaryColor,
        negativeColor,
        criticalColor,
        positiveColor,
        informativeColor,
        neutralColor,
        iconColor
    )
}

/**
 * Builds the merged screen-reader text by joining label, icon-or-trend description, prefix, value
 * and suffix with spaces; missing parts become empty strings. For example, label "Sales", no icon
 * or trend, prefix "$", value "42" and suffix "K" give "Sales" followed by three spaces, then "$
 * 42 K".
 */
@Composable
fun accessibilityText(data: FioriNumericKpiData): String {
    val label = if (data.label == null || data.label.text.isEmpty()) "" else data.label.text
    val icon = data.trend
    val trend =
        when {
            // An icon takes precedence over a trend, matching the drawing order in
            // FioriNumericKpi. An icon without a contentDescription contributes an empty string.
            data.icon != null -> {
                data.icon.contentDescription ?: ""
            }
            icon != null -> {
                icon.contentDescription
            }
            else -> {
                ""
            }
        }
    // The prefix and suffix are included only when non-empty; the value is always included.
    val value =
        "$label " +
            "$trend " +
            " " +
            "${if (data.prefix.isNullOrEmpty()) "" else data.prefix} " +
            "${data.value} " +
            (if (data.suffix.isNullOrEmpty()) "" else data.suffix)

    return value
}

/**
 * Returns one of three dimension sets. LARGE and MEDIUM have their own values, and any other size
 * takes the last set. Each set passes twelve positional values whose roles follow the
 * NumericKpiDimensions constructor order, so editing them means matching that order.
 */
@Composable
fun dimensionsForSize(size: FioriNumericKpiSize): NumericKpiDimensions {
    return when (size) {
        FioriNumericKpiSize.LARGE ->
            NumericKpiDimensions(
                9.dp,
                18.dp,
                9.dp,
                7.dp,
                24.dp,
                24.sp,
                28.sp,
                24.sp,
                28.sp,
                48.sp,
                52.sp,
                0.16.sp
            )
        FioriNumericKpiSize.MEDIUM ->
            NumericKpiDimensions(
                6.dp,
                12.dp,
                6.dp,
                3.dp,
                18.dp,
                16.sp,
                24.sp,
                16.sp,
                24.sp,
                24.sp,
                28.sp,
                0.16.sp
            )
        else ->
            NumericKpiDimensions(
                6.dp,
                12.dp,
                6.dp,
                3.dp,
                18.dp,
                20.sp,
                24.sp,
                20.sp,
                24.sp,
                20.sp,
                24.sp,
                0.16.sp
            )
    }
}

/**
 * Returns a four-slot style set for a KPI size. KpiString reads the font style from the first
 * three slots, and KpiLabelString reads the fourth. For LARGE, the first slot is built with
 * TextStyle.merge, where every value specified in the second style overrides the first; this adds
 * the KPI font size and zero letter spacing to the shared family, line height and trim settings.
 * MEDIUM and every other size use theme typography attributes.
 */
@Composable
fun textStylesForSize(size: FioriNumericKpiSize): EntityKeys<TextStyle, TextStyle, TextStyle, TextStyle> {
    return when (size) {
        FioriNumericKpiSize.LARGE ->
            EntityKeys(
                TextStyle(
                    fontFamily = FioriFonts.kpiFontFamily,
                    lineHeight = FioriTextSizes.kpiLineHeight,
                    platformStyle = PlatformTextStyle(includeFontPadding = false),
                    lineHeightStyle =
                        LineHeightStyle(
                            alignment = LineHeightStyle.Alignment.Top,
                            trim = LineHeightStyle.Trim.None,
                        ),
                ).merge(
                    TextStyle(
                        fontSize = FioriTextSizes.kpiFontSize,
                        fontFamily = FioriFonts.kpiFontFamily,
                        letterSpacing = 0.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false),
                        lineHeightStyle =
                            LineHeightStyle(
                                alignment = LineHeightStyle.Alignment.Top,
                                trim = LineHeightStyle.Trim.None,
                            ),
                    ),
                ),
                FioriTheme.attributes().headlineSmall,
                FioriTheme.attributes().headlineSmall,
                FioriTheme.attributes().subheadline,
            )
        FioriNumericKpiSize.MEDIUM ->
            EntityKeys(
                FioriTheme.attributes().headlineSmall,
                FioriTheme.attributes().titleMedium,
                FioriTheme.attributes().titleMedium,
                FioriTheme.attributes().caption,
            )
        else ->
            EntityKeys(
                FioriTheme.attributes().bodyLarge,
                FioriTheme.attributes().bodyLarge,
                FioriTheme.attributes().bodyLarge,
                FioriTheme.attributes().caption,
            )
    }
}

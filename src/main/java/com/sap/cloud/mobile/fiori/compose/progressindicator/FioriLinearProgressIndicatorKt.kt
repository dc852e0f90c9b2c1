/*
 * Draws a Material 3 linear progress bar with an optional centred status message below it, colored
 * from a FioriProgressIndicatorState. The composable first calls the state's initialize() so that
 * its progress and message holders exist. It then copies the colors from a
 * FioriProgressIndicatorColors into the state, so that indicatorColor() and trackColor() can pick
 * a color for the current state. Widths come from ProgressIndicatorDimensions, and the message is
 * added only when the state holds a non-empty message. defaultColors builds the color set from the
 * theme's horizon attributes.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import androidx.compose.ui.unit.min
import androidx.compose.ui.unit.sp
import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Public API to display linear progress indicator.
 *
 * @param [colors] List of color attributes to apply on indicator
 * @param [progressIndicatorState] Updated indicator state
 */
@Composable
public fun FioriLinearProgressIndicator(
    colors: FioriProgressIndicatorColors = defaultColors(),
    progressIndicatorState: FioriProgressIndicatorState
) {
    // Built again on every composition. The error icon is used when the state reports an error,
    // and the success icon in every other case.
    val progressIcons = FioriProgressIndicatorIcons(
        FioriIcon(R.drawable.ic_progress_success),
        FioriIcon(R.drawable.ic_progress_error)
    )
    // Must run before progress or progressIndicatorMessage are read, because both are lateinit and
    // are only assigned here. Their values are kept across recompositions with remember.
    progressIndicatorState.initialize()
    val linearLayoutModifer: Modifier = Modifier

    // Clamps indicatorWidth between minWidth and maxWidth. A width below minWidth is raised to
    // minWidth, and one above maxWidth is cut to maxWidth; if minWidth were larger than maxWidth,
    // maxWidth would win.
    val minWidth =
        min(
            max(ProgressIndicatorDimensions.indicatorWidth, ProgressIndicatorDimensions.minWidth),
            ProgressIndicatorDimensions.maxWidth
        )
    val progressLayoutModifier: Modifier
    val messageLayoutModifier: Modifier
    val showMessage: Boolean
    if (ProgressIndicatorDimensions.indicatorWidth == 0.dp) {
        // No width is specified for progress indicator and message bar
        progressLayoutModifier = linearLayoutModifer.fillMaxWidth()
        messageLayoutModifier = linearLayoutModifer.fillMaxWidth()
        showMessage = true
    } else {
        // The bar gets the clamped width, while the message width is worked out separately below.
        progressLayoutModifier = linearLayoutModifer.width(minWidth)
        // Screens whose smallestScreenWidthDp is at least 600 use the large inset, and all others
        // use the compact inset. The conditions on the two following statements select the same
        // inset in both cases.
        val smallestScreenWidth = LocalConfiguration.current.smallestScreenWidthDp
        // The message is narrower than the indicator by an inset that depends on the screen size
        showMessage = (minWidth - if (smallestScreenWidth >= 600) ProgressIndicatorDimensions.largeScreenMessageInset
        else ProgressIndicatorDimensions.compactScreenMessageInset) > 0.dp
        // For example, a 200dp bar with a 40dp inset gives a 160dp message. If the inset is equal
        // to or larger than the bar, showMessage is false and the Text is skipped.
        val adjustedWidth =
            (minWidth - if (smallestScreenWidth < 600) ProgressIndicatorDimensions.compactScreenMessageInset
            else ProgressIndicatorDimensions.largeScreenMessageInset)
        messageLayoutModifier = linearLayoutModifer.width(adjustedWidth)
    }
    Column(modifier = linearLayoutModifer, horizontalAlignment = Alignment.CenterHorizontally) {
        val shape = RoundedCornerShape(ProgressIndicatorDimensions.cornerRadius)
        // These assignments run on every composition before the colors are read below. They
        // replace any colors set earlier through the state's own setters.
        progressIndicatorState.defaultTrackColor = colors.defaultTrackColor
        progressIndicatorState.successColor = colors.successColor
        progressIndicatorState.errorColor = colors.errorColor
        progressIndicatorState.defaultIndicatorColor = colors.defaultIndicatorColor
        progressIndicatorState.defaultMessageColor = colors.messageColor
        // The indeterminate state uses the overload without a progress value. All other states
        // read the remembered progress, which starts at 0f.
        if (progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE) {
            LinearProgressIndicator(
                modifier = progressLayoutModifier
                    .height(ProgressIndicatorDimensions.indicatorHeight)
                    .clip(shape)
                    .background(Color.Unspecified, shape)
                    .testTag("PROGRESS_INDICATOR"),
                color = progressIndicatorState.indicatorColor(),
                trackColor = progressIndicatorState.trackColor()
            )
        } else {
            LinearProgressIndicator(
                progress = { progressIndicatorState.progress },
                modifier = progressLayoutModifier
                    .height(ProgressIndicatorDimensions.indicatorHeight)
                    .clip(shape)
                    .background(Color.Unspecified, shape)
                    .testTag("PROGRESS_INDICATOR"),
                color = progressIndicatorState.indicatorColor(),
                trackColor = progressIndicatorState.trackColor()
            )
        }
        // Reading the MutableState here makes a call to setMessage trigger recomposition. An empty
        // message adds neither the spacer nor the text.
        val label = progressIndicatorState.progressIndicatorMessage.value
        if (label.isNotEmpty()) {
            Spacer(linearLayoutModifer.height(16.dp))
            Row(modifier = Modifier.align(Alignment.CenterHorizontally)) {
                // The "icon" key ties this placeholder to the appendInlineContent call that uses
                // the same key. The placeholder is a 20sp square, vertically centred on the text.
                val inlineContent = mapOf(
                    "icon" to InlineTextContent(
                        Placeholder(
                            width = 20.sp,
                            height = 20.sp,
                            placeholderVerticalAlign = PlaceholderVerticalAlign.TextCenter
                        )
                    ) {
                        val icon = if (progressIndicatorState.isError) progressIcons.errorIcon
                        else progressIcons.successIcon
                        Icon(
                            painter = painterResource(icon.resId!!),
                            contentDescription = null,
                            tint = progressIndicatorState.indicatorColor()
                        )
                    }
                )
                // The status icon is only prefixed for error and success states
                val text = if (!progressIndicatorState.isError && !progressIndicatorState.isSuccess) {
                    buildAnnotatedString {
                        append(label)
                    }
                } else {
                    buildAnnotatedString {
                        // The second argument is the alternate text for the inline content, not
                        // text that is shown on screen.
                        appendInlineContent("icon", "\uFFFD")
                        append(label)
                    }
                }
                // When the message is too narrow, only the Text is dropped. The 16dp spacer above
                // is still added.
                if (showMessage) {
                    Text(
                        text = text,
                        modifier = messageLayoutModifier
                            .testTag("MESSAGE_TEXT")
                            .padding(start = 16.dp, end = 16.dp)
                            .wrapContentSize(Alignment.Center),
                        color = when (progressIndicatorState.state) {
                            // The message color follows the state, in the same way as
                            // indicatorColor(). Default and indeterminate states both fall back to
                            // the message color.
                            FioriProgressIndicatorState.ProgressState.STATE_ERROR -> progressIndicatorState.errorColor
                            FioriProgressIndicatorState.ProgressState.STATE_SUCCESS -> progressIndicatorState.successColor
                            else -> progressIndicatorState.defaultMessageColor
                        },
                        textAlign = TextAlign.Center,
                        maxLines = 2,
                        inlineContent = inlineContent,
                        style = FioriProgressIndicatorDefaults.messageTextStyle()
                    )
                }
            }
        }
    }
}

/**
 * This function provides default colors when color scheme is not provided
 */
@Composable
public fun defaultColors(
    messageColor: Color = FioriTheme.horizonAttributes.primaryLabelColor
): FioriProgressIndicatorColors {
    // Tint color is passed twice, the second time at 40% alpha. Only the message color can be
    // changed through this function's parameter.
    return FioriProgressIndicatorColors(
        FioriTheme.horizonAttributes.tintColor,
        FioriTheme.horizonAttributes.tintColor.copy(alpha = 0.4f),
        FioriTheme.horizonAttributes.positiveColor,
        FioriTheme.horizonAttributes.negativeColor,
        messageColor,
        FioriTheme.horizonAttributes.neutralColor
    )
}

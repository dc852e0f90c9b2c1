/*
 * Draws a circular progress indicator with an optional message, laid out beside it in a Row or
 * below it in a Column. The caller's FioriProgressIndicatorState drives everything: its state
 * picks between the indeterminate and determinate spinner, its progress feeds both the drawing and
 * the spoken percentage, and its message is the fallback text in the Column layout.
 * PlaceCircularProgressIndicator writes the colors into that state object on every composition,
 * and PlaceMessage reads them back. For that reason the indicator is placed before the message in
 * both layouts. The outer container is a single focusable, merged accessibility node that moves
 * focus on Tab and shows a border while it has focus.
 */
package com.sap.cloud.mobile.fiori.compose.progressindicator

import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.isShiftPressed
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times

import com.sap.cloud.mobile.fiori.compose.R
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

import kotlin.math.roundToInt

// Size of the status icon placed in front of a success or error message.
private val messageIconSize = 20.sp

/**
 * Display a circular progress indicator
 *
 * @param progressIndicatorState The actual state of the progress indicator @see [FioriProgressIndicatorState]
 * @param modifier The [Modifier] to be applied to this progress indicator
 * @param contentDescription The message to be shown with the progress indicator
 * @param strokeWidth stroke width of the progress indicator
 * @param animated if True, keep the stroke width between the thin and the thick default strokes
 * @param visible if True, place the message beside the progress indicator; otherwise, place it below
 * @param colors color settings: indicator, track, success, error, message and focus border colors
 */
@Composable
fun FioriCircularProgressIndicator(
    progressIndicatorState: FioriProgressIndicatorState,
    modifier: Modifier,
    contentDescription: String? = null,
    strokeWidth: Dp = FioriProgressIndicatorDefaults.thickStroke,
    animated: Boolean = true,
    visible: Boolean = false,
    colors: FioriProgressIndicatorColors = FioriProgressIndicatorDefaults.colors()
) {
    // Icons shown in front of success and error messages.
    val icons = FioriProgressIndicatorIcons(FioriIcon(R.drawable.ic_progress_success), FioriIcon(R.drawable.ic_progress_error))
    // The focus manager is captured here because the key handlers below run outside composition
    // and cannot read composition locals.
    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // Set by onFocusChanged. When it flips, the container recomposes, which adds or removes the
    // focus border.
    var hasFocus by remember { mutableStateOf(false) }
    // Runs on every composition, before any of the state's fields are read below.
    progressIndicatorState.initialize()
    // With animated on, the width is clamped into [thinStroke, thickStroke]: a value below
    // thinStroke becomes thinStroke and one above thickStroke becomes thickStroke. With animated
    // off, the caller's width is used as given, at any size.
    val strokeWidthFinalized = if (animated) {
        if (strokeWidth < FioriProgressIndicatorDefaults.thinStroke) FioriProgressIndicatorDefaults.thinStroke
        else if (strokeWidth > FioriProgressIndicatorDefaults.thickStroke) FioriProgressIndicatorDefaults.thickStroke
        else strokeWidth
    } else strokeWidth

    // TalkBack message for the progress indicator.
    val progressPercent = (progressIndicatorState.progress * 100).roundToInt()
    // The checks run in order: indeterminate, then error, then success, and only then the
    // percentage. For example, a progress of 0.456 gives 45.6, which rounds to 46, so the spoken
    // text is "46", two spaces, then the value string.
    val talkBackMessage =
        if (progressIndicatorState.state == FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE) "${stringResource(
            R.string.fiori_progress_indicator_loading
        )}"
        else if (progressIndicatorState.isError()) "${stringResource(R.string.fiori_progress_indicator_error)}"
        else if (progressIndicatorState.isSuccess()) "${stringResource(R.string.fiori_message_progress_finish)}"
        else "$progressPercent  ${stringResource(R.string.fiori_message_progress_value)}"

    // Beside (Row) uses only contentDescription as the message. Below (Column) falls back to the
    // state's own message when contentDescription is null.
    if (visible) {
        Row(
            modifier = modifier
                .semantics(true) {
                    // semantics(true) merges the children into this node, so it is read as one
                    // item carrying talkBackMessage. The spinner clears its own semantics, so it
                    // adds nothing to the merge.
                    this.contentDescription = talkBackMessage
                }
                .onFocusChanged { hasFocus = it.isFocused }
                .focusable()
                .focusRequester(focusRequester)
                .onKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Tab) {
                        // Tab on key down moves focus on (back with Shift) and reports whether the move was
                        // consumed. Other keys return false, so they pass on to other handlers.
                        focusManager.moveFocus(if (keyEvent.isShiftPressed) FocusDirection.Previous else FocusDirection.Next)
                    } else {
                        // Returning false leaves the event unconsumed, so other handlers still
                        // receive it.
                        false
                    }
                }
                .then(
                    if (hasFocus) Modifier
                        .border(
                            FioriProgressIndicatorDefaults.focusBorderWidth,
                            colors.focusBorderColor,
                            RectangleShape
                        )
                        .padding(FioriProgressIndicatorDefaults.focusBorderPadding)
                    else Modifier
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // This must come before PlaceMessage, because this call writes the colors that
            // PlaceMessage reads from the state.
            PlaceCircularProgressIndicator(progressIndicatorState, colors, strokeWidthFinalized)
            // A null or empty contentDescription places no message and no spacer here. The state's
            // message is never used in this layout.
            if (!contentDescription.isNullOrEmpty()) {
                Spacer(Modifier.width(16.dp))
                // Passing TextAlign.Start makes PlaceMessage give the status icon a zero size, so
                // no icon shows in the beside layout.
                PlaceMessage(
                    contentDescription,
                    progressIndicatorState,
                    icons,
                    modifier = Modifier,
                    messageType = TextAlign.Start,
                    alignment = Alignment.CenterStart,
                    textStyle = FioriProgressIndicatorDefaults.besideMessageTextStyle()
                )
            }
        }
    } else {
        Column(
            modifier = modifier
                .semantics(true) {
                    // Same merged accessibility node as in the Row branch.
                    this.contentDescription = talkBackMessage
                }
                .onFocusChanged { hasFocus = it.isFocused }
                .focusable()
                .focusRequester(focusRequester)
                .onKeyEvent { keyEvent ->
                    if (keyEvent.type == KeyEventType.KeyDown && keyEvent.key == Key.Tab) {
                        // Same Tab handling as the Row branch: Shift+Tab moves focus to the
                        // previous element, Tab to the next, and the result tells whether the move
                        // was consumed.
                        focusManager.moveFocus(if (keyEvent.isShiftPressed) FocusDirection.Previous else FocusDirection.Next)
                    } else {
                        // Keys other than Tab key-down pass through unconsumed.
                        false
                    }
                }
                .then(
                    if (hasFocus) Modifier
                        .border(
                            FioriProgressIndicatorDefaults.focusBorderWidth,
                            colors.focusBorderColor,
                            RectangleShape
                        )
                        .padding(FioriProgressIndicatorDefaults.focusBorderPadding)
                    else Modifier
                ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Placed first so the colors are written into the state before PlaceMessage reads
            // them.
            PlaceCircularProgressIndicator(progressIndicatorState, colors, strokeWidthFinalized)
            // The elvis operator only replaces null. An empty contentDescription therefore still
            // wins, and no message is shown at all.
            val message = contentDescription ?: progressIndicatorState.progressIndicatorMessage.value
            if (!message.isNullOrEmpty()) {
                Spacer(Modifier.height(16.dp))
                // This call uses PlaceMessage's defaults: centered text, a 20.sp status icon, and
                // messageTextStyle.
                PlaceMessage(message, progressIndicatorState, icons, modifier = Modifier)
            }
        }
    }
}

/**
 * Copies the five colors into the state, then draws either an indeterminate spinner or a
 * determinate one. The diameter is eight times the stroke, so a 4.dp stroke gives a 32.dp
 * indicator.
 */
@Composable
fun PlaceCircularProgressIndicator(
    state: FioriProgressIndicatorState,
    colors: FioriProgressIndicatorColors,
    strokeWidthFinalized: Dp
) {
    // These assignments overwrite any colors already held by the state, on every composition.
    // PlaceMessage depends on them being current.
    state.trackColor = colors.trackColor
    state.successColor = colors.successColor
    state.errorColor = colors.errorColor
    state.indicatorColor = colors.indicatorColor
    state.messageColor = colors.messageColor
    val trackColor = state.trackColor
    // The indeterminate overload is given no progress and no trackColor, so the library's default
    // track is used.
    if (state.state == FioriProgressIndicatorState.ProgressState.STATE_INDETERMINATE) {
        CircularProgressIndicator(
            modifier = Modifier
                .testTag("CIRCULAR_PROGRESS_INDICATOR")
                .clearAndSetSemantics {}
                .size(8 * strokeWidthFinalized),
            color = state.indicatorColor,
            strokeWidth = strokeWidthFinalized,
            strokeCap = StrokeCap.Round
        )
    } else {
        // Progress is passed as a lambda, so it is read when the indicator draws.
        CircularProgressIndicator(
            progress = { state.progress },
            modifier = Modifier
                .testTag("CIRCULAR_PROGRESS_INDICATOR")
                .clearAndSetSemantics {}
                .size(8 * strokeWidthFinalized),
            color = state.indicatorColor,
            strokeWidth = strokeWidthFinalized,
            trackColor = trackColor,
            strokeCap = StrokeCap.Round
        )

    }
}

/**
 * Place a customized message text according to the state
 */
@Composable
fun PlaceMessage(
    message: String,
    state: FioriProgressIndicatorState,
    icons: FioriProgressIndicatorIcons,
    modifier: Modifier,
    messageType: TextAlign = TextAlign.Center,
    alignment: Alignment = Alignment.Center,
    textStyle: TextStyle = FioriProgressIndicatorDefaults.messageTextStyle()
) {
    // An empty message renders nothing, not even the empty Row.
    if (message.isNotEmpty()) {
        // For example, Start alignment gives a 0.sp by 0.sp placeholder, while any other alignment
        // gives 20.sp by 20.sp.
        val iconSize = if (messageType == TextAlign.Start) 0.sp else messageIconSize
        Row {
            // The "icon" key must match the id passed to appendInlineContent below, or the
            // placeholder stays empty.
            val inlineContent = mapOf(
                Pair(
                    "icon",
                    InlineTextContent(Placeholder(iconSize, iconSize, PlaceholderVerticalAlign.TextCenter)) {
                        // The error icon is used when the state is in error; otherwise the success
                        // icon is used. This content only appears when one of those two states
                        // appended the placeholder.
                        val icon = if (state.isError()) icons.errorIcon else icons.successIcon
                        // If the chosen FioriIcon has a null resId, the non-null assertion throws.
                        Icon(
                            painter = painterResource(icon.resId!!),
                            contentDescription = null,
                            tint = if (state.isError()) state.errorColor else state.successColor
                        )
                    }
                )
            )
            val annotatedString = buildAnnotatedString {
                if (state.isError() || state.isSuccess()) appendInlineContent("icon", "\ufffd")
                append(message)
            }
            // Text longer than two lines is cut off after the second line.
            Text(
                text = annotatedString,
                modifier = modifier
                    .testTag("MESSAGE_TEXT")
                    .padding(start = 0.dp, end = 0.dp)
                    .wrapContentSize(alignment),
                color = when (state.state.ordinal) {
                    // Colors are chosen by position in the ProgressState enum: ordinal 1 takes
                    // errorColor, ordinal 2 takes successColor, and any other ordinal takes
                    // messageColor. Reordering that enum changes these colors.
                    1 -> state.errorColor
                    2 -> state.successColor
                    else -> state.messageColor
                },
                textAlign = messageType,
                maxLines = 2,
                inlineContent = inlineContent,
                style = textStyle
            )
        }
    }
}

/**
 * A circular progress indicator with a message read out with it (the form the archive viewer calls).
 */
@Composable
fun FioriCircularProgressIndicator(state: FioriProgressIndicatorState, message: String, modifier: Modifier = Modifier) {
    // Uses the defaults of the full overload: a thick stroke, clamping on, and visible false. The
    // message is therefore shown below the indicator, and it is also the source of nothing spoken,
    // since talkBackMessage comes from the state alone.
    FioriCircularProgressIndicator(progressIndicatorState = state, modifier = modifier, contentDescription = message)
}

/*
 * Lays out a section header in Compose: an optional header text between start and end button
 * groups, with enabled groups composed before the text and disabled groups after it. Each button
 * row's measured width is saved in state, and on a later composition those widths decide whether
 * the groups move to a second row under the text. Local draw flags, set as each slot composes,
 * decide which of three focus requesters each group and the text receive, so focus follows the
 * order on screen. A touch exploration listener keeps a state that makes the text focusable and
 * sets where focus goes after it.
 */
package com.sap.cloud.mobile.fiori.compose.section

import android.content.Context
import android.view.accessibility.AccessibilityManager
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.cloud.mobile.fiori.compose.theme.FioriTheme

/**
 * Returns the state's current value; used to read the touch exploration flag while building the
 * text's focus modifiers.
 */
fun readBoolean(currentState: MutableState<Boolean>): Boolean = currentState.value

/**
 * Builds a SectionStyle from the given container color, the theme's section header text style and
 * text color, and fixed sp and dp sizes passed by position in the constructor's parameter order.
 */
@Composable
public fun rememberSectionHeaderFooterStyle(
  containerColor: Color = Color.Unspecified,
): SectionStyle =
  SectionStyle(
    containerColor,
    FioriTheme.horizonAttributes.sectionHeaderTextStyle,
    FioriTheme.horizonAttributes.sectionHeaderTextColor,
    14.sp,
    48.dp,
    16.dp,
    16.dp,
    24.dp,
    24.dp,
    6.dp,
    6.dp,
    6.dp,
  )

/**
 * FioriTheme SectionHeaderFooter composable
 *
 * ## Accessibility
 *
 * - Header, startButtons and endButtons are focusable.
 *
 * @param header The String of the header for the Section
 * @param maxLines The number of lines to show in the header text
 * @param startButtons Buttons at the start of the Header
 * @param endButtons Buttons at the end of the Header
 * @param isStartButtonEnabled is startButtons is Enabled
 * @param isEndButtonEnabled is endButtons is Enabled
 * @param style [SectionStyle] that will be used to style the components of this composable
 */
@Composable
public fun SectionHeaderFooter(
  modifier: Modifier = Modifier,
  header: String? = null,
  maxLines: Int = 3,
  startButtons: @Composable (() -> Unit)? = null,
  endButtons: @Composable (() -> Unit)? = null,
  isStartButtonEnabled: Boolean = false,
  isEndButtonEnabled: Boolean = false,
  style: SectionStyle = rememberSectionHeaderFooterStyle(),
) {
  // The result only chooses the padding pair: on a compact (phone) screen the regular
  // horizontal and vertical padding is used; otherwise the large pair is used.
  val isRtl = ScreenQueries.isCompactScreen(LocalContext.current)
  // When isRtl is false, both padding values come from the style's large pair.
  val horizontalPadding = if (isRtl) style.horizontalPadding.value else style.largeHorizontalPadding.value
  val verticalPadding = if (isRtl) style.verticalPadding.value else style.largeVerticalPadding.value
  // Saved across recreation and starting at 0f, so the first composition never moves buttons
  // below: 0 is not greater than 0 * 0.7.
  val containerWidth = rememberSaveable { mutableFloatStateOf(0f) }
  val startButtonsWidth = rememberSaveable { mutableFloatStateOf(0f) }
  val endButtonsWidth = rememberSaveable { mutableFloatStateOf(0f) }
  val measuredStart = rememberSaveable { mutableStateOf(false) }
  val measuredEnd = rememberSaveable { mutableStateOf(false) }
  val shouldMoveButtonsBelow = rememberSaveable { mutableStateOf(false) }

  // Set while composing, so the header and the later slots know which buttons are already placed.
  var isStartButtonsDrawn = false
  var isEndButtonsDrawn = false

  // Handed out in visual order to the button groups and the header.
  val firstFocusRequester = remember { FocusRequester() }
  val secondFocusRequester = remember { FocusRequester() }
  val thirdFocusRequester = remember { FocusRequester() }

  val context = LocalContext.current
  val accessibilityManager =
    context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
  // Starts true only when accessibility and touch exploration are both enabled; the listener below
  // keeps it current.
  val touchExplorationEnabled = remember {
    mutableStateOf(accessibilityManager.isEnabled && accessibilityManager.isTouchExplorationEnabled)
  }
  // Keyed on Unit, so the listener is added once when this enters composition and removed when it
  // leaves; each update again requires isEnabled.
  DisposableEffect(Unit) {
    val listener =
      AccessibilityManager.TouchExplorationStateChangeListener { enabled ->
        touchExplorationEnabled.value = accessibilityManager.isEnabled && enabled
      }
    accessibilityManager.addTouchExplorationStateChangeListener(listener)
    onDispose { accessibilityManager.removeTouchExplorationStateChangeListener(listener) }
  }

  // onSizeChanged comes after padding in the chain, so containerWidth holds the width inside the
  // horizontal padding.
  Column(
    modifier =
      modifier
        .background(style.containerColor.value)
        .fillMaxWidth()
        .defaultMinSize(minHeight = style.minHeight.value)
        .padding(horizontal = horizontalPadding, vertical = verticalPadding)
        .onSizeChanged { size -> containerWidth.floatValue = size.width.toFloat() },
    verticalArrangement = Arrangement.Center,
  ) {
    Row(
      modifier = Modifier.fillMaxWidth(),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      val hasStartButtons = startButtons != null
      val hasEndButtons = endButtons != null
      val startOnly = isStartButtonEnabled && hasStartButtons
      val endOnly = isEndButtonEnabled && hasEndButtons
      // True when at least one group is both supplied and enabled.
      val bothButtonsPresent = startOnly || endOnly
      val noButtons = !isStartButtonEnabled && hasStartButtons
      val noEndButtons = !isEndButtonEnabled && hasEndButtons
      // True when at least one group is supplied but disabled. Both this and bothButtonsPresent
      // can be true at once, meaning one group is enabled and the other disabled, and then buttons
      // never move below. Example: container 300 px, header set, only an enabled end group 220 px
      // wide: 220 > 210, so the next composition moves it below.
      val singleButton = noButtons || noEndButtons
      // Buttons wider than 70% of the container go below the header.
      shouldMoveButtonsBelow.value =
        header != null &&
          (endButtonsWidth.floatValue > containerWidth.floatValue * 0.7f ||
            startButtonsWidth.floatValue > containerWidth.floatValue * 0.7f) &&
          (!bothButtonsPresent || !singleButton)

      // Composes the enabled groups, start first; the end group takes the second requester only if
      // the start group was drawn here, otherwise the first.
      val startButtonsSlot: @Composable () -> Unit = {
        if (isStartButtonEnabled && startButtons != null) {
          Box(modifier = Modifier.focusRequester(firstFocusRequester)) { startButtons() }
          // Set after the Box so the header and the end slot treat the start group as already
          // placed.
          isStartButtonsDrawn = true
        }
        if (isEndButtonEnabled && endButtons != null) {
          Box(
            modifier =
              Modifier.focusRequester(
                if (isStartButtonsDrawn) secondFocusRequester else firstFocusRequester
              )
          ) {
            endButtons()
          }
          isEndButtonsDrawn = true
        }
      }
      // -------- start buttons -----------
      if (!shouldMoveButtonsBelow.value) {
        Row(
          modifier =
            Modifier.onSizeChanged { size ->
              startButtonsWidth.floatValue = size.width.toFloat()
              measuredStart.value = true
            }
        ) {
          startButtonsSlot()
        }
      }

      val titleArrangement: Arrangement.Horizontal
      val titlePadding: Modifier
      val titleAlign: TextAlign
      // Enabled groups only: text goes to the end with start padding. Enabled and disabled groups:
      // text is centered with no padding. No enabled group: text starts at the start with end
      // padding.
      if (bothButtonsPresent && !singleButton) {
        titleArrangement = Arrangement.End
        titlePadding = Modifier.padding(start = style.spacing.value)
        titleAlign = TextAlign.End
      } else if (bothButtonsPresent) {
        titleArrangement = Arrangement.Center
        titleAlign = TextAlign.Center
        titlePadding = Modifier
      } else {
        if (singleButton) {
          titlePadding = Modifier.padding(end = style.spacing.value)
        } else {
          titlePadding = Modifier.padding(end = style.spacing.value)
        }
        titleArrangement = Arrangement.Start
        titleAlign = TextAlign.Start
      }
      // weight(1f) gives the text row the width the button rows leave over, so long text is cut
      // off with an ellipsis after maxLines lines.
      Row(
        modifier = Modifier.fillMaxWidth().weight(1f),
        horizontalArrangement = titleArrangement,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (header != null) {
          // Once buttons move below, the text is start aligned whatever the button layout.
          val textAlign = if (shouldMoveButtonsBelow.value) TextAlign.Start else titleAlign
          // Both groups already drawn: the text takes the third requester. Neither drawn: it takes
          // the first, and while touch exploration is on, a disabled group exists and buttons stay
          // in this row, its next focus is the second requester. One drawn: it takes the second
          // and its next focus is the third.
          val titleModifier =
            if (isStartButtonsDrawn && isEndButtonsDrawn) {
              titlePadding.then(Modifier.focusRequester(thirdFocusRequester))
            } else if (!isStartButtonsDrawn && !isEndButtonsDrawn) {
              titlePadding.then(
                Modifier.focusRequester(firstFocusRequester).focusProperties {
                  if (
                    singleButton &&
                      !shouldMoveButtonsBelow.value &&
                      readBoolean(touchExplorationEnabled)
                  ) {
                    next = secondFocusRequester
                  }
                }
              )
            } else {
              titlePadding.then(
                Modifier.focusRequester(secondFocusRequester).focusProperties {
                  if (singleButton && readBoolean(touchExplorationEnabled)) {
                    next = thirdFocusRequester
                  }
                }
              )
            }
          // Focusable only while touch exploration is on.
          Text(
            text = header,
            modifier = titleModifier.focusable(readBoolean(touchExplorationEnabled)),
            color = style.textColor.value,
            fontSize = style.textSize.value,
            textAlign = textAlign,
            overflow = TextOverflow.Ellipsis,
            maxLines = maxLines,
            style = style.textStyle.value,
          )
        }
      }

      // precedingCount counts the groups already drawn plus the header, so each disabled group
      // takes the next free requester, with the third used for two or more. Example: enabled start
      // group drawn, header present and a disabled end group: the count is 2, so the end group
      // gets thirdFocusRequester.
      val endButtonsSlot: @Composable () -> Unit = {
        var precedingCount =
          (if (isStartButtonsDrawn) 1 else 0) +
            (if (isEndButtonsDrawn) 1 else 0) +
            (if (header != null) 1 else 0)
        if (!isStartButtonEnabled && startButtons != null) {
          Box(
            modifier =
              Modifier.focusRequester(
                when (precedingCount) {
                  0 -> firstFocusRequester
                  1 -> secondFocusRequester
                  else -> thirdFocusRequester
                }
              )
          ) {
            startButtons()
          }
          // Counted after drawing so a following disabled end group takes the next requester.
          isStartButtonsDrawn = true
          precedingCount++
        }
        if (!isEndButtonEnabled && endButtons != null) {
          Box(
            modifier =
              Modifier.focusRequester(
                when (precedingCount) {
                  0 -> firstFocusRequester
                  1 -> secondFocusRequester
                  else -> thirdFocusRequester
                }
              )
          ) {
            endButtons()
          }
          isEndButtonsDrawn = true
        }
      }
      // -------- end buttons -----------
      if (!shouldMoveButtonsBelow.value) {
        Row(
          modifier =
            Modifier.onSizeChanged { size ->
              endButtonsWidth.floatValue = size.width.toFloat()
              measuredEnd.value = true
            }
        ) {
          endButtonsSlot()
        }
      }
    }
    // The slots above were not composed, so both draw flags are still false and every supplied
    // group is drawn here, aligned to the end, 8 dp under the first row, and with no focus
    // requester.
    if (shouldMoveButtonsBelow.value) {
      Row(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically,
      ) {
        if (!isStartButtonsDrawn && startButtons != null) {
          startButtons()
          isStartButtonsDrawn = true
        }
        if (!isEndButtonsDrawn && endButtons != null) {
          // The 16 dp gap appears only when a start group sits before the end group.
          if (isStartButtonsDrawn) {
            Spacer(modifier = Modifier.width(16.dp))
          }
          endButtons()
          isEndButtonsDrawn = true
        }
      }
    }
  }
}

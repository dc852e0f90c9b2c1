/*
 * Turns D-pad key events into caret moves for a text field and writes each new value into the
 * shared valueState. Each move starts from the textFieldValue captured at construction, not from
 * valueState, so a handler built for an older value moves from that older position.
 */
package com.sap.cloud.mobile.fiori.compose.slider.ui

import android.view.KeyEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.input.KeyEventHolder

/** Moves the cursor one character left or right on D-pad left/right key presses. */
internal class SliderKeyHandler(
  val textFieldValue: TextFieldValue,
  val valueState: MutableState<TextFieldValue>,
) :
  (KeyEventHolder) -> Boolean {
  override fun invoke(p1: KeyEventHolder): Boolean {
    val keyEvent = p1.nativeKeyEvent
    val valueStateTmp = valueState
    val lastText = textFieldValue.annotatedString
    val lastTextSelection = textFieldValue.selection
    // Starts true, so an ACTION_DOWN of D-pad left or right counts as consumed even at an edge
    // where the caret cannot move.
    var consumed = true
    if ((keyEvent.action == KeyEvent.ACTION_DOWN) && (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_LEFT)) {
      // Only selection.start is used, so a range selection collapses to one position left of its
      // start. Example: with text "42", a caret at 2 becomes 1, and a caret at 0 stays where it
      // is.
      if (lastTextSelection.start > 0) {
        val originText = lastText.text
        val moveLeft = lastTextSelection.start - 1
        val newSelection = TextRange(moveLeft, moveLeft)
        // The new value is built from the plain text only, so annotations and any composition
        // range on the old value are dropped.
        valueStateTmp.value = TextFieldValue(text = originText, selection = newSelection)
      }
    } else if ((keyEvent.action == KeyEvent.ACTION_DOWN) && (keyEvent.keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
      // The largest valid caret position is text.length. Example: with "42", a caret at 1 moves to
      // 2, and a caret at 2 stays where it is.
      if (lastTextSelection.start < lastText.text.length) {
        val moveRight = lastTextSelection.start + 1
        val newSelection = TextRange(moveRight, moveRight)
        val originText = lastText.text
        valueStateTmp.value = TextFieldValue(text = originText, selection = newSelection)
      }
    } else {
      // Key-up events and every other key return false, leaving them for other handlers.
      consumed = false
    }
    return consumed
  }
}

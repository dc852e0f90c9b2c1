/*
 * Tests the slider composable, its arrow-key handling, how FioriSliderValue formats values, and
 * the key handler of the value editor. The composed tests read the rendered texts and invoke the
 * SetProgress semantics action. The other tests call handleSliderKeyEvent, the formatting methods
 * and SliderKeyHandler directly, without composing anything. The first test composes a second time
 * to see the moved value, because it cannot rely on recomposition.
 */
package com.sap.cloud.mobile.fiori.compose.slider

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.getOrNull
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSlider
import com.sap.cloud.mobile.fiori.compose.slider.ui.FioriSliderValue
import com.sap.cloud.mobile.fiori.compose.slider.ui.handleSliderKeyEvent
import com.sap.cloud.mobile.fiori.compose.slider.ui.SliderKeyHandler
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import app.input.KeyEventHolder
import android.view.KeyEvent
import com.sap.cloud.mobile.fiori.compose.texts
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriSliderTest {
    @Test
    fun showsItsValueAndRangeAndReportsAMove() {
        // The value starts at 40 in the range 0 to 100.
        val value = FioriSliderValue(40f, 0f..100f)
        val moves = mutableListOf<Float>()
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSlider(label = "Volume", value = value, onValueChange = { moves += it }, helperText = "Loudness")
            }
        }
        // Ordered: label, current value, range start, range end, helper text.
        assertEquals(listOf("Volume", "40", "0", "100", "Loudness"), activity.texts())
        // firstNotNullOf throws NoSuchElementException if no node exposes SetProgress.
        val setProgress = activity.semanticsNodes().firstNotNullOf { it.config.getOrNull(SemanticsActions.SetProgress) }
        // 75 goes to onValueChange unchanged, and the FioriSliderValue itself now shows "75", so
        // the slider writes into the value object as well as reporting the move.
        setProgress.action!!.invoke(75f)
        idle()
        assertEquals(listOf(75f), moves)
        assertEquals("75", value.displayValue())
        // Composed again (a state written after the first composition does not recompose once another test class
        // has run in this JVM), the slider shows the moved value.
        val again = composeInActivity {
            FioriHorizonTheme(darkTheme = false) { FioriSlider(label = "Volume", value = value, onValueChange = {}) }
        }
        assertTrue(again.texts().toString(), "75" in again.texts())
    }

    @Test
    fun anErrorMessageTakesThePlaceOfTheHelperText() {
        val activity = composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSlider(
                    label = "Volume", value = FioriSliderValue(10f, 0f..100f), onValueChange = {},
                    helperText = "Loudness", isError = true, errorMessage = "Too quiet",
                )
            }
        }
        val texts = activity.texts()
        // With isError set, the error message is shown and the helper text is not.
        assertTrue(texts.toString(), "Too quiet" in texts && "Loudness" !in texts)
    }

    @Test
    fun arrowKeysMoveByTheStepAndStopAtTheEnds() {
        // The value is 1 in the range 0 to 10.
        val value = FioriSliderValue(1f, 0f..10f)
        val left = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT)
        val right = KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT)
        // Left with a step of 3: 1 - 3 = -2, clamped to 0, and the event counts as handled.
        assertTrue(handleSliderKeyEvent(left, 3, value))
        assertEquals(0f, value.currentValue.floatValue)
        // Right with a step of 0 still moves from 0 to 1 here.
        handleSliderKeyEvent(right, 0, value)
        assertEquals(1f, value.currentValue.floatValue)
        // Right with a step of 30: 1 + 30 = 31, clamped to the end at 10.
        handleSliderKeyEvent(right, 30, value)
        assertEquals(10f, value.currentValue.floatValue)
        // Key-up events are not handled, and the value stays as it is.
        assertEquals(false, handleSliderKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_LEFT), 3, value))
    }

    @Test
    fun valuesShowTheirDecimalPlacesRoundedDownAndTheEndsTheirLabels() {
        // 2.999 with two decimal places shows "2.99": the digits are cut off, not rounded to 3.00.
        // The ends show the decoration labels instead of numbers.
        val value = FioriSliderValue(2.999f, 0f..5f, decimalPlaces = 2, valueRangeDecoration = "Low".."High")
        assertEquals("2.99", value.displayValue())
        assertEquals("Low", value.startValueText())
        assertEquals("High", value.endValueText())
        // With the default decimal places, 7.9 shows "7", so the default shows no decimals and
        // again drops the fraction.
        assertEquals("7", FioriSliderValue(7.9f, 0f..10f).displayValue())
    }

    @Test
    fun valueEditorArrowKeysMoveTheCursorWithinTheText() {
        // Text "42" with the whole of it selected, from 0 to 2.
        val start = TextFieldValue("42", TextRange(0, 2))
        val state = mutableStateOf(start)
        val left = KeyEventHolder(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        // Left is handled, but the state still equals start.
        assertTrue(SliderKeyHandler(start, state)(left))
        assertEquals(start, state.value)
        val right = KeyEventHolder(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT))
        // Right is handled and collapses the selection to a cursor at 1.
        assertTrue(SliderKeyHandler(start, state)(right))
        assertEquals(TextRange(1, 1), state.value.selection)
        // A key-up event is not handled.
        assertEquals(false, SliderKeyHandler(start, state)(KeyEventHolder(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_RIGHT))))
    }
}

/*
 * Drives the signature capture dialog from start to finish. button looks up a merged node of the
 * latest dialog by its exact text, and click invokes its OnClick and then idles. The test checks
 * the header and that Done starts disabled. It then draws a stroke by sending raw MotionEvents to
 * the pad of the inline form cell in the dialog's view tree. Finally it submits, clears and
 * cancels, checking what each step leaves behind.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.dialogSemanticsNodes
import com.sap.cloud.mobile.fiori.compose.firstView
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.InlineSignatureCaptureFormCell
import com.sap.cloud.mobile.fiori.compose.text
import com.sap.cloud.mobile.fiori.compose.theme.FioriHorizonTheme
import com.sap.cloud.mobile.fiori.formcell.PickerItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class FioriSignatureCaptureTest {
    /**
     * single throws if no node, or more than one, has this exact text.
     */
    private fun button(label: String): SemanticsNode = dialogSemanticsNodes(merged = true).single { it.text() == label }

    private fun click(label: String) {
        // config[...] throws if the node has no OnClick, and !! fails if the action lambda is
        // null.
        button(label).config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    @Test
    fun strokesOnThePadAreSubmittedAsABitmapAndClearAndCancelWork() {
        val submitted = mutableListOf<PickerItem>()
        var cancels = 0
        composeInActivity {
            FioriHorizonTheme(darkTheme = false) {
                FioriSignatureCapture(onCancel = { cancels++ }, onSubmitted = { submitted += it }, headerText = "Sign to approve")
            }
        }
        assertTrue(dialogSemanticsNodes().any { it.text() == "Sign to approve" })
        // With nothing drawn yet, Done carries the Disabled property.
        assertTrue(SemanticsProperties.Disabled in button("Done").config)
        // The pad is a classic Android view inside the dialog window, so it is found by searching
        // that window's decorView rather than through semantics.
        val cell = ShadowDialog.getLatestDialog().window!!.decorView.firstView(InlineSignatureCaptureFormCell::class.java)!!
        val pad = cell.signaturePad
        // Down, move and up at 0, 20 and 40 ms, with coordinates that grow, make one continuous
        // stroke; the meta state is 0.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 120f, 50f, 0))
        idle()

        // After the stroke, Done can be clicked, and its submit callback appends a PickerItem.
        click("Done")
        assertTrue(submitted.isNotEmpty())
        // The last submitted item is marked selected and carries a non-null image.
        assertTrue(submitted.last().selected)
        assertNotNull(submitted.last().image)

        // Clear empties the pad, and Done goes back to disabled.
        click("Clear")
        assertTrue(pad.isEmpty)
        assertTrue(SemanticsProperties.Disabled in button("Done").config)
        // Cancel calls onCancel exactly once and leaves the cell with no signature.
        click("Cancel")
        assertEquals(1, cancels)
        assertFalse(cell.hasSignature())
    }
}

/*
 * Composes FioriSignatureView inline with a fixed set of arguments and a varying inline state,
 * then inspects the InlineSignatureCaptureFormCell view it creates. show records every
 * SignaturePadHolder handed to the content callback, so a test can check that the holder points at
 * the same cell. The Submitted state disables the pad and uses the submitted description.
 * ReadyToCapture enables the pad, uses the plain description and gives it focus.
 */
package com.sap.cloud.mobile.fiori.compose.signaturecapture

import android.graphics.Bitmap
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.sap.cloud.mobile.fiori.compose.composeInActivity
import com.sap.cloud.mobile.fiori.compose.firstView
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.FioriSignatureView
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.InlineSignatureCaptureFormCell
import com.sap.cloud.mobile.fiori.compose.signaturecapture.util.SignaturePadHolder
import com.sap.cloud.mobile.fiori.formcell.SignatureCaptureFormCell
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.text.DateFormat

@RunWith(RobolectricTestRunner::class)
class FioriSignatureViewTest {
    /**
     * The caller owns configured, and the content lambda appends one holder each time it is
     * called.
     */
    private fun show(state: SignatureCaptureInlineState, configured: MutableList<SignaturePadHolder>): InlineSignatureCaptureFormCell {
        val activity = composeInActivity {
            FioriSignatureView(
                isInline = true, modifier = Modifier, watermarkTitle = "Sign here", maxLines = 1,
                signatureBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888),
                bitmapMode = SignatureCaptureFormCell.BitmapMode.values().first(), dateFormat = DateFormat.getDateInstance(),
                penColor = Color.Black, content = { configured += it }, onSubmit = {}, horizontalMargin = -1,
                xmarkEnabled = true, underlineColor = 0xFF000000.toInt(), underlineHeight = 3, penVelocityFilterWeight = 0.9f,
                underlineEnabled = true, xmarkColor = Color.Red, state = state,
                contentDescription = "Signature pad", contentDescriptionSubmitted = "Signature submitted",
            )
        }
        // checkNotNull throws IllegalStateException if no such view is found in the activity's
        // decor view tree.
        return checkNotNull(activity.window.decorView.firstView(InlineSignatureCaptureFormCell::class.java))
    }

    @Test
    fun aSubmittedSignatureCanNoLongerBeDrawnOn() {
        val configured = mutableListOf<SignaturePadHolder>()
        val cell = show(SignatureCaptureInlineState.Submitted, configured)
        assertTrue(cell.isInline)
        // assertSame checks identity: the holder's signaturePad is the very cell found in the view
        // tree.
        assertSame(cell, configured.last().signaturePad)
        val pad = cell.signaturePad
        // In the Submitted state the pad is disabled and announces the submitted description.
        assertFalse(pad.isEnabled)
        assertEquals("Signature submitted", pad.contentDescription)
    }

    @Test
    fun aPadReadyForASignatureTakesTheFocus() {
        val cell = show(SignatureCaptureInlineState.ReadyToCapture, mutableListOf())
        val pad = cell.signaturePad
        // In the ReadyToCapture state the pad is enabled, uses the plain description and already
        // holds focus after composition.
        assertTrue(pad.isEnabled)
        assertEquals("Signature pad", pad.contentDescription)
        assertTrue(pad.isFocused)
    }
}

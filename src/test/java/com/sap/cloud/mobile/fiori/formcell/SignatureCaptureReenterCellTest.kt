/*
 * Checks a signature cell that has a scrim and a reenter footer. The scrim covers the pad until it
 * is tapped, the footer's secondary button saves, and the reenter footer's primary button wipes
 * the pad and re-enables the cell. Both tests build the cell through shownCell, which lays it out
 * at 600 by 800 so the pad has a size before any touch events arrive.
 */
package com.sap.cloud.mobile.fiori.formcell

import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.sap.ariba.ibx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SignatureCaptureReenterCellTest {
    /**
     * Signing through the scrim: a tap opens the pad, a stroke and save lock the signature behind the
     * reenter footer; reenter clears it and opens the pad again.
     */
    @Test
    fun savedSignatureIsLockedUntilReentered() {
        val cell = shownCell()
        assertEquals(View.VISIBLE, cell.scrimView.visibility)

        // Tapping the scrim sets it to INVISIBLE rather than GONE, so the scrim keeps its place in
        // the layout.
        cell.scrimView.performClick()
        assertEquals(View.INVISIBLE, cell.scrimView.visibility)
        val pad = cell.signaturePad
        // A down, a move and an up at rising times form one stroke from (10, 10) through (60, 40)
        // to (120, 50), all inside the laid-out cell.
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, 60f, 40f, 0))
        pad.dispatchTouchEvent(MotionEvent.obtain(0, 40, MotionEvent.ACTION_UP, 120f, 50f, 0))
        assertTrue(cell.hasSignature())

        // The secondary button acts as save in this cell.
        cell.footer.secondaryButton.performClick()
        assertTrue(cell.signed)
        assertEquals(View.VISIBLE, cell.reenterFooter.visibility)
        // Once signed, the cell reports itself as disabled until reenter is pressed.
        assertFalse(cell.isEnabled)

        cell.reenterFooter.primaryButton.performClick()
        assertEquals(View.INVISIBLE, cell.reenterFooter.visibility)
        // Reenter both clears the pad's signature and turns the cell back on.
        assertFalse(cell.hasSignature())
        assertTrue(cell.isEnabled)
    }

    /** Saving an empty pad (no cancel button) signs nothing and puts the scrim back over the pad. */
    @Test
    fun savingAnEmptyPadReturnsToTheScrim() {
        val cell = shownCell()
        // The cancel button is turned off before the pad is opened.
        cell.setUseCancelButton(false)
        cell.scrimView.performClick()

        cell.footer.secondaryButton.performClick()
        assertFalse(cell.signed)
        assertEquals(View.VISIBLE, cell.scrimView.visibility)
        assertEquals(View.INVISIBLE, cell.reenterFooter.visibility)
    }

    /**
     * The theme is set before setup() so the cell inflates under Fiori, and the EXACTLY measure
     * plus layout give the pad a size that is not zero.
     */
    private fun shownCell(): SignatureCaptureReenterCell {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val cell = SignatureCaptureReenterCell(host)
        host.setContentView(cell)
        cell.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        cell.layout(0, 0, 600, 800)
        return cell
    }
}

package com.sap.cloud.mobile.fiori.formcell

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries
import com.sap.ariba.ibx.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmap

@RunWith(RobolectricTestRunner::class)
class SignatureCaptureFormCellTest {
    /** In night mode a signature cached in the same orientation comes back in its full-size night copy. */
    @Test
    fun cachedSignatureIsRestoredInTheNightPen() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        // The activity's own night mode, which the app-wide default that other tests leave can't override.
        controller.get().delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        val host = controller.setup().get()
        val cell = SignatureCaptureFormCell(host, null)
        host.setContentView(cell)
        cell.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        cell.layout(0, 0, 600, 800)
        // The legacy graphics keep no pixels of a drawn bitmap, but the target notes what was drawn on it.
        fun named(name: String) = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888).also { shadowOf(it).setDescription(name) }
        ViewModelProvider(host)[FormCellViewModel::class.java].entries[cell.id] = SignatureState(
            named("full day pen"), named("full night pen"), false, true, named("trimmed day pen"),
            named("trimmed night pen"), false, ScreenQueries.isPortrait(host))

        cell.restoreSignatureState()
        val drawn = ShadowBitmap.visualize(cell.signaturePad.transparentSignatureBitmap)
        assertTrue(drawn, drawn.contains("full night pen"))
    }

    /** The signature form cell's button opens the capture dialog with the cell's bitmap mode. */
    @Test
    fun formCellHandsItsBitmapModeToTheDialog() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Fiori2)
        val host = controller.setup().get()
        val cell = SignatureFormCell(host, null)
        host.setContentView(cell)
        cell.setBitmapMode(SignatureCaptureFormCell.BitmapMode.TRANSPARENT)

        cell.findViewById<View>(com.sap.cloud.mobile.fiori.R.id.kvfl_signature_button)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = host.supportFragmentManager.findFragmentByTag("SignatureCaptureDialogFragment" + cell.id)!!
        assertEquals(SignatureCaptureFormCell.BitmapMode.TRANSPARENT.ordinal, dialog.requireArguments().getInt("bitmap mode"))
    }
}

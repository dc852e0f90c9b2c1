/*
 * Checks PdfScrollerState together with UriLauncher and PBoxParser on a two-page PDF, and the
 * scroll bar arithmetic on four pages without a parser. Pages and screen are both 200 x 400 px at
 * density 1, so a tap's pixels divide straight into page fractions. The link test waits for the
 * parser's executor and the main looper before tapping. It then checks a miss, a web link that
 * starts a view intent and a page link that moves currentPage.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer

import android.content.Intent
import android.graphics.PointF
import android.net.Uri
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfPageHolder
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.PdfScrollerState
import com.sap.cloud.mobile.fiori.compose.pdfviewer.ui.UriLauncher
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import sizing.Pixels
import sizing.RenderSize
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PdfScrollerStateTest {
    /** The viewer's state for [pageCount] pages of 200 x 400 px, one page filling the 400 px high screen. */
    private fun state(pageCount: Int, parser: PBoxParser?) =
        PdfScrollerState(RenderSize(Pixels(200), Pixels(400)), pageCount, PdfPageHolder(Density(1f), 400.dp, parser))

    @Test
    fun aTapOnALinkOpensItsAddressOrJumpsToItsPage() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        PDFBoxResourceLoader.init(activity)
        val file = File.createTempFile("links", ".pdf").apply { deleteOnExit() }
        PDDocument().use { doc ->
            val first = PDPage(PDRectangle(200f, 400f))
            val second = PDPage(PDRectangle(200f, 400f))
            doc.addPage(first)
            doc.addPage(second)
            first.annotations = listOf(
                // 0.1..0.5 across, 0.15..0.25 down the page
                PDAnnotationLink().apply {
                    rectangle = PDRectangle(20f, 300f, 80f, 40f)
                    action = PDActionURI().apply { uri = "https://example.com/a" }
                },
                // 0.1..0.5 across, 0.65..0.75 down, to the second page
                PDAnnotationLink().apply {
                    rectangle = PDRectangle(20f, 100f, 80f, 40f)
                    destination = PDPageFitDestination().apply { page = second }
                },
            )
            doc.save(file)
        }
        val parser = PBoxParser(activity, file)
        parser.parse()
        val state = state(2, parser)
        // once the document is read, the state reads the first page's links on the main thread
        parser.executor.submit {}.get(20, TimeUnit.SECONDS)
        shadowOf(Looper.getMainLooper()).idle()
        val launcher = UriLauncher(activity)

        // At 150, 20 the tap sits 0.75 across and 0.05 down, outside both links, so nothing is
        // handled.
        assertFalse(launcher.handleTap(state, PointF(150f, 20f), 200, 400))
        // At 60, 80 it is 0.3 across and 0.2 down, inside the web link.
        assertTrue(launcher.handleTap(state, PointF(60f, 80f), 200, 400))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals(Uri.parse("https://example.com/a"), opened.data)

        // At 60, 280 it is 0.7 down, inside the page link, so the state moves to page index 1.
        assertTrue(launcher.handleTap(state, PointF(60f, 280f), 200, 400))
        assertEquals(1, state.currentPage)
        parser.close()
    }

    @Test
    fun theScrollBarMovesThroughThePagesAndStopsAtTheLast() {
        val state = state(4, null)
        assertEquals(0, state.currentPage)
        // Half the scroll range of four pages lands on page 2; a further full range is held at the
        // last page, and a full range back stops at page 0.
        state.scrollByFraction(0.5f, 200, 400)
        assertEquals(2, state.currentPage)
        state.scrollByFraction(1f, 200, 400)
        assertEquals(3, state.currentPage)
        state.scrollByFraction(-1f, 200, 400)
        assertEquals(0, state.currentPage)
    }
}

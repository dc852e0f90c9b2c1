/*
 * Saves a two-page PDF whose first page carries a web link and a link to a named destination, then
 * checks what PBoxParser reads from it. The parser is started with initAsync, and the test blocks
 * on a latch until its callback fires. The page is then loaded afresh and passed to getUriLinks
 * and getLinkDestinations. The web link must come back with its address and its box as fractions
 * of the page. The named link must resolve through the document's name tree to page index 1.
 */
package com.sap.cloud.mobile.fiori.compose.pdfviewer

import com.sap.cloud.mobile.fiori.compose.pdfviewer.model.pdfbox.PBoxParser
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDDocumentNameDictionary
import com.tom_roush.pdfbox.pdmodel.PDDestinationNameTreeNode
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionGoTo
import com.tom_roush.pdfbox.pdmodel.interactive.action.PDActionURI
import com.tom_roush.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination
import com.tom_roush.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageFitDestination
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PBoxParserTest {
    @Test
    fun readsAPagesWebLinksAndItsLinksToNamedPages() {
        val context = RuntimeEnvironment.getApplication()
        // PDFBox on Android needs its resources initialised before documents are built or loaded.
        PDFBoxResourceLoader.init(context)
        val file = File.createTempFile("links", ".pdf").apply { deleteOnExit() }
        PDDocument().use { doc ->
            val first = PDPage(PDRectangle(200f, 400f))
            val second = PDPage(PDRectangle(200f, 400f))
            doc.addPage(first)
            doc.addPage(second)
            val names = PDDestinationNameTreeNode()
            // Maps the name second to a fit destination on the second page; the GoTo link below
            // refers only to that name.
            names.names = mapOf<String, PDPageDestination>("second" to PDPageFitDestination().apply { page = second })
            doc.documentCatalog.names = PDDocumentNameDictionary(doc.documentCatalog).apply { dests = names }
            val web = PDAnnotationLink().apply {
                rectangle = PDRectangle(20f, 300f, 80f, 40f)
                action = PDActionURI().apply { uri = "https://example.com/a" }
            }
            val named = PDAnnotationLink().apply {
                rectangle = PDRectangle(20f, 100f, 80f, 40f)
                action = PDActionGoTo().apply { destination = PDNamedDestination("second") }
            }
            first.annotations = listOf(web, named)
            doc.save(file)
        }

        val parser = PBoxParser(context, file)
        val ready = CountDownLatch(1)
        parser.initAsync { ready.countDown() }
        // await returns false after 20 seconds without the callback, failing here instead of
        // hanging.
        assertTrue(ready.await(20, TimeUnit.SECONDS))
        PDDocument.load(file).use { doc ->
            val page = doc.getPage(0)
            val web = parser.getUriLinks(page).single()
            assertEquals("https://example.com/a", web.text)
            // page space grows upward: the link at y 300..340 of 400 is 0.15..0.25 from the top
            val bounds = web.bounds
            // PDRectangle takes x, y, width, height, so the box spans x 20 to 100 of 200, giving
            // 0.1 to 0.5; values are rounded to two places to absorb float error.
            assertEquals(listOf(0.1f, 0.15f, 0.5f, 0.25f), listOf(bounds.left, bounds.top, bounds.right, bounds.bottom).map { Math.round(it * 100) / 100f })
            assertEquals(listOf(1), parser.getLinkDestinations(page).map { it.pageIndex })
        }
        parser.close()
    }
}

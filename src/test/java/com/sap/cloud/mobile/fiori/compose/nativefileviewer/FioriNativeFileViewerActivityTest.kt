/*
 * Starts the native file viewer activity on temp files passed through the intent extra
 * "file_path". It checks what the viewer shows for an image, a text file and a media file it
 * cannot play, along with the print action and the cleanup on back. Printing is checked in two
 * ways. One presses the Print action while RecordingPrintManager shadows PrintManager.print, and
 * the other drives a PdfPrintAdapter's layout and write callbacks directly. Activities come from
 * Robolectric.buildActivity(...).setup(), and idle() or looper steps let the composition settle
 * before texts and semantics nodes are read.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer

import android.content.Intent
import android.graphics.Bitmap
import android.os.CancellationSignal
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo
import android.print.PrintJob
import android.print.PrintManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.restartComposeDispatcher
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.PdfPrintAdapter
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.Transfer
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBitmapFactory
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.io.File
import java.time.Duration
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FioriNativeFileViewerActivityTest {
    /**
     * Runs restartComposeDispatcher before each test, ahead of any activity being built.
     */
    @Before
    fun composeRecomposes() = restartComposeDispatcher()

    @Test
    fun showsTheFileUnderItsNameWithThePrintActionAndCleansUpOnBack() {
        // A 40 by 20 pixel bitmap written as PNG at quality 100 gives the viewer a real image to
        // show.
        val image = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        // A temp directory holding one file. It is registered in Transfer.items, so the back press
        // below is expected to delete it.
        val extracted = Files.createTempDirectory("unzipped").toFile().apply { File(this, "a.txt").writeText("a") }
        Transfer.items.add(extracted.absolutePath)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FioriNativeFileViewerActivity::class.java)
            .putExtra("file_path", image.absolutePath)

        // setup takes the activity through create, start and resume before the composition is
        // idled.
        val activity = Robolectric.buildActivity(FioriNativeFileViewerActivity::class.java, intent).setup().get()
        idle()
        // The file's own name, temp suffix included, appears as a text.
        assertTrue(image.name in activity.texts())
        val descriptions = activity.semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue("Print" in descriptions)

        // Back is expected to delete the registered directory and finish the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(extracted.exists())
        assertTrue(activity.isFinishing)
    }

    /**
     * The Config annotation below swaps PrintManager.print for the recording shadow, so the job is
     * recorded instead of going to a print service.
     */
    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun printHandsTheImageToThePrintServiceAsOnePageUnderTheFilesName() {
        val image = File.createTempFile("receipt", ".png").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val intent = Intent(ApplicationProvider.getApplicationContext(), FioriNativeFileViewerActivity::class.java)
            .putExtra("file_path", image.absolutePath)
        val controller = Robolectric.buildActivity(FioriNativeFileViewerActivity::class.java, intent).setup()
        idle()
        // Finds the merged clickable node whose descriptions include "Print" and invokes its
        // click.
        controller.get().semanticsNodes(merged = true).first {
            "Print" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() && SemanticsActions.OnClick in it.config
        }.config[SemanticsActions.OnClick].action!!.invoke()
        // The activity is destroyed before the recorded job is inspected, and after that the
        // adapter is used on its own.
        controller.destroy()

        // Exactly one job must have been started, and it must carry the image file's name.
        val (name, adapter) = RecordingPrintManager.jobs.single()
        assertEquals(image.name, name)
        var info: PrintDocumentInfo? = null
        // The new attributes ask for A4 while the old ones are empty. The callback keeps the
        // document info that the adapter reports.
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4).build()
        adapter.onLayout(PrintAttributes.Builder().build(), attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {
            override fun onLayoutFinished(result: PrintDocumentInfo, changed: Boolean) { info = result }
        }, null)
        // The document carries the file name and counts one page for the single image.
        assertEquals(image.name to 1, info!!.name to info!!.pageCount)
    }

    @Test
    fun printingAFileThatIsNotAnImageFailsTheWrite() {
        // Makes the shadowed BitmapFactory fail on bytes that are not an image, instead of
        // yielding a bitmap.
        ShadowBitmapFactory.setAllowInvalidImageData(false)
        val broken = File.createTempFile("broken", ".png").apply { deleteOnExit(); writeText("not an image") }
        // Built directly on the broken file, without the activity.
        val adapter = PdfPrintAdapter(ApplicationProvider.getApplicationContext(), broken, broken.name)
        // A4 at 300 by 300 dpi with no margins are the attributes both layout and write receive.
        val attributes = PrintAttributes.Builder().setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("r", "r", 300, 300)).setMinMargins(PrintAttributes.Margins.NO_MARGINS).build()
        // Layout runs before onWrite, and its result is not checked here.
        adapter.onLayout(PrintAttributes.Builder().build(), attributes, CancellationSignal(), object : PrintDocumentAdapter.LayoutResultCallback() {}, null)
        var failure: CharSequence? = null
        val out = File.createTempFile("printed", ".pdf").apply { deleteOnExit() }
        // The PDF target is opened read-write, and use closes it after onWrite returns.
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_READ_WRITE).use { destination ->
            adapter.onWrite(arrayOf(PageRange.ALL_PAGES), destination, CancellationSignal(), object : PrintDocumentAdapter.WriteResultCallback() {
                override fun onWriteFailed(error: CharSequence?) { failure = error }
            })
        }
        // The decode failure reaches onWriteFailed as this message.
        assertEquals("Unable to decode image", failure)
    }

    @Test
    fun showsATextFileInAWebViewServedFromTheAppsFiles() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The text file sits under the app's filesDir, and the viewer is expected to serve it
        // through the appassets host.
        val text = File(context.filesDir, "notes.txt").apply { writeText("hello") }
        val intent = Intent(context, FioriNativeFileViewerActivity::class.java).putExtra("file_path", text.absolutePath)

        val activity = Robolectric.buildActivity(FioriNativeFileViewerActivity::class.java, intent).setup().get()
        idle()
        // Walks the view tree depth first and returns the first WebView, or null.
        fun findWebView(view: View): WebView? = when (view) {
            is WebView -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findWebView(view.getChildAt(it)) }
            else -> null
        }
        val webView = checkNotNull(findWebView(activity.window.decorView))
        assertEquals("https://appassets.androidplatform.net${context.filesDir.absolutePath}/notes.txt", shadowOf(webView).lastLoadedUrl)
        assertTrue("notes.txt" in activity.texts())
    }

    @Test
    fun aMediaFileThatCannotBePlayedSaysSo() {
        // The file has an .mp4 name but text content, so the player fails on it.
        val video = File.createTempFile("clip", ".mp4").apply { deleteOnExit(); writeText("not a video") }
        val intent = Intent(ApplicationProvider.getApplicationContext(), FioriNativeFileViewerActivity::class.java)
            .putExtra("file_path", video.absolutePath)

        val activity = Robolectric.buildActivity(FioriNativeFileViewerActivity::class.java, intent).setup().get()
        // the player reads the file on its own thread and reports the error on the main one
        val deadline = System.currentTimeMillis() + 10_000
        // The sleep gives the player's thread real time to work, and the looper step runs whatever
        // it posted to the main thread.
        while ("This file cannot be played." !in activity.texts() && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        // Fails here if the deadline passed before the message appeared.
        assertTrue("This file cannot be played." in activity.texts())
    }
}

/** Records the print jobs the viewer starts (Robolectric has no print service). */
@Implements(PrintManager::class)
class RecordingPrintManager {
    /**
     * Replaces PrintManager.print in tests that name this shadow in Config. It records the name
     * and adapter pair and returns null as the PrintJob.
     */
    @Implementation
    fun print(name: String, adapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? = null.also { jobs += name to adapter }

    companion object {
        /**
         * Kept in the companion so a test can read the jobs without reaching the shadow instance.
         */
        val jobs = mutableListOf<Pair<String, PrintDocumentAdapter>>()
    }
}

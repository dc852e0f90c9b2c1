package com.sap.cloud.mobile.fiori.compose.nativefileviewer

import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.fiori.compose.idle
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.Transfer
import com.sap.cloud.mobile.fiori.compose.semanticsNodes
import com.sap.cloud.mobile.fiori.compose.texts
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

@RunWith(RobolectricTestRunner::class)
class FioriNativeFileViewerActivityTest {
    @Test
    fun showsTheFileUnderItsNameWithThePrintActionAndCleansUpOnBack() {
        val image = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        image.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val extracted = Files.createTempDirectory("unzipped").toFile().apply { File(this, "a.txt").writeText("a") }
        Transfer.items.add(extracted.absolutePath)
        val intent = Intent(ApplicationProvider.getApplicationContext(), FioriNativeFileViewerActivity::class.java)
            .putExtra("file_path", image.absolutePath)

        val activity = Robolectric.buildActivity(FioriNativeFileViewerActivity::class.java, intent).setup().get()
        idle()
        assertTrue(image.name in activity.texts())
        val descriptions = activity.semanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        assertTrue("Print" in descriptions)

        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(extracted.exists())
        assertTrue(activity.isFinishing)
    }
}

/*
 * Writes a 40 x 20 PNG to a temporary file, runs ImageLoadRunnable over it and checks that the
 * bitmap it leaves in a Compose state comes back with width and height swapped.
 */
package com.sap.cloud.mobile.fiori.compose.nativefileviewer

import android.graphics.Bitmap
import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.nativefileviewer.ui.ImageLoadRunnable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ImageLoadRunnableTest {
    @Test
    fun decodesTheImageFileTurnsItAndHandsItToTheViewer() {
        val file = File.createTempFile("photo", ".png").apply { deleteOnExit() }
        file.outputStream().use { Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val shown = mutableStateOf<Bitmap?>(null)
        ImageLoadRunnable(file, 100, 90, CoroutineScope(Dispatchers.Unconfined), shown).run()
        val bitmap = checkNotNull(shown.value)
        // A 40 x 20 source arriving as 20 x 40 means the image was turned a quarter turn;
        // comparing the pair checks both sizes in one assertion.
        assertEquals(20 to 40, bitmap.width to bitmap.height)
    }
}

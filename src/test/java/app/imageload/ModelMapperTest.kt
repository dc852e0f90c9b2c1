/*
 * Tests two ModelMapper kinds, chosen by the constructor's number, that turn image models into a
 * File or a Uri. The Options come from the Robolectric application context.
 */
package app.imageload

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ModelMapperTest {
    private val context = ApplicationProvider.getApplicationContext<android.content.Context>()
    private val options = Options(context)

    @Test
    fun fileUrisBecomeFilesButAssetsDoNot() {
        // Kind 1 maps file URIs to Files. A path under android_asset and a non-file scheme both
        // give null.
        val files = ModelMapper(1)
        assertEquals(File("/sdcard/photo.png"), files.map(Uri.parse("file:///sdcard/photo.png"), options))
        assertNull(files.map(Uri.parse("file:///android_asset/photo.png"), options))
        assertNull(files.map(Uri.parse("https://example.com/photo.png"), options))
    }

    @Test
    fun resourceIdsBecomeAndroidResourceUrisAndUnknownIdsNothing() {
        // Kind 3 maps a resource id to an android.resource URI under the app's package. Id 0 names
        // no resource and gives null.
        val resources = ModelMapper(3)
        val id = android.R.drawable.ic_delete
        assertEquals(Uri.parse("android.resource://${context.packageName}/$id"), resources.map(id, options))
        assertNull(resources.map(0, options))
    }
}

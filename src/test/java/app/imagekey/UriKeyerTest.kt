/*
 * Checks UriKeyer's image cache keys under Robolectric, with the night qualifier turning on night
 * mode.
 */
package app.imagekey

import android.content.res.Configuration
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import coil.request.Options
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class UriKeyerTest {
    @Test
    @Config(qualifiers = "night")
    fun resourceUrisCarryTheNightModeAndOthersStayPlain() {
        val options = Options(ApplicationProvider.getApplicationContext())
        val resource = Uri.parse("android.resource://app/drawable/logo")
        // An android.resource URI gets the UI night mode value after a dash, so the day and night
        // versions of one drawable have separate keys.
        assertEquals("$resource-${Configuration.UI_MODE_NIGHT_YES}", UriKeyer().key(resource, options))
        val web = Uri.parse("https://example.com/logo.png")
        // Other URIs key as their plain text.
        assertEquals(web.toString(), UriKeyer().key(web, options))
    }
}

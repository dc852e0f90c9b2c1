package build

import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The resources that aapt builds, the app's and the libraries', reach an activity under Robolectric. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    @Test
    fun appAndLibraryResourcesResolve() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        assertEquals("Procurement", activity.getString(com.sap.ariba.ibx.R.string.app_name))
        assertEquals("Navigate home", activity.getString(androidx.appcompat.R.string.abc_action_bar_home_description))
    }
}

/*
 * Checks that SDKProcessObserverInitializer hands the application context to EncryptionUtil, and
 * that it tracks started activities through the activity tracker from BrowserUtils. The tracker
 * lives for the whole process, so the test reads its private started count before and after an
 * activity starts and stops. It compares the counts against that starting value and not against
 * zero.
 */
package com.sap.cloud.mobile.foundation.core

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SDKProcessObserverInitializerTest {
    @Test
    fun theStartHandsOnTheContextAndTracksTheActivityInFront() {
        // Called directly with the application context, with no startup framework running it.
        SDKProcessObserverInitializer().create(ApplicationProvider.getApplicationContext())
        assertNotNull(EncryptionUtil.appContext)

        val tracker = BrowserUtils.getActivityTracker()
        // The tracker is the process's own: activities that earlier test classes left started still count.
        val before = started(tracker)
        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        // The activity just set up is expected to be the tracker's current activity.
        assertSame(controller.get(), tracker.getCurrentActivity())
        assertTrue(tracker.hasStartedActivity())

        assertEquals(before + 1, started(tracker))

        // Only pause and stop are needed to lower the started count. Destroying the activity is
        // not part of it.
        controller.pause().stop()
        assertEquals(before, started(tracker))
    }

    /**
     * Reads the tracker's private activeCount field by reflection, since the count is not exposed.
     */
    private fun started(tracker: Any) =
        tracker.javaClass.getDeclaredField("activeCount").apply { isAccessible = true }.getInt(tracker)

}

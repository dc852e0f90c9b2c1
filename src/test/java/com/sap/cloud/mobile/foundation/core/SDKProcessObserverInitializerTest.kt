package com.sap.cloud.mobile.foundation.core

import android.app.Activity
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.foundation.authentication.BrowserUtils
import com.sap.cloud.mobile.foundation.common.EncryptionUtil
import org.junit.Assert.assertFalse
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
        SDKProcessObserverInitializer().create(ApplicationProvider.getApplicationContext())
        assertNotNull(EncryptionUtil.appContext)

        val controller = Robolectric.buildActivity(Activity::class.java).setup()
        val tracker = BrowserUtils.getActivityTracker()
        assertSame(controller.get(), tracker.getCurrentActivity())
        assertTrue(tracker.hasStartedActivity())

        controller.pause().stop()
        assertFalse(tracker.hasStartedActivity())
    }

}

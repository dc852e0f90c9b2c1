package com.sap.cloud.mobile.foundation.mobileservices

import android.app.Activity
import android.app.Application
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLauncherActivity
import com.sap.cloud.mobile.flowv2.services.FlowTimeoutLockService
import com.sap.cloud.mobile.foundation.core.SDKProcessObserverInitializer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class TimeoutLockServiceTest {

    @Test
    fun comingBackToTheFrontAfterTheLockTimeoutOpensTheLockScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The app's start registers the activity tracker; a plain screen of the app is in front.
        SDKProcessObserverInitializer().create(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        val service = FlowTimeoutLockService()
        service.init(app, "timeout")
        // What the passcode timer's task (FlowTimeoutTask) leaves once the app stayed away too long.
        service.timeoutPending = true

        service.onStateChanged(OnFrontChangeState(true))

        // The service's timer task decides 400 ms later, on the timer's thread: the app is in front, so it locks.
        var started: Intent? = null
        val end = System.currentTimeMillis() + 5_000
        while (started == null && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            started = shadowOf(app).nextStartedActivity
        }
        assertNotNull("no lock screen was started", started)
        assertEquals(FlowTimeoutLauncherActivity::class.java.name, started!!.component!!.className)
    }
}

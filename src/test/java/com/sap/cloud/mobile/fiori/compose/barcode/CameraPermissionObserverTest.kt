/*
 * Drives CameraPermissionObserver through lifecycle events on a hand-made LifecycleOwner,
 * simulating a user who leaves for the settings and comes back, with the camera permission either
 * granted or denied. The helper reports whether the camera became ready and how many times the
 * close callback ran, so one test covers both outcomes and also checks that the check runs only
 * once.
 */
package com.sap.cloud.mobile.fiori.compose.barcode

import android.Manifest
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import com.sap.cloud.mobile.fiori.compose.barcode.ui.CameraPermissionObserver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class CameraPermissionObserverTest {
    /**
     * A minimal owner whose registry the test moves through states by hand; createUnsafe skips the
     * registry's main-thread checks.
     */
    private class Owner : LifecycleOwner {
        val registry = LifecycleRegistry.createUnsafe(this)
        override val lifecycle: Lifecycle get() = registry
    }

    /** Runs a scanner's check across leaving the app (to the settings) and coming back. */
    private fun returnFromSettings(granted: Boolean): Pair<Boolean, Int> {
        // The permission is set before the observer is created, so the check sees the state chosen
        // for this run.
        val app = RuntimeEnvironment.getApplication()
        if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA) else shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        val owner = Owner()
        val cameraReady = mutableStateOf(false)
        var closed = 0
        // The close callback only counts calls; cameraReady is the state the observer sets when it
        // starts the camera.
        val observer = CameraPermissionObserver(owner, app, { closed++ }, cameraReady, 1)
        // The owner is resumed before the observer is added, so addObserver replays the events up
        // to RESUMED; the assertion below shows that this resume does not trigger a check.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        owner.registry.addObserver(observer)
        assertFalse(cameraReady.value) // a resume without a pause checks nothing
        // The first pause-then-resume pair is the return from the settings and runs the check.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        // A second round trip must not check again; if it did, a denied permission would make the
        // close count 2 instead of 1.
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        owner.registry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME) // checked once only
        return cameraReady.value to closed
    }

    @Test
    fun onReturnTheCameraStartsWhenGrantedAndTheScannerClosesOtherwise() {
        // Granted: the camera becomes ready and the scanner is never closed.
        val (readyWhenGranted, closedWhenGranted) = returnFromSettings(granted = true)
        assertTrue(readyWhenGranted)
        assertEquals(0, closedWhenGranted)
        // Denied: the camera stays off and the close callback runs exactly once.
        val (readyWhenDenied, closedWhenDenied) = returnFromSettings(granted = false)
        assertFalse(readyWhenDenied)
        assertEquals(1, closedWhenDenied)
    }
}

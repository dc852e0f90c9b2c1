/*
 * Drives the scanner status helpers by hand with three mutable states that every helper is built
 * over: whether a scan runs, a pending flag and the reported status. Each helper is created and
 * invoked at once, so the order of calls here is the order of scan start, status report and scan
 * stop.
 */
package com.sap.cloud.mobile.fiori.compose.text

import androidx.compose.runtime.mutableStateOf
import com.sap.cloud.mobile.fiori.compose.text.ui.SetScanningTrue
import com.sap.cloud.mobile.fiori.compose.text.ui.StatusListener
import com.sap.cloud.mobile.fiori.compose.text.ui.StopScanAction
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class BarcodeScannerStatusTest {
    /** A status that turns off during a scan stays off after it; one that turns on waits for the scan's end. */
    @Test
    fun statusChangedDuringAScanEndsAsReported() {
        // All helpers in the test read and write these same three holders. Status starts true, so
        // the first report is a real change.
        val scanning = mutableStateOf(false)
        val pending = mutableStateOf(false)
        val status = mutableStateOf(true)
        SetScanningTrue(scanning)()
        StatusListener(scanning, pending, status)(false)
        StopScanAction(scanning, pending, status)()
        assertFalse(status.value)
        SetScanningTrue(scanning)()
        StatusListener(scanning, pending, status)(true)
        // The report of true during a scan is held back, so status still reads false until the
        // scan stops.
        assertFalse(status.value)
        StopScanAction(scanning, pending, status)()
        assertTrue(status.value)
    }
}

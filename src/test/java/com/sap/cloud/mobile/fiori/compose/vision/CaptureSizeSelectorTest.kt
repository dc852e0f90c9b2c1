/*
 * Passes four camera sizes to CaptureSizeSelector with a 16:9 target and checks the order that
 * filter returns.
 */
package com.sap.cloud.mobile.fiori.compose.vision

import android.util.Size
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CaptureSizeSelectorTest {
    @Test
    fun capturePrefersSizesOfTheScreensShapeThenTheLargest() {
        val offered = listOf(Size(640, 480), Size(1280, 720), Size(4000, 3000), Size(1080, 1920))
        val ordered = CaptureSizeSelector(16f / 9f).filter(offered, 0)
        // Sizes of the target shape come first, 1080x1920 before the smaller 1280x720. The 4:3
        // sizes follow by area, 4000x3000 before 640x480.
        assertEquals(listOf(Size(1080, 1920), Size(1280, 720), Size(4000, 3000), Size(640, 480)), ordered)
    }
}

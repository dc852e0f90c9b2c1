/*
 * Writes a custom-type FioriPrivacyNoticeSettings into a Parcel, reads it back through its CREATOR
 * and checks that the copy equals the original.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.os.Parcel
import androidx.compose.ui.layout.ContentScale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FioriPrivacyNoticeSettingsTest {

    @Test
    fun parcelRoundTripKeepsCustomPermissionAndFields() {
        val settings = FioriPrivacyNoticeSettings(
            type = FioriPrivacyNoticeType.CUSTOM,
            permission = "android.permission.CAMERA",
            logoImgContentScale = ContentScale.Crop,
            title = "Camera access",
            description = "Needed to scan barcodes",
            imgId = 7,
            buttonText = "Continue"
        )
        val parcel = Parcel.obtain()
        settings.writeToParcel(parcel, 0)
        // Rewinds to the start so reading begins where writing did.
        parcel.setDataPosition(0)
        val read = FioriPrivacyNoticeSettings.CREATOR.createFromParcel(parcel)
        // The read copy no longer needs the parcel, so it is recycled before the comparison.
        parcel.recycle()
        assertEquals(settings, read)
    }
}

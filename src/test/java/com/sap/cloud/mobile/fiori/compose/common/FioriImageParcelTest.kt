/*
 * Round-trips FioriImage and FioriIcon values through an Android Parcel and checks that the copies
 * are equal. It also checks that writing a drawable image is refused. roundTrip is shared with the
 * other parcel tests.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.os.Parcel
import android.os.ParcelFormatException
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Writes a parcel with [write] and reads it back from the start with [read] (the parcel tests share it). */
internal fun <T> roundTrip(write: (Parcel) -> Unit, read: (Parcel) -> T): T {
    // Recycled in the finally block, so the parcel goes back to the pool even when write or read
    // throws.
    val parcel = Parcel.obtain()
    try {
        write(parcel)
        // Writing leaves the position at the end; rewinding makes read start at the first value
        // written.
        parcel.setDataPosition(0)
        return read(parcel)
    } finally {
        parcel.recycle()
    }
}

@RunWith(RobolectricTestRunner::class)
class FioriImageParcelTest {
    @Test
    fun imageAndIconSurviveAParcel() {
        val image = FioriImage(
            resId = 7, contentDescription = "logo", color = Color.Red,
            contentScale = ContentScale.Crop, backgroundColor = Color.Unspecified,
        )
        // The image includes an Unspecified background colour, which must also come back equal.
        val copy = roundTrip({ image.writeToParcel(it, 0) }, { FioriImage.CREATOR.createFromParcel(it) })
        assertEquals(image, copy)

        val icon = FioriIcon(resId = 9, tint = Color.Blue, contentDescription = "cart")
        val iconCopy = roundTrip({ icon.writeToParcel(it, 0) }, { FioriIcon.CREATOR.createFromParcel(it) })
        assertEquals(icon, iconCopy)
    }

    @Test(expected = ParcelFormatException::class)
    fun drawableImagesCannotBeParcelled() {
        // Writing a DRAWABLE image throws ParcelFormatException, which the test's annotation
        // expects.
        FioriImage(imageType = ImageType.DRAWABLE).writeToParcel(Parcel.obtain(), 0)
    }
}

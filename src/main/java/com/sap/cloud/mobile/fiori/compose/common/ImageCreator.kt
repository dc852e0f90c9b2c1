package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

/**
 * Reads fields in exactly the order FioriImage.writeToParcel writes them, so any change to one
 * side must be mirrored on the other.
 */
class ImageCreator: Parcelable.Creator<FioriImage?> {
    override fun createFromParcel(parcel: Parcel): FioriImage {
        /** Create FioriImage from parcel **/
        val imageTypeString = parcel.readString()
        // The writer always stores the enum's text, so a null or unknown name here means the
        // parcel came from elsewhere, and valueOf throws.
        val imageType = ImageType.valueOf(imageTypeString!!)
        // Written with writeValue, so an absent resource ID comes back as null rather than 0.
        val resId = parcel.readValue(null) as Int?

        // Retrieve the bitmap
        val bitmapName = parcel.readString()
        val bitmap: Bitmap? = if (bitmapName != null) {
            // A null marker means no bitmap was written. Any other text means the stream is
            // misaligned, so reading stops here instead of decoding later fields from the wrong
            // bytes.
            if (bitmapName != "bitmap:") {
                throw ParcelFormatException("Bitmap parcel is corrupted. Expected 'bitmap:', but got $bitmapName")
            }
            Bitmap.CREATOR.createFromParcel(parcel)
        } else {
            null
        }

        val url = parcel.readString()
        val contentDescription = parcel.readString()

        val painterBuilder = parcel.readValue(null) as (@Composable () -> Painter)?
        val colorValue: Int? = parcel.readValue(null) as Int?  // Null when no color was set
        val colorName = parcel.readString()
        // A null value means no color was set. The paired name decides between Color.Unspecified and a value
        // built from the stored int.
        val color: Color? = when (colorValue) {
            null -> null
            else -> {
                when (colorName) {
                    "None" -> Color.Unspecified
                    else -> Color(colorValue)
                }
            }
        }

        // Matches the exact toString text the writer stored. Any unlisted text falls back to
        // ContentScale.Fit.
        val contentScale: ContentScale = when (val contentScaleString = parcel.readString()) {
            ContentScale.Crop.toString() -> ContentScale.Crop
            ContentScale.FillBounds.toString() -> ContentScale.FillBounds
            ContentScale.FillHeight.toString() -> ContentScale.FillHeight
            ContentScale.FillWidth.toString() -> ContentScale.FillWidth
            ContentScale.Fit.toString() -> ContentScale.Fit
            ContentScale.Inside.toString() -> ContentScale.Inside
            "FixedScale(value=1.0)" -> ContentScale.None
            else -> {
                ContentScale.Fit   // Default
            }
        }

        // This is the background color, which the writer always stores, so the cast to a non-null
        // Int holds.
        val argbForeground: Int = parcel.readValue(null) as Int   // Can't store a null value
        // "None" maps back to Color.Unspecified
        val colorIsNull: Boolean = parcel.readString() == "None"
        val argbBackground = if (colorIsNull)  { Color.Unspecified } else { Color(argbForeground) }

        return FioriImage(imageType, resId, bitmap, url, contentDescription, painterBuilder, contentScale, color, argbBackground)
    }

    override fun newArray(size: Int): Array<FioriImage?> {
        return arrayOfNulls(size)
    }
}

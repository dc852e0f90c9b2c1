/*
 * Rebuilds a FioriIcon from a Parcel, reading fields in the order FioriIcon.writeToParcel writes
 * them. Colors come back from their ARGB ints, except that a color-space name of 'None' yields
 * Color.Unspecified and a null tint stays null. No image vector is read, since that type is
 * refused on writing.
 */
package com.sap.cloud.mobile.fiori.compose.common

import android.graphics.Bitmap
import android.os.Parcel
import android.os.ParcelFormatException
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter

internal class IconCreator : Parcelable.Creator<FioriIcon> {
    override fun createFromParcel(parcel: Parcel): FioriIcon {

        // A missing type string fails the !! check, and an unknown name makes valueOf throw.
        val type = parcel.readString()!!
        val iconType = IconType.valueOf(type)

        val resId = parcel.readValue(null) as Int?

        val bitmap = parcel.readString()?.let {
            // Any other marker means the stream is out of step, so reading stops with
            // ParcelFormatException.
            if (it == "bitmap:") {
                Bitmap.CREATOR.createFromParcel(parcel)
            } else {
                throw ParcelFormatException("Bitmap parcel is corrupted. Expected 'bitmap:', but got $it")
            }
        }

        val colorInt = parcel.readValue(null) as Int?
        val colorSpaceName = parcel.readString()

        val tintColor = when {
            colorInt == null -> null
            colorSpaceName == "None" -> Color.Unspecified
            else -> Color(colorInt)
        }
        val contentDescription = parcel.readString()
        @Suppress("UNCHECKED_CAST")
        val painterBuilder = parcel.readValue(null) as (@Composable () -> Painter)?

        val backgroundColorInt = parcel.readValue(null) as Int
        val backgroundColorSpaceName = parcel.readString()

        val backgroundColor = if (backgroundColorSpaceName == "None") Color.Unspecified else Color(backgroundColorInt)

        return FioriIcon(
            iconType,
            resId,
            bitmap,
            tint = tintColor,
            contentDescription = contentDescription,
            painterBuilder = painterBuilder,
            backgroundColor = backgroundColor
        )
    }

    /**
     * Gives an all-null array of the requested size.
     */
    override fun newArray(size: Int): Array<out FioriIcon?> {
        return arrayOfNulls(size)
    }
}

/*
 * Rebuilds a FioriPrivacyNoticeSettings from a Parcel by reading values in exactly the order
 * writeToParcel writes them. The parcel carries no field names, so changing either order without
 * the other misreads every later value.
 */
package com.sap.cloud.mobile.fiori.compose.privacy

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.layout.ContentScale

class FioriPrivacyNoticeSettingsCreator :
    Parcelable.Creator<FioriPrivacyNoticeSettings> {
    /**
     * Reads fields in a fixed sequence: type, permission, logo id, logo description, scale, title,
     * description, image id, image description, button text.
     */
    override fun createFromParcel(parcel: Parcel): FioriPrivacyNoticeSettings {
        // valueOf needs the exact constant name; a null string fails at !! and an unknown name
        // throws IllegalArgumentException.
        val type = FioriPrivacyNoticeType.valueOf(parcel.readString()!!)
        // A null permission is read back as an empty string rather than null.
        val permission = parcel.readString() ?: ""
        // readValue returns the boxed Int that writeValue wrote, or null when the id was null.
        val logoImgId: Int? = parcel.readValue(null) as Int?
        val logoImgDesc = parcel.readString()
        val scaleValue: String? = parcel.readString()
        // Compares the written toString text against six ContentScale constants; null or any other
        // text, such as a custom scale, falls back to Fit.
        val scale =
            if ((scaleValue == ContentScale.Crop.toString())) ContentScale.Crop else if ((scaleValue == ContentScale.FillBounds.toString())) ContentScale.FillBounds else if ((scaleValue == ContentScale.FillHeight.toString())) ContentScale.FillHeight else if ((scaleValue == ContentScale.FillWidth.toString())) ContentScale.FillWidth else if ((scaleValue == ContentScale.Fit.toString())) ContentScale.Fit else if ((scaleValue == ContentScale.Inside.toString())) ContentScale.Inside else ContentScale.Fit
        // Title is required, so a null string here throws.
        val title = parcel.readString()!!
        val description = parcel.readString()
        val imgId: Int? = parcel.readValue(null) as Int?
        val imgDesc = parcel.readString()
        val buttonText = parcel.readString()
        return FioriPrivacyNoticeSettings(
            type = type,
            permission = permission,
            logoImgId = logoImgId,
            logoImgDesc = logoImgDesc,
            logoImgContentScale = scale,
            title = title,
            description = description,
            imgId = imgId,
            imgDesc = imgDesc,
            buttonText = buttonText
        )
    }

    /**
     * Gives an array of the requested size filled with nulls, for the parcel to fill in.
     */
    override fun newArray(size: Int): Array<FioriPrivacyNoticeSettings?> {
        return arrayOfNulls(size)
    }
}

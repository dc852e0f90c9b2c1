package com.sap.cloud.mobile.fiori.compose.privacy

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.ui.layout.ContentScale

/**
 * A data class representing Android permission privacy notice settings.
 *
 * @property type PERMISSION TYPE - [FioriPrivacyNoticeType]
 * @property permission The Android permission reflecting the [type] property.
 * @property logoImgId Int? Image ResourceId of privacy image.
 * @property logoImgDesc String? Image content description for accessibility purpose.
 * @property logoImgContentScale ContentScale Image content scale.
 * @property title String
 * @property description String?
 * @property imgId Int? Image ResourceId to display.
 * @property imgDesc String? Image content description for accessibility purpose.
 * @property buttonText String?
 */
public data class FioriPrivacyNoticeSettings(
        var type: FioriPrivacyNoticeType,
        var permission: String,
        var logoImgId: Int? = null,
        var logoImgDesc: String? = null,
        var logoImgContentScale: ContentScale,
        var title: String,
        var description: String? = null,
        var imgId: Int? = null,
        var imgDesc: String? = null,
        var buttonText: String? = null,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes type, permission, logo id, logo description, scale name, title, description, image
     * id, image description and button text, in that order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type.toString())
        parcel.writeString(permission)
        // writeValue keeps a null id distinct from any number.
        parcel.writeValue(logoImgId)
        parcel.writeString(logoImgDesc)
        // The scale is stored by its toString form, so the creator reads back only names it
        // recognises and turns any other into Fit.
        parcel.writeString(logoImgContentScale.toString())
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeValue(imgId)
        parcel.writeString(imgDesc)
        parcel.writeString(buttonText)
    }

    companion object {
    @JvmField
    val CREATOR = FioriPrivacyNoticeSettingsCreator()
    }
}

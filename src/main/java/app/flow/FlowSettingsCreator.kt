/*
 * Acts as the CREATOR that PrivacyNoticeSettings exposes, rebuilding an instance from a Parcel in
 * the same order the fields were written.
 */
package app.flow

import Ya.PrivacyNoticeSettings
import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType

class FlowSettingsCreator : Parcelable.Creator<PrivacyNoticeSettings?> {
    /**
     * Fields are read in the order PrivacyNoticeSettings.writeToParcel writes them: string, int, then three strings.
     */
    override fun createFromParcel(parcel: Parcel): PrivacyNoticeSettings {
        val pnSettings = PrivacyNoticeSettings()
        // A null name falls back to CAMERA_NOTICE, the class default. A name that matches no
        // constant makes valueOf throw IllegalArgumentException.
        pnSettings.screenType =
            PrivacyNoticeScreenType.valueOf(parcel.readString() ?: "CAMERA_NOTICE")
        pnSettings.priority = parcel.readInt()
        pnSettings.title = parcel.readString()
        pnSettings.description = parcel.readString()
        pnSettings.link = parcel.readString()
        return pnSettings
    }

    /**
     * Every slot starts null, matching the nullable element type.
     */
    override fun newArray(size: Int): Array<PrivacyNoticeSettings?> =
        arrayOfNulls(size)
}

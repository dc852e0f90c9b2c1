package app.flow

import Ya.f_2
import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType

class FlowSettingsCreator : Parcelable.Creator<f_2?> {
    /**
     * Fields are read in the order f_2.writeToParcel writes them: string, int, then three strings.
     */
    override fun createFromParcel(parcel: Parcel): f_2 {
        val pnSettings = f_2()
        // A null name falls back to CAMERA_NOTICE. An unknown name makes valueOf throw
        // IllegalArgumentException.
        pnSettings.screenType =
            PrivacyNoticeScreenType.valueOf(parcel.readString() ?: "CAMERA_NOTICE")
        pnSettings.priority = parcel.readInt()
        pnSettings.title = parcel.readString()
        pnSettings.description = parcel.readString()
        pnSettings.link = parcel.readString()
        return pnSettings
    }

    override fun newArray(size: Int): Array<f_2?> =
        arrayOfNulls(size)
}

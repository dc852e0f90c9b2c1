/*
 * Holds the settings for a privacy notice screen and writes them to a Parcel. FlowSettingsCreator
 * reads them back, so the order written here must match its reads field by field.
 */
package Ya

import android.os.Parcel
import app.flow.FlowSettingsCreator
import app.parcel.ParcelableBase
import com.sap.cloud.mobile.flowv2.model.PrivacyNoticeScreenSettings.PrivacyNoticeScreenType

class PrivacyNoticeSettings : ParcelableBase() {
    companion object {
        @JvmField val CREATOR = FlowSettingsCreator()
    }

    var screenType: PrivacyNoticeScreenType = PrivacyNoticeScreenType.CAMERA_NOTICE
    var priority = 0
    var title: String? = null
    var description: String? = null
    var link: String? = null

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The enum goes out by name, and the creator maps it back with valueOf, so renaming a
        // constant breaks the round trip.
        dest.writeString(screenType.name)
        dest.writeInt(priority)
        dest.writeString(title)
        dest.writeString(description)
        dest.writeString(link)
    }
}

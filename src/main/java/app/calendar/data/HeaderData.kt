/*
 * Carries a calendar header's enabled flag, optional title and subtitle, header type and
 * date-as-subtitle flag, and writes them to a Parcel in declaration order.
 */
package app.calendar.data

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.calendar.model.HeaderType
import parcel.creators.ParcelCreator

data class HeaderData(
    val enabled: Boolean, val title: String?,
    val subtitle: String?, val headerType: HeaderType, val useDateAsSubtitle: Boolean
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(if (enabled) 1 else 0)
        // Title and subtitle may be null; Parcel.writeString records the null so the reader gets
        // null back.
        out.writeString(title)
        out.writeString(subtitle)
        out.writeString(headerType.name)
        out.writeInt(if (useDateAsSubtitle) 1 else 0)
    }
    companion object{
        @JvmField
        val CREATOR = ParcelCreator(4)
    }
}

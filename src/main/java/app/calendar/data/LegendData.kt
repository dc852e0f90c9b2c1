/*
 * Describes one legend entry, an int icon with a label and two content descriptions, and writes
 * the four fields to a Parcel in order; FioriCalendarData writes each of its entries through this
 * method.
 */
package app.calendar.data

import android.os.Parcel
import android.os.Parcelable
import parcel.creators.ParcelCreator

data class LegendData(
    val icon: Int, val label: String,
    val iconContentDesc: String, val statusContentDesc: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(icon)
        out.writeString(label)
        out.writeString(iconContentDesc)
        out.writeString(statusContentDesc)
    }
    companion object{
        @JvmField
        val CREATOR = ParcelCreator(5)
    }
}

package listpicker

import android.os.Parcel
import android.os.Parcelable
import app.listpicker.ListPickerData
import app.listpicker.ListPickerItem

/** What a list picker shows and how it selects: the picker's data under the name the picker reads. */
typealias ListPickerConfig = ListPickerData

/**
 * Whether the picker offers a search and how an item matches a query; a null [filter] matches every
 * item. Only [isEnabled] is parceled: a filter is a function and is given again by its caller.
 */
class ListPickerSearchConfig(
    val isEnabled: Boolean = false,
    val filter: ((ListPickerItem, String) -> Boolean)? = null,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.writeInt(if (isEnabled) 1 else 0)

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ListPickerSearchConfig> {
            override fun createFromParcel(parcel: Parcel) = ListPickerSearchConfig(parcel.readInt() != 0)
            override fun newArray(size: Int) = arrayOfNulls<ListPickerSearchConfig>(size)
        }
    }
}

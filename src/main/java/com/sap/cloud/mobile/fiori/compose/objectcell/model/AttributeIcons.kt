package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * Icons that appear in the FioriObjectCell
 *
 * @param iconsList Icons to be displayed
 */
data class AttributeIcons(
    val iconsList: List<FioriIcon>?,
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeIcons> = object : Parcelable.Creator<AttributeIcons> {
            // Reads what writeToParcel writes: 0 for no list, else 1, the size and each icon.
            override fun createFromParcel(parcel: Parcel) = AttributeIcons(
                if (parcel.readInt() == 0) null else List(parcel.readInt()) {
                    parcel.readParcelable<FioriIcon>(FioriIcon::class.java.classLoader)!!
                }
            )

            override fun newArray(size: Int) = arrayOfNulls<AttributeIcons>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Null writes a single 0; otherwise 1, the size, then each icon, so an empty list writes 1
     * then 0.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (iconsList == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(iconsList.size)
            for (icon in iconsList) {
                out.writeParcelable(icon, flags)
            }
        }
    }
}

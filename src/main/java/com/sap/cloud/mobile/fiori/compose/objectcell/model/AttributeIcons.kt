package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.google.android.material.slider.c_2

/**
 * Icons that appear in the FioriObjectCell
 *
 * @param iconsList Icons to be displayed
 */
data class AttributeIcons(
    val iconsList: List<Icon>?,
) : Parcelable {
    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<AttributeIcons> = c_2(28) as Parcelable.Creator<AttributeIcons>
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

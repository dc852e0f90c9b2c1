/*
 * Carries one facet value (name, display name and selection flag) across Android parcels with
 * hand-written serialization. writeToParcel and CREATOR must keep the same field order: string,
 * string, int.
 */
package com.sap.ariba.ibx.data.dto.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Represents a facet value item of a facetName group item.
 */

@Keep
data class FacetRefinementItem(
    val name: String,
    val displayName: String,
    val isSelected: Boolean = false
) : Parcelable {

    @Suppress("UNUSED")
    companion object CREATOR : Parcelable.Creator<FacetRefinementItem> {
        /**
         * Reads the fields in the order writeToParcel wrote them, and any nonzero int becomes
         * true, so a written 1 restores isSelected as true.
         */
        override fun createFromParcel(parcel: Parcel): FacetRefinementItem = FacetRefinementItem(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<FacetRefinementItem>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(name)
        writeString(displayName)
        writeInt(if (isSelected) 1 else 0)
    }

}

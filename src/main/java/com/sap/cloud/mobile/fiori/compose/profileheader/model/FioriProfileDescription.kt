package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.os.Parcel
import android.os.Parcelable

class FioriProfileDescription(private val description: String) : Parcelable {
    private var title: String? = null

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FioriProfileDescription> {
            override fun createFromParcel(parcel: Parcel) = FioriProfileDescription(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FioriProfileDescription>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Only description is parceled; title is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }

}

package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.os.Parcel
import android.os.Parcelable

class FioriProfileDescription(private val description: String) : Parcelable {
    /** The description's second line, under [title]; not parceled. */
    var subtitle: String? = null

    /** The description's first line. */
    val title: String get() = description

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<FioriProfileDescription> {
            override fun createFromParcel(parcel: Parcel) = FioriProfileDescription(parcel.readString()!!)
            override fun newArray(size: Int) = arrayOfNulls<FioriProfileDescription>(size)
        }
    }

    override fun describeContents() = 0

    /**
     * Only description is parceled; subtitle is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }

}

package com.sap.cloud.mobile.fiori.compose.profileheader.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator

class FioriProfileDescription(private val description: String) : Parcelable {
    private var title: String? = null

    companion object {
        // shared parcel creator, selected by index
        @JvmField
        val CREATOR = ObjectCellParcelCreator(4)
    }

    override fun describeContents() = 0

    /**
     * Only description is parceled; title is not written.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(description)
    }

}

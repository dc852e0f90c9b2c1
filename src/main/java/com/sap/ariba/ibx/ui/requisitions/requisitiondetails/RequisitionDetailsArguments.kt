package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.android.material.slider.c_2
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType

@Keep
data class RequisitionDetailsArguments(val requisitionId: String, val requisitionType: RequisitionType) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Fields must be read back in this same order: id first, then type name.
        out.writeString(requisitionId)
        // The enum is stored by its constant name
        out.writeString(requisitionType.name)
    }

    companion object {
        /**
         * Android finds the creator through the static field named CREATOR.
         */
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<RequisitionDetailsArguments> =
            c_2(7) as Parcelable.Creator<RequisitionDetailsArguments>
    }
}

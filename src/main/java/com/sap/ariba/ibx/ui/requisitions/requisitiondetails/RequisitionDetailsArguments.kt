/*
 * Packs a requisition id and its RequisitionType into a Parcel and rebuilds them through CREATOR,
 * reading the values back in the order they were written.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.api.ariba.data.service.requisition.RequisitionType

@Keep
data class RequisitionDetailsArguments(val requisitionId: String, val requisitionType: RequisitionType) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The id must go first, since createFromParcel reads it first.
        out.writeString(requisitionId)
        // The enum is stored by its constant name
        out.writeString(requisitionType.name)
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, which is where Android looks up a Parcelable's
         * creator.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<RequisitionDetailsArguments> =
            object : Parcelable.Creator<RequisitionDetailsArguments> {
                // Reads back what writeToParcel wrote: the id, then the type by its name.
                override fun createFromParcel(parcel: Parcel): RequisitionDetailsArguments {
                    val requisitionId = parcel.readString()
                    val requisitionType = parcel.readString()
                    // Throws if either string is null or if the name matches no RequisitionType
                    // constant.
                    return RequisitionDetailsArguments(requisitionId!!, RequisitionType.valueOf(requisitionType!!))
                }

                override fun newArray(size: Int): Array<RequisitionDetailsArguments?> = arrayOfNulls(size)
            }
    }
}

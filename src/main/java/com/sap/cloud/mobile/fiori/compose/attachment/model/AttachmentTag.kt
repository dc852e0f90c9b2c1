/*
 * A Parcelable marker type with no fields. The write side puts exactly one int into the parcel,
 * and the parcel constructor consumes exactly one, so the two sides stay in step.
 */
package com.sap.cloud.mobile.fiori.compose.attachment.model

import android.os.Parcel
import android.os.Parcelable

class AttachmentTag() : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

    companion object CREATOR : Parcelable.Creator<AttachmentTag> {
        override fun createFromParcel(parcelIn: Parcel): AttachmentTag {
            return AttachmentTag(parcelIn)
        }

        override fun newArray(size: Int): Array<AttachmentTag?> {
            return arrayOfNulls(size)
        }
    }

    constructor(parcelIn: Parcel) : this() {
        // The value is discarded. It is read only so that this object takes up its one slot in the
        // parcel.
        parcelIn.readInt()
    }
}

package com.sap.cloud.mobile.fiori.compose.sort.model

import android.os.Parcel
import android.os.Parcelable

/** A collection of data for a MultiSortCell */
data class FioriMultiSortData(
    /** Unique identifier of this data */
    val id: String,
    /** The criterion label of the multi sort data */
    val criterionLabel: String,
    /** The selection state of the multi sort data */
    val isSelected: Boolean,
    /** The order of the multi sort data */
    val isAscendingOrder: Boolean,
    /** The ascending order label of the multi sort data */
    val ascendingOrderLabel: String,
    /** The descending order label of the multi sort data */
    val descendingOrderLabel: String,
) : Parcelable {
  /**
   * No file descriptors are written, so no content flags are reported.
   */
  override fun describeContents(): Int = 0

  /**
   * Fields are written in declaration order, and the creator must read them back in exactly this
   * order.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(id)
    dest.writeString(criterionLabel)
    // Booleans are stored as ints, 1 for true and 0 for false.
    dest.writeInt(if (isSelected) 1 else 0)
    dest.writeInt(if (isAscendingOrder) 1 else 0)
    dest.writeString(ascendingOrderLabel)
    dest.writeString(descendingOrderLabel)
  }

  companion object {
    @JvmField
    val CREATOR: Parcelable.Creator<FioriMultiSortData> = object : Parcelable.Creator<FioriMultiSortData> {
      // Reads the fields in the order writeToParcel writes them.
      override fun createFromParcel(parcel: Parcel) = FioriMultiSortData(
        parcel.readString()!!, parcel.readString()!!, parcel.readInt() != 0, parcel.readInt() != 0,
        parcel.readString()!!, parcel.readString()!!,
      )

      override fun newArray(size: Int) = arrayOfNulls<FioriMultiSortData>(size)
    }
  }
}

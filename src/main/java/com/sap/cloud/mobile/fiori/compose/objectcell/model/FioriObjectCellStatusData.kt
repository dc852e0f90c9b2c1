package com.sap.cloud.mobile.fiori.compose.objectcell.model

import android.os.Parcel
import android.os.Parcelable
import com.sap.cloud.mobile.fiori.compose.common.FioriIcon

/**
 * This data class defines status data which consists of status label
 * data for the "Status Label" in FioriObjectCell.
 *
 * @param label The text for status.
 * @param type  The type for status.
 */
public data class FioriObjectCellStatusData(
  val label: String?,
  val icon: FioriIcon? = null,
  val type: FioriObjectCellStatusType = FioriObjectCellStatusType.Neutral,
  val isIconAtStart: Boolean = true,
) : Parcelable {

  /**
   * This also runs when unparceling, so a null or empty label with a null icon throws
   * IllegalArgumentException there too.
   */
  init {
    if (label.isNullOrEmpty() && icon == null) throw IllegalArgumentException("Both label and icon are null.")
  }

  public companion object {
    @JvmField
    public val CREATOR: Parcelable.Creator<FioriObjectCellStatusData> =
      object : Parcelable.Creator<FioriObjectCellStatusData> {
        override fun createFromParcel(parcel: Parcel) = FioriObjectCellStatusData(
          parcel.readString(),
          parcel.readParcelable(FioriIcon::class.java.classLoader),
          FioriObjectCellStatusType.valueOf(parcel.readString()!!),
          parcel.readInt() != 0,
        )

        override fun newArray(size: Int) = arrayOfNulls<FioriObjectCellStatusData>(size)
      }
  }

  override fun describeContents(): Int = 0

  /**
   * The field order must match CREATOR.
   */
  override fun writeToParcel(out: Parcel, i: Int) {
    out.writeString(label)
    out.writeParcelable(icon, i)
    out.writeString(type.name)
    out.writeInt(if (isIconAtStart) 1 else 0)
  }
}

/*
 * Holds one custom field: a key, a value, a CustomFieldType, and optional display and currency
 * attributes. It can be encoded with kotlinx.serialization and passed as a Parcelable.
 * writeToParcel writes the fields in a fixed sequence, and createFromParcel reads them back in
 * that same sequence.
 */
package com.sap.ariba.ibx.data.dto.requisition

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.serialization.Serializable

@Serializable
@Keep
data class CustomField(
    val key: String,
    val value: String,
    val type: CustomFieldType,
    val label: String = "",
    val currency: String = "",
    val baseId: String = "",
    val currencySymbol: String = "",
    val isEditable: Boolean = false,
    val isHidden: Boolean = false
) : Parcelable {
        override fun describeContents() = 0

        /**
         * Write order must match the reads in createFromParcel, or every later value shifts.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(key)
            parcel.writeString(value)
            // The type is stored by its constant name, so valueOf throws on a name the enum lacks.
            parcel.writeString(type.name)
            parcel.writeString(label)
            parcel.writeString(currency)
            parcel.writeString(baseId)
            parcel.writeString(currencySymbol)
            parcel.writeInt(if (isEditable) 1 else 0)
            parcel.writeInt(if (isHidden) 1 else 0)
        }

        /**
         * Naming the companion CREATOR exposes the static field Android uses to rebuild parcels.
         */
        companion object CREATOR : Parcelable.Creator<CustomField> {
            override fun createFromParcel(parcel: Parcel): CustomField {
                return CustomField(
                    key = parcel.readString()!!,
                    value = parcel.readString()!!,
                    type = CustomFieldType.valueOf(parcel.readString()!!),
                    label = parcel.readString()!!,
                    currency = parcel.readString()!!,
                    baseId = parcel.readString()!!,
                    currencySymbol = parcel.readString()!!,
                    isEditable = parcel.readInt() != 0,
                    isHidden = parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<CustomField?> {
                return arrayOfNulls(size)
            }
        }

}

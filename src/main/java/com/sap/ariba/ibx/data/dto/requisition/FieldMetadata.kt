/*
 * Holds one requisition field's metadata, filled from JSON under capitalized keys and passed
 * between Android components as a Parcelable. writeToParcel writes the seven properties in
 * declaration order and the nested Creator reads them back in that same order, so both must change
 * together; enums travel by constant name and booleans as 1 or 0.
 */
package com.sap.ariba.ibx.data.dto.requisition

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class FieldMetadata(
    @SerialName("Type") val type: CustomFieldType,
    @SerialName("Label") val label: String,
    @SerialName("FieldName") val fieldName: String,
    @SerialName("IsRequired") val isRequired: Boolean,
    @SerialName("ForceRefresh") val isForceRefresh: Boolean,
    @SerialName("ReadOnly") val isReadOnly: Boolean,
    @SerialName("MetadataType") val metadataType: MetadataType
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(type.name)
        dest.writeString(label)
        dest.writeString(fieldName)
        dest.writeInt(if (isRequired) 1 else 0)
        dest.writeInt(if (isForceRefresh) 1 else 0)
        dest.writeInt(if (isReadOnly) 1 else 0)
        dest.writeString(metadataType.name)
    }

    class Creator : Parcelable.Creator<FieldMetadata> {
        override fun createFromParcel(parcel: Parcel): FieldMetadata {
            // valueOf throws IllegalArgumentException on a name with no matching constant, and
            // each !! throws if the string read back is null.
            return FieldMetadata(
                type = CustomFieldType.valueOf(parcel.readString()!!),
                label = parcel.readString()!!,
                fieldName = parcel.readString()!!,
                isRequired = parcel.readInt() != 0,
                isForceRefresh = parcel.readInt() != 0,
                isReadOnly = parcel.readInt() != 0,
                metadataType = MetadataType.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<FieldMetadata?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FieldMetadata> = Creator()
    }
}

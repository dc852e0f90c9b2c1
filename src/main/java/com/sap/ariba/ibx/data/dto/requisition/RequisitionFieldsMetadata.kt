/*
 * Holds four FieldMetadata lists (header, line item, accounting summary, accounting detail) and
 * carries them across an Android Parcel. writeToParcel writes each list as a count and then its
 * items, and Creator reads them back in the same fixed order, so the write and read sequences must
 * stay aligned. Every list defaults to empty for serialization.
 */
package com.sap.ariba.ibx.data.dto.requisition

import android.os.Parcel
import android.os.Parcelable
import kotlinx.serialization.Serializable

@Serializable
data class RequisitionFieldsMetadata(
    val headerFieldsMetadata: List<FieldMetadata> = emptyList(),
    val lineItemFieldsMetadata: List<FieldMetadata> = emptyList(),
    val accountingSummaryFieldsMetadata: List<FieldMetadata> = emptyList(),
    val accountingDetailFieldsMetadata: List<FieldMetadata> = emptyList()
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Each list is written as its size followed by its items
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // This order must match the argument order in createFromParcel, which reads the four lists
        // by position.
        parcel.writeInt(headerFieldsMetadata.size)
        headerFieldsMetadata.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(lineItemFieldsMetadata.size)
        lineItemFieldsMetadata.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(accountingSummaryFieldsMetadata.size)
        accountingSummaryFieldsMetadata.forEach { it.writeToParcel(parcel, flags) }
        parcel.writeInt(accountingDetailFieldsMetadata.size)
        accountingDetailFieldsMetadata.forEach { it.writeToParcel(parcel, flags) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RequisitionFieldsMetadata> = Creator()
    }

    class Creator : Parcelable.Creator<RequisitionFieldsMetadata> {
        override fun createFromParcel(parcel: Parcel): RequisitionFieldsMetadata {
            return RequisitionFieldsMetadata(
                readFieldMetadataList(parcel),
                readFieldMetadataList(parcel),
                readFieldMetadataList(parcel),
                readFieldMetadataList(parcel)
            )
        }

        override fun newArray(size: Int): Array<RequisitionFieldsMetadata?> {
            return arrayOfNulls(size)
        }

        // Reads a size followed by that many items
        private fun readFieldMetadataList(parcel: Parcel): ArrayList<FieldMetadata> {
            val size = parcel.readInt()
            val list = ArrayList<FieldMetadata>(size)
            var index = 0
            // A size of 0 skips the loop and returns an empty list.
            while (index != size) {
                list.add(FieldMetadata.CREATOR.createFromParcel(parcel))
                index++
            }
            return list
        }
    }
}

/*
 * Models a facet group as a sealed type with two variants that differ only in how their label is
 * held: a display string, or an Int in demoDisplayNameStringRes. Each variant writes its name,
 * then its refinement count, then each FacetRefinementItem through that item's own writeToParcel,
 * and then its label. Its CREATOR reads these back in exactly that order. copyRefinements swaps
 * the list but keeps the concrete variant, and the companion lists the accepted facet names.
 */
package com.sap.ariba.ibx.data.dto.filter

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

/**
 * Represents a group of facet values.
 */

@Keep
sealed class FacetType : Parcelable {

    abstract val name: String

    abstract val refinements: List<FacetRefinementItem>

    /**
     * The when covers both sealed subclasses without an else branch, so a new variant needs a new
     * branch here. Each branch returns a copy with the other fields unchanged.
     */
    fun copyRefinements(refinements: List<FacetRefinementItem>) = when(this) {
        is DemoFacetItem -> copy(refinements = refinements)
        is FacetItem -> copy(refinements = refinements)
    }

    @Keep
    data class FacetItem(
        override val name: String,
        override val refinements: List<FacetRefinementItem>,
        val displayName: String
    ) : FacetType(), Parcelable {

        @Suppress("UNUSED")
        companion object CREATOR : Parcelable.Creator<FacetItem> {
            override fun createFromParcel(parcel: Parcel): FacetItem = FacetItem(
                parcel.readString()!!,
                // The list is stored as its size followed by the items, without per-item null markers
                parcel.readInt().let { size ->
                    ArrayList<FacetRefinementItem>(size).apply {
                        // Items are parsed one after another from the current parcel position, so
                        // the size read just before must equal the count that was written. A size
                        // of 0 gives an empty list.
                        repeat(size) { add(FacetRefinementItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<FacetItem>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(name)
            // The size written first tells createFromParcel how many items to read, and the flags
            // are passed on to each item.
            writeInt(refinements.size)
            refinements.forEach { it.writeToParcel(this, flags) }
            writeString(displayName)
        }

    }

    @Keep
    data class DemoFacetItem(
        override val name: String,
        override val refinements: List<FacetRefinementItem>,
        val demoDisplayNameStringRes: Int
    ) : FacetType(), Parcelable {

        @Suppress("UNUSED")
        companion object CREATOR : Parcelable.Creator<DemoFacetItem> {
            override fun createFromParcel(parcel: Parcel): DemoFacetItem = DemoFacetItem(
                parcel.readString()!!,
                // The list is stored as its size followed by the items, without per-item null markers
                parcel.readInt().let { size ->
                    ArrayList<FacetRefinementItem>(size).apply {
                        repeat(size) { add(FacetRefinementItem.CREATOR.createFromParcel(parcel)) }
                    }
                },
                parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<DemoFacetItem>(size)
        }

        override fun describeContents() = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
            writeString(name)
            writeInt(refinements.size)
            refinements.forEach { it.writeToParcel(this, flags) }
            writeInt(demoDisplayNameStringRes)
        }

    }

    companion object {
        const val CATEGORY: String = "NodeId"
        private const val KEYWORDS: String = "Keywords"
        const val PRICE: String = "Price"
        const val MANUFACTURER_NAME: String = "ManufacturerName"
        private const val SUPPLIER_ID: String = "supplierid.buyersystemid"


        /**
         * This is a getter, so each access builds a new five-entry list that includes the private
         * constants.
         */
        val allowedFacetNames
            get() = listOf(
                KEYWORDS, CATEGORY, PRICE,
                MANUFACTURER_NAME, SUPPLIER_ID
            )
    }

}

/*
 * Carries a product details fragment's navigation arguments as a Parcelable. writeToParcel
 * flattens the six fields in a fixed order, and CREATOR rebuilds the object by reading them back
 * in that same order.
 */
package com.sap.ariba.ibx.ui.details

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator
import androidx.annotation.Keep
import java.math.BigDecimal

/**
 * Navigation Argument properties of product
 * details fragment
 *
 */

@Keep
data class DetailsArguments(
    val id: String,
    val title: String,
    val currencySymbol: String,
    val price: BigDecimal, val hasMultipleImages: Boolean = false,
    val navFromFavorites: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(title)
            writeString(currencySymbol)
            // The BigDecimal price is written as a Serializable, so createFromParcel casts the
            // read value back to BigDecimal.
            writeSerializable(price)
            // Booleans are stored as ints, 1 for true and 0 for false, and the reader treats any
            // non-zero value as true.
            writeInt(if (hasMultipleImages) 1 else 0)
            writeInt(if (navFromFavorites) 1 else 0)
        }
    }

    companion object {
        // Reads back in writeToParcel's order
        @JvmField
        val CREATOR : Creator<DetailsArguments> = object : Creator<DetailsArguments> {
            // Any string that reads back as null is replaced by an empty string through orEmpty.
            override fun createFromParcel(parcel: Parcel) = DetailsArguments(
                parcel.readString().orEmpty(), parcel.readString().orEmpty(), parcel.readString().orEmpty(),
                parcel.readSerializable() as BigDecimal, parcel.readInt() != 0, parcel.readInt() != 0,
            )

            override fun newArray(size: Int): Array<DetailsArguments?> = arrayOfNulls(size)
        }
    }
}

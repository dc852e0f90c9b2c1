/*
 * Holds a requisition's price breakdown and moves it two ways: kotlinx serialization with the
 * amounts encoded as strings, and Android Parcel transport through the nested Creator. The amounts
 * default to zero.
 */
package com.sap.ariba.ibx.data.dto.requisition

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.serializer.BigDecimalAsStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Serializable
@Keep
data class Pricing(
    @Serializable(with = BigDecimalAsStringSerializer::class)
    var subtotal: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalAsStringSerializer::class)
    var taxes: BigDecimal = BigDecimal.ZERO,
    @Serializable(with = BigDecimalAsStringSerializer::class)
    var total: BigDecimal = BigDecimal.ZERO,
    @SerialName("currency") var currencySymbol: String = "",
    var includesTax: Boolean = false
) : Parcelable {

    /**
     * Fields go out in a fixed order that createFromParcel reads back positionally, so any
     * reordering or new field must change both sides together; includesTax travels as 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(subtotal)
        parcel.writeSerializable(taxes)
        parcel.writeSerializable(total)
        parcel.writeString(currencySymbol)
        parcel.writeInt(if (includesTax) 1 else 0)
    }

    override fun describeContents() = 0

    class Creator : Parcelable.Creator<Pricing> {
        /**
         * Arguments follow constructor order; a null currency string makes the !! throw.
         */
        override fun createFromParcel(parcel: Parcel) = Pricing(
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readSerializable() as BigDecimal,
            parcel.readString()!!,
            parcel.readInt() != 0
        )

        override fun newArray(size: Int) = arrayOfNulls<Pricing>(size)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as the static field Android's Parcel looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<Pricing> = Creator()
    }
}

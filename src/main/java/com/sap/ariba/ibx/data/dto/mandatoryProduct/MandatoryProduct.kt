/*
 * Holds one product record that kotlinx.serialization can decode and Android can pass between
 * components as a Parcelable; absent keys take the defaults shown, so quantity starts at 1 and
 * price at zero.
 */
package com.sap.ariba.ibx.data.dto.mandatoryProduct

import android.os.Parcelable
import com.sap.ariba.ibx.serializer.BigDecimalAsStringSerializer
import java.math.BigDecimal
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class MandatoryProduct(
    val id: String = "",
    val shortName: String = "",
    val imageUrls: List<String> = emptyList(),
    @Serializable(with = BigDecimalAsStringSerializer::class)
    val price: BigDecimal = BigDecimal.ZERO,
    val currency: String = "",
    val currencySymbol: String = "",
    val quantity: Int = 1,
) : Parcelable

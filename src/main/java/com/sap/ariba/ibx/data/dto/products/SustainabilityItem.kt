/*
 * One sustainability figure for a product: its kind, an optional amount kept as a string in JSON,
 * a unit and a description. Parcelize generates its parcel form, which ProductItem writes and
 * reads for each element.
 */
package com.sap.ariba.ibx.data.dto.products

import android.os.Parcelable
import com.sap.ariba.ibx.serializer.BigDecimalAsStringSerializer
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable
import java.math.BigDecimal

@Parcelize
@Serializable
data class SustainabilityItem(
    val type: SustainabilityItemType,
    @Serializable(with = BigDecimalAsStringSerializer::class)
    val value: BigDecimal?,
    val unitOfMeasure: String?,
    val description: String?,
) : Parcelable

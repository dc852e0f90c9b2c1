/*
 * Holds one demo requisition as a kotlinx.serialization record. Its dates are kept as Int fields,
 * and each amount (total, subtotal, discount, taxes and charges) is paired with its own currency
 * string. Nothing here checks that the parts add up to totalAmount or that the currencies match.
 */
package com.sap.ariba.ibx.sarm.data.demodata

import com.sap.ariba.ibx.sarm.data.dto.requisition.RequisitionStatus
import com.sap.ariba.ibx.sarm.data.serializer.BigDecimalAsStringSerializer
import java.math.BigDecimal
import kotlinx.serialization.Serializable

/**
 * kotlinx.serialization has no built-in BigDecimal serializer, so every amount names
 * BigDecimalAsStringSerializer.
 */
@Serializable
data class DemoRequisition(
    val requisitionGuid: String,
    val purchaseRequisitionId: String,
    val title: String,
    val createDateRelativeFromToday: Int,
    val modifiedDateRelativeFromToday: Int,
    val submittedDateRelativeFromToday: Int,
    val numberOfItems: Int,
    @Serializable(BigDecimalAsStringSerializer::class) val totalAmount: BigDecimal,
    val totalAmountCurrency: String,
    val status: RequisitionStatus,
    val statusText: String,
    val thumbnailImage: String,
    @Serializable(BigDecimalAsStringSerializer::class) val subTotalAmount: BigDecimal,
    val subTotalAmountCurrency: String,
    @Serializable(BigDecimalAsStringSerializer::class) val discountAmount: BigDecimal,
    val discountAmountCurrency: String,
    @Serializable(BigDecimalAsStringSerializer::class) val taxesAmount: BigDecimal,
    val taxesAmountCurrency: String,
    @Serializable(BigDecimalAsStringSerializer::class) val chargesAmount: BigDecimal,
    val chargesAmountCurrency: String,
)

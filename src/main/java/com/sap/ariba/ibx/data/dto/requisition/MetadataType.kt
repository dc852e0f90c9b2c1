/*
 * Enumerates the metadataType values that FieldMetadata parcels by constant name.
 */
package com.sap.ariba.ibx.data.dto.requisition

import kotlinx.serialization.Serializable

@Serializable
enum class MetadataType {
    Header,
    LineItem,
    AccountingDetails,
    AccountingSummary
}

/*
 * Bundles a requisition line item, its field metadata and a read-only flag into one Parcelable
 * value that can be written into a Parcel or Bundle.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitionitemdetails

import android.os.Parcelable
import androidx.annotation.Keep
import com.sap.ariba.ibx.data.dto.requisition.ProductLineItem
import com.sap.ariba.ibx.data.dto.requisition.RequisitionFieldsMetadata
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcel code from the constructor properties, and Keep stops code
 * shrinking from removing or renaming the class; omitted arguments give default-constructed
 * objects with read-only mode on.
 */
@Keep
@Parcelize
data class RequisitionItemDetailsArguments (
    val lineItem: ProductLineItem = ProductLineItem(),
    val metadata: RequisitionFieldsMetadata = RequisitionFieldsMetadata(),
    val isReadOnly: Boolean = true,
) : Parcelable

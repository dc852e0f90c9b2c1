/*
 * Parcelable arguments of the line item details screen: the line's base id and its fields'
 * metadata, both with defaults.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import android.os.Parcelable

import androidx.annotation.Keep

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class LineItemDetailsArguments(val lineItemBaseId: String = "", val metadata: List<FieldMetadata> = emptyList()) : Parcelable

package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata

/** A form cell of a line item's details: the metadata of one of its fields. */
@Suppress("UNUSED_TYPEALIAS_PARAMETER")
typealias ProductFormCellItem<T> = FieldMetadata

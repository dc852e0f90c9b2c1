package com.sap.ariba.ibx.ui.checkout

import androidx.navigation.NavDirections
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata
import com.sap.ariba.ibx.ui.checkout.lineitemdetails.LineItemDetailsArguments

/** The checkout's way to a line's product details. */
typealias OrderRegistrationToDetailsDirections = ActionOrderRegistrationToDetails

/** The checkout's way to the custom field picker. */
typealias OrderRegistrationToCustomFieldPickerDirections = CustomFieldPickerNavAction

/** The checkout's way to the details of line [lineItemBaseId], edited with the requisition's line item fields. */
fun OrderRegistrationToLineItemDetailsDirections(lineItemBaseId: String, lineItems: List<FieldMetadata>): NavDirections =
    LineItemDetailsNavAction(LineItemDetailsArguments(lineItemBaseId, lineItems))

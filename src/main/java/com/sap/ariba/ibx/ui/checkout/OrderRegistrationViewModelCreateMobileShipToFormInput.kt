/*
 * Resolves value through FormInputFactory.lookupInputValue with this view model, then casts the
 * result to CustomFieldPickerValue; any other result type fails the cast.
 */
package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.ui.form.view.FormInputFactory
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

fun OrderRegistrationViewModel.lookupShipToInput(value: String): CustomFieldPickerValue =
    FormInputFactory.lookupInputValue(this, value) as CustomFieldPickerValue

package com.sap.ariba.ibx.ui.checkout

import com.sap.ariba.ibx.ui.form.view.FormInputFactory
import forminput.FormFieldSpec

/**
 * Delegates to FormInputFactory, passing this view model along with value.
 */
fun OrderRegistrationViewModel.lookupShipToInput(value: String): FormFieldSpec =
    FormInputFactory.lookupInputValue(this, value)

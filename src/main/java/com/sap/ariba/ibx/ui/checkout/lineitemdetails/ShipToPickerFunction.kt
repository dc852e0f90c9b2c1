package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import app.form.FormFieldSpec
import com.sap.ariba.ibx.ui.form.view.getInputValue

/**
 * Adapts the view model's getInputValue into a String-to-FormFieldSpec function.
 */
private class ShipToPickerFunction(
    private val receiver: LineItemDetailsViewModel
) : Function1<String, FormFieldSpec> {
    override fun invoke(p1: String): FormFieldSpec = receiver.getInputValue(p1)
}

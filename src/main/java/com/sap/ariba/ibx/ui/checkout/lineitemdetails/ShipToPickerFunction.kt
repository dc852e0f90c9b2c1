/*
 * Wraps a LineItemDetailsViewModel as a plain function, so code taking a Function1 can look up
 * picker values by input id.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue
import com.sap.ariba.ibx.ui.form.view.getInputValue

/**
 * Adapts the view model's getInputValue into a String-to-CustomFieldPickerValue function.
 */
private class ShipToPickerFunction(
    private val receiver: LineItemDetailsViewModel
) : Function1<String, CustomFieldPickerValue> {
    override fun invoke(p1: String): CustomFieldPickerValue = receiver.getInputValue(p1)
}

package com.sap.ariba.ibx.ui.form.view

import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * Adapter that exposes [FormViewModel.getFormInputValue] as a typed CustomFieldPickerValue lookup.
 */
internal class FormInputSpecLookup(private val receiver: FormViewModel) : (String) -> CustomFieldPickerValue? {
  /**
   * Throws ClassCastException unless the stored value is a CustomFieldPickerValue or null.
   */
  override fun invoke(p1: String): CustomFieldPickerValue? = receiver.getFormInputValue(p1) as CustomFieldPickerValue?
}

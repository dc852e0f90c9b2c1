package com.sap.ariba.ibx.ui.form.view

import formvalue.FormFieldSpec

/**
 * Adapter that exposes [FormViewModel.getFormInputValue] as a typed FormFieldSpec lookup.
 */
internal class FormInputSpecLookup(private val receiver: FormViewModel) : (String) -> FormFieldSpec? {
  /**
   * Throws ClassCastException unless the stored value is a FormFieldSpec or null.
   */
  override fun invoke(p1: String): FormFieldSpec? = receiver.getFormInputValue(p1) as FormFieldSpec?
}

package com.sap.ariba.ibx.ui.form.view

/**
 * Adapter that exposes [FormViewModel.getFormInputValue] as a typed Boolean lookup.
 */
internal class FormInputBooleanLookup(private val receiver: FormViewModel) : (String) -> Boolean? {
  /**
   * Throws ClassCastException if the stored value is neither Boolean nor null.
   */
  override fun invoke(p1: String): Boolean? = receiver.getFormInputValue(p1) as Boolean?
}

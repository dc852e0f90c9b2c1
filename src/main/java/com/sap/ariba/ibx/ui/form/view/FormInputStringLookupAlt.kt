package com.sap.ariba.ibx.ui.form.view

/**
 * Adapter that exposes [FormViewModel.getFormInputValue] as a typed String lookup.
 */
internal class FormInputStringLookupAlt(private val receiver: FormViewModel) : (String) -> String? {
  /**
   * Throws ClassCastException if the stored value is neither String nor null.
   */
  override fun invoke(p1: String): String? = receiver.getFormInputValue(p1) as String?
}

package com.sap.ariba.ibx.ui.form.view

/**
 * Adapter that exposes [FormViewModel.getFormInputValue] as a typed Long lookup.
 */
internal class FormInputLongLookup(private val receiver: FormViewModel) : (String) -> Long? {
  /**
   * Throws ClassCastException if the stored value is neither Long nor null.
   */
  override fun invoke(p1: String): Long? = receiver.getFormInputValue(p1) as Long?
}

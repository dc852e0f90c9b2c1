package com.sap.ariba.ibx.ui.form.view

/**
 * Forwards date-picker value changes to the [DatePickerFormInputViewFactory]'s listener.
 */
internal class DatePickerValueChangeListener(private val factory: DatePickerFormInputViewFactory) :
  (Long?) -> Unit {

  override fun invoke(p1: Long?) {
    // Throws NullPointerException if the picker reports a null date.
    factory.valueChangeListener(p1!!)
  }
}

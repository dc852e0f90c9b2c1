package com.sap.ariba.ibx.ui.form.view

/** Hands the day confirmed in the date picker (epoch milliseconds) to the factory's confirm handler. */
class DatePickerHolderCallback(private val factory: DatePickerFormInputViewFactory) : (Any?) -> Unit {
    override fun invoke(selection: Any?) {
        factory.confirmHandler(selection)
    }
}

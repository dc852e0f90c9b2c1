package com.sap.ariba.ibx.ui.form.view

import app.requisition.ui.ValidatedField
import app.validation.DefaultError
import com.sap.ariba.ibx.data.dto.requisition.values.CustomFieldPickerValue

/**
 * Listens for values picked in a list picker form input view, resets the picker's
 * error text unless validation reports a [DefaultError], and forwards the value to the owner.
 */
class ListPickerValueListener(
    private val item: ValidatedField,
    private val picker: ListPickerFormInputView,
    private val owner: DatePickerFormInputViewFactory,
    private val which: Int // 0 - CustomFieldPickerValue value, otherwise - String value
) : InputValueListener {
    /**
     * `which` fixes the expected type. 0 expects a CustomFieldPickerValue, anything else a String. A null
     * or mismatched value makes the cast throw.
     */
    override fun onValue(value: Any?) {
        owner.run {
            when (which) {
                0 -> {
                    value as CustomFieldPickerValue
                    // On any result other than DefaultError, the error display is switched off. A
                    // message is still loaded from errorResId, or stays "" without one.
                    if (item.validate() !is DefaultError) {
                        var errorMessage = ""
                        val errorLevel = ListPickerFormInputView.DEFAULT_ERROR_LEVEL
                        item.errorResId?.let { id ->
                            errorMessage = picker.context.getString(id) ?: ""
                        }
                        picker.showError(errorMessage, null, false)
                    }
                    // The value is forwarded whatever validation returned.
                    valueChangeListener(value)
                }
                else -> {
                    value as String
                    // Same handling as the CustomFieldPickerValue branch.
                    if (item.validate() !is DefaultError) {
                        var errorMessage = ""
                        val errorLevel = ListPickerFormInputView.DEFAULT_ERROR_LEVEL
                        item.errorResId?.let { id ->
                            errorMessage = picker.context.getString(id) ?: ""
                        }
                        picker.showError(errorMessage, null, false)
                    }
                    valueChangeListener(value)
                }
            }
        }
    }
}

package com.sap.ariba.ibx.ui.form.view

import com.google.android.gms.internal.mlkit_vision_common.FormCellErrors
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import app.requisition.ui.ValidatedField
import app.validation.DefaultError

/**
 * Value-change callback of a [SimplePropertyFormCell]: updates the cell with the factory's
 * helper text unless validation yields [DefaultError], then forwards the new value.
 */
internal class FieldFormInputValueChange(private val formInput: ValidatedField, private val cell: SimplePropertyFormCell, private val fieldInfo: FieldFormInputViewFactory) :
  (SimplePropertyFormCell, String) -> Unit {

  override fun invoke(p1: SimplePropertyFormCell, p2: String) {
    val hasError = formInput.validate() is DefaultError
    if (!hasError) {
      // Reached only when validate() is not DefaultError, so hasError is always false here.
      FormCellErrors.update(cell, hasError, fieldInfo.helperText, null)
    }
    // The new text is forwarded whether or not the cell was updated.
    fieldInfo.valueChangeListener(p2)
  }
}

/** The view factory's name for [FieldFormInputValueChange]. */
internal typealias FieldCellValueCallback = FieldFormInputValueChange

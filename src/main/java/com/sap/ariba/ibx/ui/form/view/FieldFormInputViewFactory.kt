package com.sap.ariba.ibx.ui.form.view

import android.content.Context
import android.text.InputType
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import app.player.base.BasePlayer
import com.google.android.gms.internal.mlkit_vision_barcode.d5
import com.google.android.material.textfield.TextInputLayout
import com.sap.ariba.ibx.R
import com.sap.ariba.ibx.utils.FormCellValueListener
import com.sap.cloud.mobile.fiori.formcell.SimplePropertyFormCell
import com.sap.cloud.mobile.fiori.formcell.MultiLineFormCell
import app.requisition.ui.ItemBase
import app.requisition.ui.MoneyValue
import forminput.MultiLineType
import forminput.NumberType
import forminput.TextType
import app.requisition.ui.ValidatedField

class FieldFormInputViewFactory(
    context: Context, val helperText: String,
    var valueChangeListener: (Any?) -> Unit
) : BasePlayer(context) {

    /**
     * Multi-line types get the MultiLineFormCell cell and all other types a plain SimplePropertyFormCell; both
     * share the setup below.
     */
    fun create(input: ValidatedField, type: ItemBase): SimplePropertyFormCell {
        val isMultiLine = type is MultiLineType
        val cell = if (isMultiLine) {
            MultiLineFormCell(wrapped as Context)
        } else {
            SimplePropertyFormCell(wrapped as Context, null)
        }
        val hint = buildInputLabel(input, getInputHint(input))
        cell.key = hint
        // The cell shows the value as last set, as text: a number (the non-catalog quantity) by its digits, none as
        // empty. A view built again (back from a picker) so keeps what was typed.
        cell.value = (input.currentValue ?: "").toString()
        cell.helperText = helperText
        cell.setImeOptions(EditorInfo.IME_ACTION_DONE)
        val valueListener = FieldCellValueCallback(input, cell, this)
        cell.cellValueChangeListener = FormCellValueListener(valueListener, cell)
        // Types not listed here keep only the common setup above.
        when (type) {
            is TextType, is MultiLineType -> {
                applyHint(cell, input)
                if (type is MultiLineType) {
                    // Falls back to three visible lines when the type gives no height.
                    cell.setMaxLines(type.heightLines ?: 3)
                }
            }

            is NumberType -> {
                applyHint(cell, input)
                cell.setInputType(InputType.TYPE_CLASS_NUMBER)
                // The field's validator and the form read a number: the typed digits go on as one (none as 0,
                // too many for an Int as the largest).
                val forward = valueChangeListener
                valueChangeListener = { forward(it.toString().run { toIntOrNull() ?: if (isEmpty()) 0 else Int.MAX_VALUE }) }
            }

            is MoneyValue -> {
                cell.setPrefixText(d5.b(type.currencyCode))
                val prefixContainer = cell.findViewById<TextInputLayout>(R.id.fd_form_text_field)
                val tv = prefixContainer?.prefixTextView
                tv?.apply {
                    // Centres the currency prefix and stretches it to the cell's full height.
                    gravity = Gravity.CENTER
                    layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.MATCH_PARENT
                    )
                }
                // Unlike applyHint, a missing hint resource leaves any existing hint in place.
                input.hintResId?.let {
                    cell.hint = (wrapped as Context).getString(it)
                }
                cell.setLines(1)
                // Allows a decimal point, unlike NumberType, which accepts whole numbers only.
                cell.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
        return cell
    }

    /** The form fragment's name for [create]. */
    fun createFieldCell(input: ValidatedField, type: ItemBase) = create(input, type)

    // Sets the hint from the input's resource, clearing it when there is none
    fun applyHint(cell: SimplePropertyFormCell, input: ValidatedField) {
        cell.hint = input.hintResId?.let { (wrapped as Context).getString(it) }
    }
}

/*
 * Holds a form field's initial value, validator and resources, tracks an editable current value,
 * and turns it into a validation snapshot. createFieldState revalidates currentValue and picks the
 * snapshot type from the concrete subclass: a SizedResourceItem yields an IndexedFieldState, a
 * MetadataItem yields a CustomFieldState, and any other subclass gets null.
 */
package app.requisition.ui

import androidx.annotation.StringRes
import app.validation.ErrorMessage
import app.validation.Validator
import app.validation.state.CustomFieldState
import app.validation.state.FieldState
import app.validation.state.IndexedFieldState
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

abstract class ValidatedField(
    val value: Any?,
    val validator: Validator,
    val extra: FormInputType?,
    @StringRes val errorResId: Int?,
    @StringRes val hintResId: Int?
) {
    /**
     * Starts as the constructor value; later edits are stored here before validate or
     * createFieldState reads it.
     */
    var currentValue: Any? = value

    fun validate(): ErrorMessage = validator.validate(currentValue)
    // compute a new fieldState object from the current value
    fun createFieldState(): FieldState? {
        val f = currentValue
        val newResult = validator.validate(f)
        return when (this) {
            is SizedResourceItem -> IndexedFieldState(
                f,
                newResult,
                titleResId
            )
            is MetadataItem -> {
                val metaData = this.metadata
                CustomFieldState(
                    f,
                    newResult,
                    metaData.fieldName,
                    metaData.type
                )
            }
            else -> null
        }
    }
}

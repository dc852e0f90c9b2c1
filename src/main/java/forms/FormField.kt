package forms

import app.requisition.ui.MoneyValue
import app.requisition.ui.ValidatedField
import app.validation.ErrorMessage
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType

/** A form input as the accounting section reads it. */
typealias FormField = ValidatedField

/** A money input's configuration: its currency. */
typealias MoneyFieldConfig = MoneyValue

/** The currency a money input is entered in. */
val MoneyValue.currency: String get() = currencyCode

/** One validation of an input: its [result]. */
class FieldValidation(val result: ErrorMessage)

/** Whether the input's current value is valid: its validator's result. */
val ValidatedField.status: ErrorMessage get() = validate()

/** The validation of the input's current value. */
val ValidatedField.lastValidation: FieldValidation? get() = FieldValidation(validate())

/** How the input is shown (a money input's currency, say). */
val ValidatedField.config: FormInputType? get() = extra

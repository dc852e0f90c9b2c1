/*
 * Builds a SizedResourceItem that falls back to a default helper description resource.
 */
package app.requisition.ui

import androidx.annotation.StringRes
import app.validation.Validator
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType
import com.sap.ariba.ibx.R

/**
 * Arguments are reordered for the superclass: the error and hint resources move after the value,
 * validator and extra input type.
 */
open class DefaultResourceValidatedField(
        @StringRes errorResId: Int,
        value: Any?,
        validator: Validator,
        extra: FormInputType?,
        @StringRes hintResId: Int,
        titleResId: Int? = null,
        // default description string resource
        @StringRes descriptionResId: Int? = R.string.form_field_default_helper
) : SizedResourceItem(value, validator, extra, errorResId, hintResId, titleResId, descriptionResId)

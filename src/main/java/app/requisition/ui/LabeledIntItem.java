/*
 * Thin DefaultResourceValidatedField subclass. The full constructor forwards every argument, and
 * the short one fills in defaults.
 */
package app.requisition.ui;

import app.validation.Validator;
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;
import com.sap.ariba.ibx.R;

public final class LabeledIntItem extends DefaultResourceValidatedField {
    public LabeledIntItem(int viewId, Object value, Validator validator, FormInputType inputType, int titleResId, Integer descriptionResId, int defaultsMask) {
        super(viewId, value, validator, inputType, titleResId, descriptionResId, defaultsMask);
    }

    /** With the field's default description and no hint (the checkout form's name input). */
    public LabeledIntItem(int viewId, Object value, Validator validator, FormInputType inputType, int titleResId) {
        // Delegates with a null description resource and R.string.form_field_default_helper as the
        // last int argument, which the full constructor passes on as defaultsMask.
        this(viewId, value, validator, inputType, titleResId, null, R.string.form_field_default_helper);
    }
}

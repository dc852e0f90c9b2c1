/*
 * Validated field that also keeps a title and a description resource id. The value, validator,
 * input type and the two optional Integers go to ValidatedField.
 */
package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;
import app.validation.Validator;

public abstract class SizedResourceItem extends ValidatedField {
    public final int descriptionResId;
    public final int titleResId;

    public SizedResourceItem(Object value, Validator validator, FormInputType inputType, int titleResId, int descriptionResId, Integer secondaryValue, Integer primaryValue) {
        // The order is swapped here: primaryValue is passed before secondaryValue, the reverse of
        // this constructor's parameter order.
        super(value, validator, inputType, primaryValue, secondaryValue);
        this.titleResId = titleResId;
        this.descriptionResId = descriptionResId;
    }
}

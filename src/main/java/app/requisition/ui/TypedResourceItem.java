/*
 * Abstract layer over SizedResourceItem that adds no state. Its constructor passes every argument
 * straight through in the same order.
 */
package app.requisition.ui;

import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;
import app.validation.Validator;

public abstract class TypedResourceItem extends SizedResourceItem {
    public TypedResourceItem(Object value, Validator validator, FormInputType inputType, int titleResId, int descriptionResId, Integer secondaryValue, Integer primaryValue) {
        super(value, validator, inputType, titleResId, descriptionResId, secondaryValue, primaryValue);
    }
}

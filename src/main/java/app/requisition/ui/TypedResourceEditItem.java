/*
 * Concrete TypedResourceItem whose constructor forwards all seven arguments unchanged, so it can
 * be built with any value, input type and resource ids.
 */
package app.requisition.ui;

import app.validation.Validator;
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;

public final class TypedResourceEditItem extends TypedResourceItem {
    public TypedResourceEditItem(Object value, Validator validator, FormInputType inputType, int titleResId, int descriptionResId, Integer secondaryValue, Integer primaryValue) {
        super(value, validator, inputType, titleResId, descriptionResId, secondaryValue, primaryValue);
    }
}

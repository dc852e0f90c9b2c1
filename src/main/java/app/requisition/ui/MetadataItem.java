package app.requisition.ui;

import app.validation.Validator;
import com.google.android.gms.internal.mlkit_vision_barcode.FormInputType;
import com.sap.ariba.ibx.data.dto.requisition.FieldMetadata;

/**
 * Field built from requisition field metadata; the secondary value passed to ValidatedField is
 * always null.
 */
public final class MetadataItem extends ValidatedField {
    public final FieldMetadata metadata;

    public MetadataItem(Object value, Validator validator, FormInputType inputType, FieldMetadata fieldMetadata, Integer primaryValue, int defaultsMask) {
        // bit 0x10 of the mask means primaryValue was not given and falls back to null
        super(value, validator, inputType, (defaultsMask & 16) != 0 ? null : primaryValue, null);
        metadata = fieldMetadata;
    }
}

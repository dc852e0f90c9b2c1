/*
 * Supplier form field with an empty value, a clickable text input from mask 3, R.id.supplier and
 * R.string.form_field_supplier as the two resource ints, and no optional values.
 */
package app.requisition.ui;

import app.validation.Validator;
import com.sap.ariba.ibx.R;

public final class SupplierItem extends TypedResourceItem {
    public final String label;

    public SupplierItem(Validator validator) {
        super("", validator, new ClickableTextItem(3), R.id.supplier, R.string.form_field_supplier, null, null);
        label = "Supplier";
    }
}

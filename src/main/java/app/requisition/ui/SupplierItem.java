package app.requisition.ui;

import app.validation.Validator;

public final class SupplierItem extends TypedResourceItem {
    public final String label;

    public SupplierItem(Validator validator) {
        // Starts empty. Mask 3 has bit 1 set, so the text input is clickable.
        super("", validator, new ClickableTextItem(3), 2131362839, 2132018239, null, null);
        label = "Supplier";
    }
}

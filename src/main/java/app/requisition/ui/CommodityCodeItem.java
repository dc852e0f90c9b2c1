package app.requisition.ui;

import app.validation.Validator;

public final class CommodityCodeItem extends DefaultResourceValidatedField {
    public final String label;

    public CommodityCodeItem(Validator validator) {
        // Initial value is empty. Mask 3 makes the text input clickable.
        super(2131362834, "", validator, new ClickableTextItem(3), 2132018234, 2132018241, 64);
        label = "Description.CommonCommodityCode";
    }
}

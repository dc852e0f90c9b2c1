package app.requisition.ui;

import app.validation.Validator;

public final class UnitOfMeasureItem extends DefaultResourceValidatedField {
    public final String label;

    public UnitOfMeasureItem(Validator validator) {
        // Same setup as CommodityCodeItem, differing only in view id and title resource.
        super(2131362840, "", validator, new ClickableTextItem(3), 2132018240, 2132018241, 64);
        label = "Description.UnitOfMeasure";
    }
}

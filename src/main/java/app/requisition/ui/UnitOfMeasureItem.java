/*
 * Unit-of-measure field set up like the commodity-code field: an empty value, a clickable text
 * input from mask 3, its own title, the select hint and mask 64.
 */
package app.requisition.ui;

import app.validation.Validator;
import com.sap.ariba.ibx.R;

public final class UnitOfMeasureItem extends DefaultResourceValidatedField {
    public final String label;

    public UnitOfMeasureItem(Validator validator) {
        super(R.id.unit_of_measure, "", validator, new ClickableTextItem(3), R.string.form_field_unit_of_measure, R.string.form_field_select_hint, 64);
        label = "Description.UnitOfMeasure";
    }
}

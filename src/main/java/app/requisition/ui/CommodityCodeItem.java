/*
 * Commodity-code form field with an empty starting value and a clickable text input (mask 3 sets
 * the low bit). It also sets the commodity-code title, the select hint and mask 64.
 */
package app.requisition.ui;

import app.validation.Validator;
import com.sap.ariba.ibx.R;

public final class CommodityCodeItem extends DefaultResourceValidatedField {
    public final String label;

    public CommodityCodeItem(Validator validator) {
        super(R.id.commodity_code, "", validator, new ClickableTextItem(3), R.string.form_field_commodity_code, R.string.form_field_select_hint, 64);
        label = "Description.CommonCommodityCode";
    }
}

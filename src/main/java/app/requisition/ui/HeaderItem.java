/*
 * Header field with a null value, a Validator(14), the given divider header as input type, and
 * null secondary and primary values.
 */
package app.requisition.ui;

import app.validation.Validator;

public final class HeaderItem extends SizedResourceItem {
    public HeaderItem(int titleResId, DividerHeaderItem dividerHeaderItem, int descriptionResId) {
        super(null, new Validator(14), dividerHeaderItem, titleResId, descriptionResId, null, null);
    }
}

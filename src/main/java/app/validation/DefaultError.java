/*
 * Error built directly on ErrorMessage with the item_details_section_item string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class DefaultError extends ErrorMessage {

    public DefaultError() {
        super(R.string.item_details_section_item, 0);
    }
}

/*
 * Defines the delete button style as one shared constant that pairs a delete icon with a delete
 * label, and treats every DeleteAction instance as equal.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import com.sap.ariba.ibx.R;
import metadata.ButtonStyle;

public final class DeleteAction extends ButtonStyle {
    public static final DeleteAction DELETE = new DeleteAction(R.drawable.requisition_delete_icon, R.string.requisition_delete);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeleteAction)) {
            return false;
        }
        // No fields are compared, so any two DeleteAction instances are equal, and hashCode
        // returns a fixed constant to match.
        return true;
    }

    @Override
    public final int hashCode() {
        return 732125380;
    }

    @Override
    public final String toString() {
        return "Delete";
    }

    public DeleteAction(int icon, int text) {
        super(icon, text);
    }

}

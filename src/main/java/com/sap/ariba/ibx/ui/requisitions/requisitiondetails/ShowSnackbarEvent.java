/*
 * Event that carries a snackbar type and compares by value, so events holding equal types are
 * equal and hash alike.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig;

public final class ShowSnackbarEvent implements RequisitionDetailsEvent {
    public final EmptyStringArrayConfig type;

    public ShowSnackbarEvent(EmptyStringArrayConfig emptyStringArrayConfig) {
        this.type = emptyStringArrayConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // type must not be null, because equals and hashCode call its methods directly; a
            // different class is never equal.
            return (obj instanceof ShowSnackbarEvent) && this.type.equals(((ShowSnackbarEvent) obj).type);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowSnackbar(type=" + this.type + ")";
    }
}

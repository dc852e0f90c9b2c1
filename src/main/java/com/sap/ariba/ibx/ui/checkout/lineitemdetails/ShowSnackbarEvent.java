/*
 * Event asking the line item details screen to show a snackbar of a given type. Its equality and
 * hash depend on that type alone, so two events with equal types are interchangeable.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig;

public final class ShowSnackbarEvent implements LineItemDetailsEvent {
    /**
     * Expected to be non-null; equals and hashCode dereference it.
     */
    public final EmptyStringArrayConfig type;

    public ShowSnackbarEvent(EmptyStringArrayConfig emptyStringArrayConfig) {
        this.type = emptyStringArrayConfig;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowSnackbarEvent) {
            return this.type.equals(((ShowSnackbarEvent) obj).type);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        // Prints as ShowSnackbar(type=...), not under the class name.
        return "ShowSnackbar(type=" + this.type + ")";
    }
}

/*
 * UI event asking for a snackbar of a given type; two events are equal when their types are equal.
 */
package com.sap.ariba.ibx.ui.checkout;

import com.sap.ariba.ibx.ui.widget.EmptyStringArrayConfig;

public final class ShowSnackbarEvent extends UiEvent {
    public final EmptyStringArrayConfig type;

    public ShowSnackbarEvent(EmptyStringArrayConfig type) {
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null type makes equals and hashCode throw NullPointerException, as both call into
            // it.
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

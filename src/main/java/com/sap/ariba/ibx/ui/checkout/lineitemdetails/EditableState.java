package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import com.google.android.gms.internal.mlkit_vision_barcode.CheckoutStateBase;

/**
 * Carries only the editable flag, which is fixed at construction.
 */
public final class EditableState extends CheckoutStateBase {
    public final boolean editable;

    public EditableState(boolean editable) {
        this.editable = editable;
    }

    /**
     * Whether a line item save sends the ship-to option's name rather than its id (the flag the
     * line item screen's switch hands over).
     */
    public boolean getUseName() {
        return editable;
    }
}

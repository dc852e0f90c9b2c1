package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import com.google.android.gms.internal.mlkit_vision_barcode.k6_2;

/**
 * Carries only the editable flag, which is fixed at construction.
 */
public final class EditableState extends k6_2 {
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

/*
 * Handles a click on one of a SimplePropertyFormCell's icons: variant 0 empties the cell's text,
 * and any other variant opens the QR code reader through the cell. Both branches wrap their work
 * in the same k and l calls on a_2, with l in a finally block so it runs even when the work
 * throws.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.text.TextUtils;
import android.view.View;

/**
 * Click listener that either clears the cell's value or calls <code>showQrCodeReader</code>,
 * depending on {@code variant}.
 */
public final class ClearClickListener implements View.OnClickListener {
    public final SimplePropertyFormCell cell;
    public final int variant;

    public ClearClickListener(SimplePropertyFormCell cell, int variant) {
        this.variant = variant;
        this.cell = cell;
    }

    @Override
    public final void onClick(View view) {
        switch (variant) {
        case 0:
            int pc = SimplePropertyFormCell.DEFAULT_VALUE;
            com.dynatrace.android.callback.a_2.k(view);
            try {
                // The clear is skipped when getValue is null or empty; otherwise the edit text's
                // existing Editable is emptied in place rather than replaced.
                if (!TextUtils.isEmpty(this.cell.getValue())) {
                    this.cell.valueView.getText().clear();
                }
            } finally {
                com.dynatrace.android.callback.a_2.l();
            }
            break;
        default:
            pc = SimplePropertyFormCell.DEFAULT_VALUE;
            com.dynatrace.android.callback.a_2.k(view);
            try {
                this.cell.showQrCodeReader();
            } finally {
                com.dynatrace.android.callback.a_2.l();
            }
            break;
        }
    }
}

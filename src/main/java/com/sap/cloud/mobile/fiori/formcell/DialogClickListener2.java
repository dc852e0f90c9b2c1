/*
 * Click handler for a DurationFormCell: kind 0 opens the cell's time picker dialog, and any other
 * kind dismisses it.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class DialogClickListener2 implements View.OnClickListener {
    public final int kind;
    public final DurationFormCell owner;

    public DialogClickListener2(DurationFormCell owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        DurationFormCell cell;
        switch (kind) {
            case 0:
                cell = owner;
                com.dynatrace.android.callback.a_2.k(v);
                try {
                    // A new dialog is built and shown only when none exists or the last one is
                    // closed, so repeated taps do not stack dialogs.
                    if (cell.timePickerDialog == null || !cell.timePickerDialog.isShowing()) {
                        DurationFormCell.createTimePickerDialog(cell).show();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                break;
            default:
                com.dynatrace.android.callback.a_2.k(v);
                try {
                    // Any kind other than 0 expects timePickerDialog to have been created already.
                    owner.timePickerDialog.dismiss();
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
        }


    }
}

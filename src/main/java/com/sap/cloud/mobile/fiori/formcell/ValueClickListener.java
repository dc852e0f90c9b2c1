/*
 * Opens one of a DateTimeCell's pickers when its value is tapped: kind 0 uses dateTimeState, kind
 * 1 uses dateState, and any other kind uses timeState. Each branch first loads the cell's current
 * date into the chosen state, so the picker opens on the value that is shown.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

/**
 * Opens the date-time, date or time picker of a {@link DateTimeCell}, chosen by {@code kind}.
 */
public final class ValueClickListener implements View.OnClickListener {
    public final int kind;
    public final DateTimeCell owner;

    public ValueClickListener(DateTimeCell owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }


    @Override
    public final void onClick(View v) {
        DateTimeCell cell0;
        switch (kind) {
            case 0:
                cell0 = owner;
                com.dynatrace.android.callback.a_2.k(v);
                try {
                    // Ignores the tap when this picker is already showing, so fast repeated taps
                    // do not open a second one, and also when the cell is disabled.
                    if (!cell0.dateTimeState.isShowing() && cell0.isEnabled()) {
                        cell0.dateTimeState.setSelectedDate(cell0.getDateValue());
                        cell0.dateTimeState.showDatePicker();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                break;
            case 1:
                cell0 = owner;
                com.dynatrace.android.callback.a_2.k(v);
                try {
                    if (!cell0.dateState.isShowing() && cell0.isEnabled()) {
                        cell0.dateState.setSelectedDate(cell0.getDateValue());
                        cell0.dateState.showDatePicker();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
                break;
            default:
                cell0 = owner;
                com.dynatrace.android.callback.a_2.k(v);
                try {
                    if (!cell0.timeState.isShowing() && cell0.isEnabled()) {
                        // The time state is also opened through showDatePicker; which picker
                        // appears depends on how that state is set up.
                        cell0.timeState.setSelectedDate(cell0.getDateValue());
                        cell0.timeState.showDatePicker();
                    }
                } finally {
                    com.dynatrace.android.callback.a_2.l();
                }
        }


    }
}

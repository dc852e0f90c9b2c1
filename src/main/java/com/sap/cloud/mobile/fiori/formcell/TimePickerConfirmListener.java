/*
 * Commits a time picker's choice to a DurationFormCell, dismissing its dialog and then clearing
 * the reference to it.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.TimePicker;

import com.dynatrace.android.callback.Callback;

/**
 * Applies the picker's time to a DurationFormCell while keeping the cell's text format.
 */
public final class TimePickerConfirmListener implements View.OnClickListener {
    public final DurationFormCell cell;
    public final TimePicker timePicker;

    @Override
    public final void onClick(View v) {
        TimePicker timePicker = this.timePicker;
        DurationFormCell cell = this.cell;
        // The enter and exit callbacks wrap the handler on both success and failure.
        Callback.onClick_ENTER(v);
        try {
            cell.timePickerDialog.dismiss();
            // The picker minute is treated as a step count: interval 15 and minute 3 give 45, and
            // % 60 keeps the result below 60.
            cell.setValue(new Duration(timePicker.getHour(), timePicker.getMinute() * cell.minuteInterval % 60, cell.duration.format));
            cell.timePickerDialog = null;
            Callback.onClick_EXIT();
        } catch (Throwable e) {
            Callback.onClick_EXIT();
            throw e;
        }
    }

    public TimePickerConfirmListener(DurationFormCell cell, TimePicker timePicker) {
        this.cell = cell;
        this.timePicker = timePicker;
    }
}

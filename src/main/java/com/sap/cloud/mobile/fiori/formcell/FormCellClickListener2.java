/*
 * Handles clicks on a date-time picker's buttons. Action 0 reads the hour and minute from the time
 * picker fragment tagged "time" and passes them to onTimeSet. Any other action drops both dialogs
 * and reverts the selection to the previous date. Each branch runs between paired a_2.k and a_2.l
 * calls, with l in a finally block so it runs even when the work throws.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.google.android.material.timepicker.MaterialTimePicker;

public final class FormCellClickListener2 implements View.OnClickListener {
  public final int actionId;
  public final DateTimePickerDelegate cell;

  public FormCellClickListener2(DateTimePickerDelegate fc, int action) {
    actionId = action;
    cell = fc;
  }

  @Override
  public void onClick(View v) {
    switch (actionId) {
      case 0:
        com.dynatrace.android.callback.a_2.k(v);
        try {
          MaterialTimePicker fragment = (MaterialTimePicker) cell.fragmentManager.findFragmentByTag("time");
          // If no fragment is tagged "time", the click does nothing.
          if (null != fragment) {
            cell.onTimeSet(null, fragment.getHour(), fragment.getMinute());
          }
        } finally {
          com.dynatrace.android.callback.a_2.l();
        }
        break;
      default:
        com.dynatrace.android.callback.a_2.k(v);
        try {
          cell.timeDialog = null;
          cell.dateDialog = null;
          if (cell.selectedDate.compareTo(cell.previousDate) != 0) {
            cell.selectedDate = cell.previousDate;
            cell.commitSelection();
          } else {
            cell.showing = false;
          }
        } finally {
          com.dynatrace.android.callback.a_2.l();
        }
        break;
    }
  }
}

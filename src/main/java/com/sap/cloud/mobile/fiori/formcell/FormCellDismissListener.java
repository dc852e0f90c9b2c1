/*
 * When a dialog is dismissed, clears the picker's time and date dialog references so the delegate
 * no longer holds the closed dialogs.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;

public final class FormCellDismissListener implements DialogInterface.OnDismissListener {
  public final DateTimePickerDelegate cell;

  public FormCellDismissListener(DateTimePickerDelegate fc) {
    cell = fc;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    cell.timeDialog = null;
    cell.dateDialog = null;
  }
}

/*
 * Handles a dialog cancel according to actionId. Action 0 rolls a date-time picker back to its
 * previous date. Any other value sends null credentials for the basic-auth screen held as target.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;

import com.sap.cloud.mobile.foundation.authentication.BasicAuthActivity;

public final class FormCellCancelListener implements DialogInterface.OnCancelListener {
  public final int actionId;
  public final Object target;

  public FormCellCancelListener(int action, Object target) {
    actionId = action;
    this.target = target;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    switch (actionId) {
      case 0:
        DateTimePickerDelegate fc = (DateTimePickerDelegate) this.target;
        fc.timeDialog = null;
        fc.dateDialog = null;
        // When the selection changed, the previous date is restored and committed, which undoes
        // the change; otherwise only the showing flag is cleared.
        if (fc.selectedDate.compareTo(fc.previousDate) != 0) {
          fc.selectedDate = fc.previousDate;
          fc.commitSelection();
        } else {
          fc.showing = false;
        }
        break;
      default:
        BasicAuthActivity target = (BasicAuthActivity) this.target;
        BasicAuthActivity.sendCredentials(target, null, null);
        break;
    }
  }
}

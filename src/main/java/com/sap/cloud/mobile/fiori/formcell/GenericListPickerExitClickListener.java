/*
 * Routes a click on the list picker exit dialog to the fragment's static handlers by mode. Mode 0
 * goes to onPositiveClick and any other value goes to onNegativeClick; each handler gets the
 * dialog and the clicked button index.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;

public final class GenericListPickerExitClickListener implements DialogInterface.OnClickListener {

  public final int mode;
  public final GenericListPickerExitDialogFragment fragment;

  public GenericListPickerExitClickListener(GenericListPickerExitDialogFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch(this.mode) {
      case 0:
        GenericListPickerExitDialogFragment.onPositiveClick(this.fragment, dialog, which);
        break;
      default:
        GenericListPickerExitDialogFragment.onNegativeClick(this.fragment, dialog, which);
    }
  }
}

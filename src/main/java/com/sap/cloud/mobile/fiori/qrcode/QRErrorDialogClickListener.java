/*
 * Routes a dialog button click to the error dialog fragment. Button index 0 goes to its
 * positive-button handler, and any other index goes to its negative-button handler. The dialog and
 * the which value are passed along unchanged.
 */
package com.sap.cloud.mobile.fiori.qrcode;

import android.content.DialogInterface;

public final class QRErrorDialogClickListener implements DialogInterface.OnClickListener {

  /**
   * Fixed at construction, so one instance serves one button; the which argument from the dialog
   * is passed on but never used to choose the branch.
   */
  private final int buttonIndex;
  private final QRErrorDialogFragment dialogFragment;

  public QRErrorDialogClickListener(QRErrorDialogFragment fragment, int index) {
    this.buttonIndex = index;
    this.dialogFragment = fragment;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (this.buttonIndex) {
      case 0:
        QRErrorDialogFragment positiveFragment = this.dialogFragment;
        QRErrorDialogFragment.onPositiveButtonClick(positiveFragment, dialog, which);
        return;
      default:
        QRErrorDialogFragment negativeFragment = this.dialogFragment;
        QRErrorDialogFragment.onNegativeButtonClick(negativeFragment, dialog, which);
        return;
    }
  }
}

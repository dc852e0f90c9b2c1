/*
 * Dispatches a click on a signature dialog button by an int code: 0 cancels, 1 saves, and any
 * other value clears. Cancel changes the dialog itself and then forwards the click to
 * otherListener. Save and clear pass otherListener and the button on to the dialog's own
 * onSaveClick and onClearClick. Each path runs between a_2.k and a_2.l inside try/finally.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.dynatrace.android.callback.a_2;

/**
 * Intercept button click events to perform tasks against the signature drawing canvas.
 */
public final class DispatchingClickListener implements View.OnClickListener {

    public final int action;
    public final SignatureCaptureReenterCell dialog;
    /**
     * May be null: cancel checks for that before forwarding, while save and clear pass it on
     * unchecked.
     */
    public final View.OnClickListener otherListener;

    /**
     * Initialize dispatching listener.
     * @param dialog The target dialog.
     * @param otherListener The other click listener.
     * @param action The action to enact.
     */
    public DispatchingClickListener(SignatureCaptureReenterCell dialog, View.OnClickListener otherListener, int action) {
        this.action = action;
        this.dialog = dialog;
        this.otherListener = otherListener;
    }

    @Override
    public final void onClick(View button) {
        switch (this.action) {
            case 0:
                this.onCancelClick(button);
                break;
            case 1:
                this.onSaveClick(button);
                break;
            default:
                this.onClearClick(button);
                break;
        }
    }

    private void onCancelClick(View button) {
        a_2.k(button);
        try {
            this.dialog.setEditable(false);
            this.dialog.resetSignatureState();
            this.dialog.setScrimEnabled(true);
            this.dialog.setCancelButtonEnabled(false);
            this.dialog.storeState(false);
            // The other listener is called only after the dialog has been reset and its state
            // stored, so it sees the cancelled state.
            if (this.otherListener != null) {
                this.otherListener.onClick(button);
            }
        } finally {
            a_2.l();
        }
    }

    private void onSaveClick(View button) {
        a_2.k(button);
        try {
            this.dialog.onSaveClick(this.otherListener, button);
        } finally {
            a_2.l();
        }
    }

    private void onClearClick(View button) {
        a_2.k(button);
        try {
            this.dialog.onClearClick(this.otherListener, button);
        } finally {
            a_2.l();
        }
    }
}

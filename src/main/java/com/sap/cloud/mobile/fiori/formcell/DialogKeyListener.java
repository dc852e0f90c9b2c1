package com.sap.cloud.mobile.fiori.formcell;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.appcompat.app.AppCompatDialogFragment;

/**
 * DialogKeyListener initialized for a kind of dialog and runs an appropriate method of the provided {@link AppCompatDialogFragment}
 */
public final class DialogKeyListener implements DialogInterface.OnKeyListener {
    /**
     * Kind 0 routes keys to the signature capture handler and any other kind to sort and filter.
     * The fragment must be of the matching class, or the cast throws ClassCastException.
     */
    public final int dialogKind;
    public final AppCompatDialogFragment fragment;

    /**
     * Listener for a keypress in a Dialog.
     * @param  fragment an {@link AppCompatDialogFragment}
     * @param  forKind an int as indication of the kind of dialog
     */
    public DialogKeyListener(final AppCompatDialogFragment fragment, final int forKind) {
        this.dialogKind = forKind;
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
        // The handler's result is returned as is; true tells the dialog the key was consumed.
        switch (dialogKind) {
            case 0: {
                boolean handled;
                handled = SignatureCaptureDialogFragment.onDialogKey((SignatureCaptureDialogFragment)fragment, dialog, keyCode, event);
                return handled;
            }
            default: {
                boolean handled;
                handled = SortAndFilterDialogFragment.onDialogKey((SortAndFilterDialogFragment)fragment, dialog, keyCode, event);
                return handled;
            }
        }
    }
}

package mapsearch;

import android.content.DialogInterface;
import android.view.KeyEvent;

import androidx.fragment.app.DialogFragment;

/** Back closes the dialog through its own dismiss (kind 0: the selection dialog, 1: the search dialog). */
public final class KeyDismissListener implements DialogInterface.OnKeyListener {
    private final DialogFragment fragment;
    private final int kind;

    public KeyDismissListener(DialogFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP) {
            return false;
        }
        fragment.dismiss();
        return true;
    }
}

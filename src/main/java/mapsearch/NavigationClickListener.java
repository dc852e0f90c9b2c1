package mapsearch;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The selection dialog's toolbar navigation (kind 1): closes it, and with it the search dialog. */
public final class NavigationClickListener implements View.OnClickListener {
    private final int kind;
    private final DialogFragment fragment;

    public NavigationClickListener(int kind, DialogFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.dismiss();
    }
}

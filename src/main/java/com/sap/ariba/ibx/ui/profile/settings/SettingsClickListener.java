/*
 * One listener type serves two settings controls. A kind of 0 routes the click to onBackClicked,
 * and any other value routes it to onFlowClicked; both calls are passed the fragment and the
 * clicked view.
 */
package com.sap.ariba.ibx.ui.profile.settings;

import android.view.View;

public final class SettingsClickListener implements View.OnClickListener {
    public final int kind;
    public final SettingsFragment fragment;

    public SettingsClickListener(SettingsFragment settingsFragment, int i) {
        this.kind = i;
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                SettingsFragment.onBackClicked(this.fragment, view);
                break;
            }
            default: {
                SettingsFragment.onFlowClicked(this.fragment, view);
                break;
            }
        }
    }
}

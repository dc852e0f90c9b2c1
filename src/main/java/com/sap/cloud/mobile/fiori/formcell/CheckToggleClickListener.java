/*
 * Toggles the CheckBox found inside the clicked view, inverting whatever checked state it
 * currently has.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;
import android.widget.CheckBox;

public final class CheckToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        com.dynatrace.android.callback.a_2.k(view);
        try {
            CheckBox cb = view.findViewById(2131362469);
            cb.setChecked(!cb.isChecked());
        } finally {
            // Runs in finally so it always pairs with the opening call, even when the lookup
            // throws.
            com.dynatrace.android.callback.a_2.l();
        }
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import android.view.KeyEvent;
import android.view.View;

public final class SliderKeyListener  implements  View.OnKeyListener {

    public final SliderFormCell cell;

    /**
     * Create a KeyListener for SliderFormCell
     *
     * @param cell the SliderFormCell to associate with this key listener
     */
    public SliderKeyListener(SliderFormCell cell) {
        this.cell = cell;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Runs for every key event, both down and up.
        cell.endLabelLayout.setEditFocusedState(true);
        cell.validateEndLabelValue();
        // Returns false so the key still reaches the text field.
        return false;
    }
}

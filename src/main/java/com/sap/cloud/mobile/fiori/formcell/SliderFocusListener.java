package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

public final class  SliderFocusListener  implements View.OnFocusChangeListener {

    public final SliderFormCell cell;

    /**
     * Create a FocusListener for SliderFormCell
     *
     * @param cell the SliderFormCell to associate with this focus listener
     */
    public SliderFocusListener(SliderFormCell cell) {
        this.cell = cell;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Validates on gaining and on losing focus. The cursor shows only while the field is
        // focused.
        cell.validateEndLabelValue();
        cell.endLabel.setCursorVisible(hasFocus);

        cell.drawableStateChanged();
        // Focus in touch mode is turned back on after every focus change.
        cell.setFocusableInTouchMode(true);
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

public final class SliderClickListener implements Slider.OnSliderTouchListener {

    /**
     * Keeps a reference to the cell this listener was created for.
     */
    public final SliderFormCell cell;

    /**
     * Create a SliderClickListener for SliderFormCell
     *
     * @param cell the SliderFormCell to associate with this object
     */
    public SliderClickListener(SliderFormCell cell) {
        this.cell = cell;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import com.google.android.material.slider.Slider;

public final class SliderChangeListener implements Slider.OnChangeListener {
    public final SliderFormCell owner;

    public SliderChangeListener(SliderFormCell owner) { this.owner = owner; }

    @Override
    public final void onValueChange(Slider slider, float value, boolean b) {

        // The value is read from the slider, not from the parameter. A value below the minimum is
        // clamped and then reported by the nested callback.
        final float realValue = slider.getValue();
        // Make sure value can`t be lower than minimum value.
        if (realValue < this.owner.minimumValue) {
            this.owner.seekbar.setValue(this.owner.minimumValue);
            return;
        }
        if (this.owner.cellValueChangeListener != null) {
            this.owner.cellValueChangeListener.onValueChanged((int) realValue);
            // The cast truncates, so 3.7 becomes index 3.
            final int index = (int) realValue;
            this.owner.setDisplayValue(this.owner.cellValueChangeListener.formatValue(index));
            this.owner.updateEndLabelText(index);
        } else {
            // Without a listener, the display text is just the index, so 3.7 shows "3".
            final int realIndex = (int) realValue;
            this.owner.setDisplayValue(Integer.toString(realIndex));
            this.owner.updateEndLabelText(realIndex);
        }
    }
}

package com.sap.ariba.ibx.ui.widget;

/**
 * How a stepper's two buttons show: the first (increment) and second (decrement) each enabled or
 * not, at an alpha; the third flag is whether the value can be edited.
 */
public abstract class ClickListenerAdapter {
    private final boolean firstEnabled;
    private final float firstAlpha;
    private final boolean secondEnabled;
    private final float secondAlpha;
    private final boolean thirdEnabled;

    public ClickListenerAdapter(boolean firstEnabled, float firstAlpha, boolean secondEnabled, float secondAlpha, boolean thirdEnabled) {
        this.firstEnabled = firstEnabled;
        this.firstAlpha = firstAlpha;
        this.secondEnabled = secondEnabled;
        this.secondAlpha = secondAlpha;
        this.thirdEnabled = thirdEnabled;
    }

    public boolean getEnabled() {
        return firstEnabled;
    }

    public float getAlpha() {
        return firstAlpha;
    }

    public boolean getSecondaryEnabled() {
        return secondEnabled;
    }

    public float getSecondaryAlpha() {
        return secondAlpha;
    }

    /** Whether the value can be edited (the line item screen's stepper reads it). */
    public boolean isEditable() {
        return thirdEnabled;
    }
}

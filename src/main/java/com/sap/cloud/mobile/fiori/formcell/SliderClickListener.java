package com.sap.cloud.mobile.fiori.formcell;

public final class SliderClickListener {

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
}

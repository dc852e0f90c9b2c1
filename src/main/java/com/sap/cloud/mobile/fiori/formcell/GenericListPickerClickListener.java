/*
 * Click listener that opens the picker of the GenericListPickerFormCell it was built with. The
 * mode value selects a switch branch, but both branches run the same steps.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.view.View;

import com.dynatrace.android.callback.a_2;

public final class GenericListPickerClickListener implements View.OnClickListener {

    public final int mode;
    public final GenericListPickerFormCell cell;

    public GenericListPickerClickListener(GenericListPickerFormCell listPicker, int mode) {
        this.mode = mode;
        this.cell = listPicker;
    }

    @Override
    public final void onClick(View v) {
        GenericListPickerFormCell cell = this.cell;
        switch (this.mode){
            case 0:
                // The finally block makes the closing call run whether or not launchPicker throws.
                a_2.k(v);
                try {
                    cell.launchPicker();
                } finally {
                    a_2.l();
                }
                break;
            default:
                a_2.k(v);
                try {
                    cell.launchPicker();
                } finally {
                    a_2.l();
                }
        }
    }
}

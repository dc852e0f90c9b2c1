/*
 * Carries a list of items through a Parcel on top of the base view saved state. writeToParcel
 * appends the list after the superclass data, and CREATOR reads it back in that same order into a
 * fresh ArrayList.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;


import java.util.List;

public final class FormCellSavedState2 extends View.BaseSavedState {

    public List items;

    /**
     * Used by CREATOR; items stays null until createFromParcel fills it.
     */
    public FormCellSavedState2(Parcel parcel) {
        super(parcel);
    }

    public FormCellSavedState2(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(items);
    }

    @NonNull
    public static final Parcelable.Creator<FormCellSavedState2> CREATOR = new Parcelable.Creator<FormCellSavedState2>() {
        // reads the fields in the order writeToParcel writes them
        @Override
        public FormCellSavedState2 createFromParcel(Parcel in) {
            FormCellSavedState2 state = new FormCellSavedState2(in);
            state.items = new java.util.ArrayList();
            // Items are restored with Integer's class loader, so they must be readable with it.
            in.readList(state.items, Integer.class.getClassLoader());
            return state;
        }

        @Override
        public FormCellSavedState2[] newArray(int size) {
            return new FormCellSavedState2[size];
        }
    };

}

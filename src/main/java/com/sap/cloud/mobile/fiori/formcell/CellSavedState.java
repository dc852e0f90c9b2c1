/*
 * Saved view state for a cell that carries a selected index and error text through a Parcel, after
 * the base view state.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;


public final class CellSavedState extends View.BaseSavedState {
    /**
     * Restored as a plain String, since only its text is written.
     */
    public CharSequence errorText;

    public Integer selectedValue;

    public static final Parcelable.Creator<CellSavedState> CREATOR = new Parcelable.Creator<CellSavedState>() {
        // reads the fields in the order writeToParcel writes them
        @Override
        public CellSavedState createFromParcel(Parcel in) {
            CellSavedState state = new CellSavedState(in);
            // readInt yields a primitive, so a restored selectedValue is never null.
            state.selectedValue = in.readInt();
            state.errorText = in.readString();
            return state;
        }

        @Override
        public CellSavedState[] newArray(int size) {
            return new CellSavedState[size];
        }
    };

    public CellSavedState(Parcel parcel) {
        super(parcel);
    }

    public CellSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // selectedValue is unboxed here, so it must be set before the state is written.
        parcel.writeInt(this.selectedValue.intValue());
        // toString keeps only plain text, so styling spans are lost.
        parcel.writeString(this.errorText == null ? null : this.errorText.toString());
    }
}

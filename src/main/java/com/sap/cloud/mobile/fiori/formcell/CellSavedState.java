package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator;

public final class CellSavedState extends View.BaseSavedState {
    public CharSequence errorText;

    public Integer selectedValue;

    public static final Parcelable.Creator<CellSavedState> CREATOR = new ObjectCellParcelCreator(14);

    public CellSavedState(Parcel parcel) {
        super(parcel);
    }

    public CellSavedState(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        super.writeToParcel(parcel, flags);
        // Precondition: selectedValue is non-null, since unboxing null throws
        // NullPointerException. Written after the super state and before errorText.
        parcel.writeInt(this.selectedValue.intValue());
        // String.valueOf keeps only plain text, so styling spans are lost.
        parcel.writeString(String.valueOf(this.errorText));
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.annotation.NonNull;

import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator;

import java.util.List;

public final class FormCellSavedState2 extends View.BaseSavedState {

    public List items;

    public FormCellSavedState2(Parcel parcel) {
        super(parcel);
    }

    public FormCellSavedState2(Parcelable superState) {
        super(superState);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Written after the base state, so readers must consume it in that order. Entries must be
        // types that Parcel.writeList accepts.
        dest.writeList(items);
    }

    @NonNull
    public static final Parcelable.Creator<FormCellSavedState2> CREATOR =
            new ObjectCellParcelCreator(16);

}

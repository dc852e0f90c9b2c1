package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class FormCellSavedState extends View.BaseSavedState {
    public List items;
    public List selectedItems;
    public ArrayList pendingItems;
    public HashMap stateMap;

    public static final Parcelable.Creator<FormCellSavedState> CREATOR = new com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator(18);
    public FormCellSavedState(Parcelable superState) {
        super(superState);
    }

    public FormCellSavedState(Parcel in) {
        super(in);
    }

    /**
     * After the base state, the fields are written in the order items, selectedItems,
     * pendingItems, stateMap. Whatever reads the parcel must use the same order.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeList(this.items);
        dest.writeList(this.selectedItems);
        dest.writeList(this.pendingItems);
        dest.writeMap(this.stateMap);
    }
}

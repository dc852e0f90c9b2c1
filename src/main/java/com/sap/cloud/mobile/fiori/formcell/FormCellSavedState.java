/*
 * Keeps a form cell's three lists and its state map across view state saving. writeToParcel writes
 * the superclass state, then the lists and the map, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FormCellSavedState extends View.BaseSavedState {
    public List items;
    public List selectedItems;
    public ArrayList pendingItems;
    public HashMap stateMap;

    public static final Parcelable.Creator<FormCellSavedState> CREATOR = new Parcelable.Creator<FormCellSavedState>() {
        @Override
        public FormCellSavedState createFromParcel(Parcel in) {
            return new FormCellSavedState(in);
        }

        @Override
        public FormCellSavedState[] newArray(int size) {
            return new FormCellSavedState[size];
        }
    };
    /**
     * Leaves every field null until it is assigned.
     */
    public FormCellSavedState(Parcelable superState) {
        super(superState);
    }

    /** Reads the fields in the order writeToParcel writes them. */
    public FormCellSavedState(Parcel in) {
        // The super constructor has to read its part of the parcel first; the lists are then read
        // with String's class loader and the map with Map's.
        super(in);
        items = new ArrayList();
        selectedItems = new ArrayList();
        pendingItems = new ArrayList();
        stateMap = new HashMap();
        in.readList(items, String.class.getClassLoader());
        in.readList(selectedItems, String.class.getClassLoader());
        in.readList(pendingItems, String.class.getClassLoader());
        in.readMap(stateMap, Map.class.getClassLoader());
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This order must match the reading constructor, or each field would receive another
        // field's data.
        dest.writeList(this.items);
        dest.writeList(this.selectedItems);
        dest.writeList(this.pendingItems);
        dest.writeMap(this.stateMap);
    }
}

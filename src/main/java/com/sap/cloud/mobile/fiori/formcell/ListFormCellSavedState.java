/*
 * Saved view state for the list form cell: the base view state, then the selected item list, then
 * the display text. All three are written to and read back from a Parcel in that order.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;


import java.util.ArrayList;

public final class ListFormCellSavedState extends View.BaseSavedState {
  public ArrayList selectedIds;
  public CharSequence displayValue;

  public static final Parcelable.Creator<ListFormCellSavedState> CREATOR = new Parcelable.Creator<ListFormCellSavedState>() {
        // reads the fields in the order writeToParcel writes them
        @Override
        public ListFormCellSavedState createFromParcel(Parcel in) {
            ListFormCellSavedState state = new ListFormCellSavedState(in);
            // The list is created empty before readList, which appends into it, using Integer's
            // class loader for the elements.
            state.selectedIds = new ArrayList();
            in.readList(state.selectedIds, Integer.class.getClassLoader());
            state.displayValue = in.readString();
            return state;
        }

        @Override
        public ListFormCellSavedState[] newArray(int size) {
            return new ListFormCellSavedState[size];
        }
    };

  @Override
  public void writeToParcel(Parcel out, int flag) {
    super.writeToParcel(out, flag);
    out.writeList(selectedIds);
    // String.valueOf stores the text as a plain String, so the value read back is that String.
    out.writeString(String.valueOf(displayValue));
  }

  public ListFormCellSavedState(Parcelable superState) {
    super(superState);
  }


  public ListFormCellSavedState(Parcel in) {
    super(in);
  }
}

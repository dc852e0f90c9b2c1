package com.sap.cloud.mobile.fiori.formcell;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.sap.cloud.mobile.fiori.compose.objectcell.model.ObjectCellParcelCreator;

import java.util.ArrayList;

public final class ListFormCellSavedState extends View.BaseSavedState {
  public ArrayList selectedIds;
  public CharSequence displayValue;

  public static final Parcelable.Creator<ListFormCellSavedState> CREATOR = new ObjectCellParcelCreator(17);

  @Override
  public void writeToParcel(Parcel out, int flag) {
    // A reader must take the fields in this order: superclass state, the id list, then the display
    // value.
    super.writeToParcel(out, flag);
    out.writeList(selectedIds);
    // String.valueOf writes a null display value as the text "null".
    out.writeString(String.valueOf(displayValue));
  }

  public ListFormCellSavedState(Parcelable superState) {
    super(superState);
  }


  public ListFormCellSavedState(Parcel in) {
    super(in);
  }
}

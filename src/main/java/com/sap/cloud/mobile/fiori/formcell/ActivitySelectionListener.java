/*
 * Forwards each selection event from a picker adapter to the owning list picker activity, passing
 * the item id and selected flag through unchanged.
 */
package com.sap.cloud.mobile.fiori.formcell;

import java.io.Serializable;

public final class ActivitySelectionListener extends SelectionListener {

  public final GenericListPickerFormCellActivity activity;
  
  public ActivitySelectionListener(final GenericListPickerFormCellActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public final void onItemSelected(final Serializable id, final boolean selected) {
    activity.onSelectionChanged(id, selected);
  }
}

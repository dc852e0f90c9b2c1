/*
 * Callback contract for reporting that an item id was selected or deselected.
 */
package com.sap.cloud.mobile.fiori.formcell;

import java.io.Serializable;

public abstract class SelectionListener {

  public abstract void onItemSelected(final Serializable id, final boolean selected);
}

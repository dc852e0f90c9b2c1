/*
 * Describes a pickable item: its id, a title or title string resource, and the selected id.
 */
package com.sap.ariba.ibx.ui.picker;

public interface Pickable {
    String getPickerId();

    String getPickerTitle();

    Integer getPickerTitleStringRes();

    String getSelectedId();
}

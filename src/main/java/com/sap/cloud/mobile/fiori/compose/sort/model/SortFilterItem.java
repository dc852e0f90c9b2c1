package com.sap.cloud.mobile.fiori.compose.sort.model;

import android.os.Parcelable;

/**
 * Extends Parcelable, so every implementation must be writable to a Parcel. Note that
 * copyWithSelected returns a FilterCondition, not a SortFilterItem.
 */
public interface SortFilterItem extends Parcelable {

   /**
    * Returns unique filter/sort item ID
    *
    * @return filter item ID
    */
   String getId();

   /**
    * Returns filter item cell type
    *
    * @return filter item cell type
    */
   FilterCellType getCellType();

   /**
    * Returns filter/sort item expand state
    *
    * @return  true if expanded, false otherwise
    */
   boolean isExpanded();

   /**
    * Returns filter/sort item visibility state
    *
    * @return true if visible, false otherwise
    */
   boolean isVisible();

   /**
    * Clear any filter selections
    */
   void refresh();

   /**
    * Reset current filter to empty selection
    */
   void clearSelection();

   /**
    * Reset current filter to initial selection
    */
   void resetFilter();

   /**
    * Create copy of current filter item with the given selected state
    *
    * @param selected new selection state
    */
   FilterCondition copyWithSelected(boolean selected);
}

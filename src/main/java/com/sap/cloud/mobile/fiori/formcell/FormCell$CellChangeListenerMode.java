package com.sap.cloud.mobile.fiori.formcell;

/**
 * Mode of change for the cell.
 *
 */
public enum FormCell$CellChangeListenerMode {
	/**
	 * Declaration order fixes ordinal(); inserting a constant shifts those after it.
	 */
	BEFORE_CELL_CHANGE,  
	/**
	 *  a value has been set for the cell
	 */
	ON_CELL_CHANGE,
	/**
	 * the focus on the cell changes
	 */
	ON_FOCUS_CHANGE;
	
	FormCell$CellChangeListenerMode(){			
	}

}

package com.sap.cloud.mobile.fiori.formcell;

import android.widget.TextView;

/**
 * This minimal interface must be implemented by all FormCells.
 *
 * @param <T> the type of the cell's value
 */
public interface FormCell<T> {

    /**
     * Listener notified about changes of a form cell's value.
     *
     * @param <T> the type of the cell's value
     */
    abstract class CellValueChangeListener<T> extends com.sap.cloud.mobile.fiori.formcell.CellValueChangeListener<T> {

        /**
         * Handles the new value of the cell.
         */
        public abstract void cellChangeHandler(T value);

        @Override
        public void onValueChanged(T value) {
            cellChangeHandler(value);
        }
    }

    /**
     * @return the widget type of the cell
     */
    int getCellType();

    T getValue();

    void setValue(T value);

    CellValueChangeListener<T> getCellValueChangeListener();

    void setCellValueChangeListener(CellValueChangeListener<T> listener);

    void setEditable(boolean editable);

    default CharSequence getKey() {
        return null;
    }

    default void setKey(CharSequence key) {
    }

    default TextView getKeyLabel() {
        return null;
    }

    default void setKeyEnabled(boolean enabled) {
    }

    default void setKeyTextAppearance(int textAppearance) {
    }

    default TextView getErrorView() {
        return null;
    }

    default String[] getValueOptions() {
        return null;
    }

    default void setValueOptions(String[] options) {
    }

    default void setSelectionRequired(boolean required) {
    }

    default void setCheckedStateChangedListener(CellValueChangeListener<T> listener) {
    }

    /**
     * Types of widget form cells.
     */
    public enum WidgetType {
    	/**
    	 * New types go at the end to keep existing ordinals.
    	 */
    	SWITCH,
    	FILTERCHIP,
    	FILTER,
    	SLIDER,
    	/**
    	 * name() and valueOf are case-sensitive, so this constant is Separator.
    	 */
    	Separator,
    	LISTPICKER,
    	ATTACHMENT,
    	DATE_TIME_PICKER,
    	NOTE,
    	DURATION_PICKER,
        BUTTON,
        SIMPLE_CELL,
        CHOICE_CONTROL,
        EXTENSION_CELL,
        SECTION_HEADER_FOOTER,
        GENERIC_LISTPICKER,
        SIGNATURE_CAPTURE_CELL,
        SIGNATURE_CAPTURE_INLINE,
    	MULTI_SORT,
    	SIGNATURE_FORM_CELL,
    }

    /**
     * Mode of change for the cell.
     *
     */
    public enum CellChangeListenerMode {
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

    	CellChangeListenerMode(){			
    	}

    }
}

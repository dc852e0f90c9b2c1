package com.sap.cloud.mobile.fiori.formcell;

/**
 * Represents a mode for a date time picker.
 */
public enum DateTimePicker$DateTimePickerMode {

    /**
     * Date selection.
     */
    DATE_PICKER,

    /**
     * Time selection.
     */
    TIME_PICKER,

    /**
     * Date and time selection.
     */
    DATE_TIME_PICKER,

    /**
     * Date range selection.
     */
    RANGE_PICKER
}

package com.sap.cloud.mobile.fiori.formcell;

/**
 * Holds the modes of the date and time pickers that {@link DateTimePickerDelegate} and {@link DateTimeCell} open.
 */
public final class DateTimePicker {

    private DateTimePicker() {
    }

    /**
     * Represents a mode for a date time picker.
     */
    public enum DateTimePickerMode {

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
}

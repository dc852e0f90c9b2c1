/*
 * Turns a confirmed Material date picker selection into calendar dates for a
 * DateTimePickerDelegate. Kind 0 treats the selection as one Long of milliseconds and passes its
 * year, month and day to onDateSet. Any other kind treats it as a Pair of start and end
 * milliseconds, stores them as the delegate's range, clears its picker reference and commits.
 */
package com.sap.cloud.mobile.fiori.formcell;

import java.util.Calendar;
import java.util.TimeZone;

public final class DateRangeSelectionListener implements com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener<Object> {
    public final int kind;

    public final DateTimePickerDelegate cell;

    public DateRangeSelectionListener(DateTimePickerDelegate cell, int kind) {
        this.kind = kind;
        this.cell = cell;
    }

    @Override
    public final void onPositiveButtonClick(Object it) {
        Calendar startCalendar;
        Calendar endCalendar;
        switch(this.kind) {
            case 0:
                // The millis are read in UTC so the picked calendar day is kept: 0 ms is 1 January
                // 1970 in UTC, but it falls on 31 December 1969 in a zone behind UTC.
                startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
                startCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
                startCalendar.setTimeInMillis(((Long)it).longValue());
                // Fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH, and the month is zero-based.
                int year = startCalendar.get(1);
                int month = startCalendar.get(2);
                int day = startCalendar.get(5);
                this.cell.onDateSet(null, year, month, day);
                return;

            default:
                break;
        }
        startCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        startCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        androidx.core.util.Pair rangeDates = (androidx.core.util.Pair)it;
        startCalendar.setTimeInMillis(((Long)rangeDates.first).longValue());
        endCalendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        endCalendar.setTimeZone(TimeZone.getTimeZone("UTC"));
        endCalendar.setTimeInMillis(((Long)rangeDates.second).longValue());
        int startYear = startCalendar.get(1);
        int startMonth = startCalendar.get(2);
        int startDay = startCalendar.get(5);
        int endYear = endCalendar.get(1);
        int endMonth = endCalendar.get(2);
        int endDay = endCalendar.get(5);
        DateTimePickerDelegate delegate = this.cell;
        // The range dates are rebuilt in the default zone from getInstance, so only the date
        // fields change and the current time of day is kept.
        Calendar calendarStartFrom = Calendar.getInstance();
        Calendar calendarEndFrom = Calendar.getInstance();
        calendarStartFrom.set(1, startYear);
        calendarStartFrom.set(2, startMonth);
        calendarStartFrom.set(5, startDay);
        calendarEndFrom.set(1, endYear);
        calendarEndFrom.set(2, endMonth);
        calendarEndFrom.set(5, endDay);
        delegate.rangeSelection = new androidx.core.util.Pair<>(calendarStartFrom.getTime(), calendarEndFrom.getTime());
        delegate.materialDatePicker = null;
        delegate.commitSelection();
    }
}

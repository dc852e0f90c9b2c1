/*
 * Pushes a date chosen in a picker back into a DateTimeCell. A single date goes through
 * onValueChanged, which stores it in all three of the cell's picker states, lets the cell's own
 * listener react to it and format it, and then sets the shown value. A pair of dates goes through
 * onValueUpdated, which notifies that listener and sets a range display. In both methods every
 * kind value runs the same steps.
 */
package com.sap.cloud.mobile.fiori.formcell;

import java.util.Date;

/**
 * Applies a picked date or date range to the owning {@link DateTimeCell}.
 */
public final class DateSelectionCallback extends CellValueChangeListener {
    /**
     * Set by the creator, but cases 0, 1 and default run identical code in both methods, so the
     * value does not change the result.
     */
    public final int kind;
    public final DateTimeCell owner;

    public DateSelectionCallback(DateTimeCell owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Casts the value to Date, so any other type throws ClassCastException, while null passes the
     * cast and is stored as it is.
     */
    @Override
    public final void onValueChanged(Object newValue) {
        switch (kind) {
            case 0:
                Date date0 = (Date)newValue;
                DateTimeCell cell0 = owner;
                // All three states get the same date, so whichever picker opens next starts from
                // it, not only the picker that produced it.
                cell0.dateTimeState.setSelectedDate(date0);
                cell0.timeState.setSelectedDate(date0);
                cell0.dateState.setSelectedDate(date0);
                String text0 = null;

                // The listener is notified before it is asked to format. With no listener, or when
                // formatValue returns null, the text stays null and the Date itself goes to
                // setDisplayValue; otherwise the formatted string is shown.
                if (cell0.cellValueChangeListener != null) {
                    cell0.cellValueChangeListener.onValueChanged(date0);
                    text0 = cell0.cellValueChangeListener.formatValue(date0);
                }

                if (text0 == null) {
                    cell0.setDisplayValue(date0);
                } else {
                    cell0.setDisplayValue(text0);
                }
                break;
            case 1:
                Date date1 = (Date)newValue;
                DateTimeCell cell1 = owner;
                cell1.dateTimeState.setSelectedDate(date1);
                cell1.timeState.setSelectedDate(date1);
                cell1.dateState.setSelectedDate(date1);
                String text1 = null;

                if (cell1.cellValueChangeListener != null) {
                    cell1.cellValueChangeListener.onValueChanged(date1);
                    text1 = cell1.cellValueChangeListener.formatValue(date1);
                }

                if (text1 == null) {
                    cell1.setDisplayValue(date1);
                } else {
                    cell1.setDisplayValue(text1);
                }
                break;
            default:
                Date date2 = (Date)newValue;
                DateTimeCell cell2 = owner;
                cell2.dateTimeState.setSelectedDate(date2);
                cell2.timeState.setSelectedDate(date2);
                cell2.dateState.setSelectedDate(date2);
                String text2 = null;

                if (cell2.cellValueChangeListener != null) {
                    cell2.cellValueChangeListener.onValueChanged(date2);
                    text2 = cell2.cellValueChangeListener.formatValue(date2);
                }

                if (text2 == null) {
                    cell2.setDisplayValue(date2);
                } else {
                    cell2.setDisplayValue(text2);
                }
                break;
        }

    }

    /**
     * Takes the two dates as old and new value and hands them on unchanged and in that order,
     * first to the cell listener's notifyValueUpdated and then to setRangeDisplay; unlike
     * onValueChanged, it does not touch the cell's picker states.
     */
    @Override
    public final void onValueUpdated(Object oldValue, Object newValue) {
        switch (kind) {
            case 0:
                Date oldDate0 = (Date)oldValue;
                Date newDate0 = (Date)newValue;
                DateTimeCell owner0 = this.owner;
                if (owner0.cellValueChangeListener != null) {
                    owner0.cellValueChangeListener.notifyValueUpdated(oldDate0, newDate0);
                }

                // Runs whether or not a listener exists, so the display is updated even when no
                // one is notified.
                owner0.setRangeDisplay(oldDate0, newDate0);
                break;
            case 1:
                Date oldDate1 = (Date)oldValue;
                Date newDate1 = (Date)newValue;
                DateTimeCell owner1 = this.owner;
                if (owner1.cellValueChangeListener != null) {
                    owner1.cellValueChangeListener.notifyValueUpdated(oldDate1, newDate1);
                }

                owner1.setRangeDisplay(oldDate1, newDate1);
                break;
            default:
                Date oldDate2 = (Date)oldValue;
                Date newDate2 = (Date)newValue;
                DateTimeCell owner2 = this.owner;
                if (owner2.cellValueChangeListener != null) {
                    owner2.cellValueChangeListener.notifyValueUpdated(oldDate2, newDate2);
                }

                owner2.setRangeDisplay(oldDate2, newDate2);
                break;
        }

    }
}

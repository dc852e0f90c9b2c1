/*
 * Drives the date, time and range pickers for one form cell and hands the result to a
 * CellValueChangeListener. When no FragmentManager is set, showDatePicker uses the platform
 * DatePickerDialog and TimePickerDialog, and otherwise the Material pickers; in TIME_PICKER mode
 * it goes straight to showTimePicker. The platform dialogs call onDateSet and onTimeSet on this
 * object, and the Material pickers reach it through the listener fields built with this instance.
 * In DATE_TIME_PICKER mode, onDateSet chains into the time picker, so commitSelection runs only
 * after the time is set, and then reports either selectedDate or the rangeSelection pair,
 * depending on mode.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.format.DateFormat;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.datepicker.CalendarConstraints;
import com.google.android.material.datepicker.CompositeDateValidator;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.slf4j.LoggerFactory;

/** Shows the date, time and range pickers of a {@link DateTimeCell} and reports the selection to its listener. */
public final class DateTimePickerDelegate implements TimePickerDialog.OnTimeSetListener, DatePickerDialog.OnDateSetListener {
    static {
        LoggerFactory.getLogger(DateTimePickerDelegate.class);
    }

    /**
     * Date validators combined through CompositeDateValidator.allOf for the Material picker, so a
     * day can be picked only if every entry accepts it; the platform dialogs do not read this
     * list.
     */
    public final ArrayList validators = new ArrayList<>();
    public final Context context;

    /**
     * Receives the committed value; while it is null, commitSelection only clears the showing
     * flag.
     */
    public CellValueChangeListener listener;
    /**
     * Seeds the next picker and is replaced by each picked date; when it is null, the pickers
     * start from the current time.
     */
    public Date selectedDate;
    public Date previousDate;
    /**
     * Start and end of the range; RANGE_PICKER mode reads both ends without null checks, so both
     * must be non-null in that mode.
     */
    public Pair<Date, Date> rangeSelection;
    /**
     * Decides which pickers open and whether commitSelection reports one date or a range; any mode
     * other than DATE_PICKER, DATE_TIME_PICKER and RANGE_PICKER opens only the time picker.
     */
    public DateTimePicker.DateTimePickerMode mode;
    // for new date picker
    public MaterialDatePicker materialDatePicker;
    public MaterialTimePicker materialTimePicker;
    // for old date picker
    public DatePickerDialog dateDialog;
    public TimePickerDialog timeDialog;
    /**
     * One title view shared by every platform dialog; ensureTitleView builds it once and
     * afterwards detaches it from the dialog that last held it.
     */
    public AppCompatTextView titleView;

    public CharSequence dateTitle;
    public CharSequence timeTitle;
    public CharSequence rangeTitle;
    /**
     * Tracks visibility only when the Material pickers are in use, that is, when fragmentManager
     * is set; the show methods set it and commitSelection clears it.
     */
    public boolean showing;
    public boolean useFullScreen;
    public boolean useAltLayout;
    /**
     * When non-null, every show method switches to the Material pickers, which are shown as
     * fragments in this manager.
     */
    public FragmentManager fragmentManager;

    /**
     * Made once and reused for every picker this delegate builds; the int argument tells the two
     * instances of each listener class apart.
     */
    public final DateRangeSelectionListener dateConfirmListener = new DateRangeSelectionListener(this, 0);
    public final DateRangeSelectionListener rangeConfirmListener = new DateRangeSelectionListener(this, 1);
    public final FormCellClickListener2 timeConfirmListener = new FormCellClickListener2(this, 0);
    public final FormCellClickListener2 negativeListener = new FormCellClickListener2(this, 1);
    public final FormCellCancelListener cancelListener = new FormCellCancelListener(0, this);
    public final FormCellDismissListener dismissListener = new FormCellDismissListener(this);

    public DateTimePickerDelegate(Context context) {
        this.context = context;
        // selectedDate and previousDate start as the same Date object holding the current time,
        // while the range starts as two separate current-time Dates.
        selectedDate = previousDate = new Date();
        rangeSelection = new Pair<>(new Date(), new Date());
        mode = DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER;
    }

    /**
     * On first use, builds the title view with the theme's colours and the picker padding. On
     * later calls it only removes the view from its current parent, because an Android view can
     * have one parent and setCustomTitle on a new dialog would otherwise fail.
     */
    public final void ensureTitleView() {
        if(titleView == null) {
            titleView = new AppCompatTextView(context, null);
            titleView.setTextAppearance(2132083556);
            // title background and text colours, each with a themed fallback
            TypedArray a = context.obtainStyledAttributes(new TypedValue().data, new int[]{
                    2130969177,
                    2130970764});
            // Each colour comes from the styled attribute when it is set, otherwise from a theme
            // colour, and otherwise from a library colour resource.
            int bgColor = a.getColor(0, MaterialColors.getColor(context, 2130970313, context.getColor(com.sap.cloud.mobile.fiori.R.color.avatar_state_layer)));
            titleView.setBackgroundColor(bgColor);
            int textColor = a.getColor(1, MaterialColors.getColor(context, 2130970277, context.getColor(com.sap.cloud.mobile.fiori.R.color.date_time_picker_title_text)));
            titleView.setTextColor(textColor);
            // The TypedArray has to be recycled after the reads; both colours have already been
            // copied out of it.
            a.recycle();
            int h = (int) context.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.fiori_date_time_picker_horizontal_padding);
            int v = (int) context.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.fiori_date_time_picker_vertical_padding);
            // Horizontal padding goes on both sides and vertical padding only at the top; the
            // bottom padding is zero.
            titleView.setPadding(h, v, h, 0);
        } else {
            if (titleView.getParent() != null) {
                ((ViewGroup) titleView.getParent()).removeView(titleView);
            }
        }
    }

    /**
     * Without a FragmentManager, the answer comes from the platform dialogs for the current mode,
     * and DATE_TIME_PICKER counts either dialog; with one, it is the showing flag.
     */
    public final boolean isShowing() {
        if(fragmentManager == null) {
            switch (mode) {
                case DATE_PICKER:
                case RANGE_PICKER:
                    return dateDialog != null && dateDialog.isShowing();
                case DATE_TIME_PICKER:
                    return (dateDialog != null && dateDialog.isShowing()) ||
                            (timeDialog != null && timeDialog.isShowing());
                case TIME_PICKER:
                default:
                    return timeDialog != null && timeDialog.isShowing();
            }
        } else {
            return showing;
        }
    }

    /**
     * Range mode reports both ends through onValueUpdated. Other modes report selectedDate through
     * onValueChanged and then record it as previousDate, and that record is made only when a
     * listener is set.
     */
    public final void commitSelection() {
        showing = false;
        if (listener != null) {
            if (mode == DateTimePicker.DateTimePickerMode.RANGE_PICKER) {
                listener.onValueUpdated(rangeSelection.first, rangeSelection.second);
            } else {
                listener.onValueChanged(selectedDate);
                previousDate = selectedDate;
            }
        }
    }

    public final void setSelectedDate(Date date) {
        // Stores a copy, so later changes to the caller's Date object do not move the selection.
        selectedDate = date == null ? null : new Date(date.getTime());
    }

    public final void showDatePicker() {
        // The picker opens on selectedDate, or on the current time when it is null.
        final Calendar calendar = Calendar.getInstance();
        if (selectedDate != null)
            calendar.setTime(selectedDate);
        if (mode == DateTimePicker.DateTimePickerMode.DATE_PICKER ||
                mode == DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER ||
                mode == DateTimePicker.DateTimePickerMode.RANGE_PICKER) {
            final int year = calendar.get(Calendar.YEAR);
            final int month = calendar.get(Calendar.MONTH);
            final int day = calendar.get(Calendar.DAY_OF_MONTH);
            if(fragmentManager == null) {
                // use the old picker
                if(context instanceof Activity && !ScreenQueries.isTablet(context)) {
                    Activity activity = (Activity) context;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    // Checked only on a non-tablet Activity: the width in portrait, or the height
                    // in landscape, is compared with the small-window dimension, and a small
                    // window gets the dialog without the custom title.
                    if((ScreenQueries.isPortrait(context) && displayMetrics.widthPixels < context.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.date_time_picker_small_window)) ||
                            (!ScreenQueries.isPortrait(context) && displayMetrics.heightPixels < context.getResources().getDimension(com.sap.cloud.mobile.fiori.R.dimen.date_time_picker_small_window))) {
                        // small window: use the platform dialog
                        dateDialog = new DatePickerDialog(context, this, year, month, day);
                    } else {
                        // use normal dialog
                        dateDialog = new DatePickerDialog(context, this, year, month, day);
                        if(dateTitle != null) {
                            ensureTitleView();
                            titleView.setText(dateTitle);
                            dateDialog.setCustomTitle(titleView);
                        }
                    }
                } else {
                    dateDialog = new DatePickerDialog(context, this, year, month, day);
                    if(dateTitle != null) {
                        ensureTitleView();
                        titleView.setText(dateTitle);
                        dateDialog.setCustomTitle(titleView);
                    }
                }
                dateDialog.show();
            } else {
                // use the new picker
                long offset = TimeZone.getDefault().getOffset(calendar.getTimeInMillis());

                CalendarConstraints.Builder calBuilder = new CalendarConstraints.Builder();
                // All validators are merged into one composite, so the constraints allow only days
                // that every validator accepts.
                CalendarConstraints.DateValidator calValidator = CompositeDateValidator.allOf(validators);
                calBuilder.setValidator(calValidator);
                CalendarConstraints constraints = calBuilder.build();
                if(mode == DateTimePicker.DateTimePickerMode.RANGE_PICKER) {
                    if (useFullScreen) {
                        MaterialDatePicker.Builder<Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
                        // Both range ends get the same offset, taken at the opening time rather
                        // than at each end's own date, so across a daylight-saving change one end
                        // can be shifted by a different amount than its own zone offset.
                        pickerBuilder.setSelection(new Pair<>(rangeSelection.first.getTime() +
                                offset, rangeSelection.second.getTime() + offset));
                        // These variants differ only by opening in text input (DateTimeCell calls
                        // the flag useTextDate).
                        pickerBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);
                        pickerBuilder.setTitleText(rangeTitle);
                        pickerBuilder.setCalendarConstraints(constraints);
                        materialDatePicker = pickerBuilder.build();
                    } else {
                        MaterialDatePicker.Builder<Pair<Long, Long>> pickerBuilder = MaterialDatePicker.Builder.dateRangePicker();
                        pickerBuilder.setSelection(new Pair<>(rangeSelection.first.getTime() + offset, rangeSelection.second.getTime() + offset));
                        pickerBuilder.setTitleText(rangeTitle);
                        pickerBuilder.setCalendarConstraints(constraints);
                        materialDatePicker = pickerBuilder.build();
                    }
                } else {
                    long selection;
                    if(selectedDate != null)
                        selection = selectedDate.getTime();
                    else {
                        Calendar now = Calendar.getInstance();
                        selection = now.getTimeInMillis();
                    }
                    // The Material picker reads its selection as UTC, so the local zone offset is
                    // added to keep the local calendar day. For example, in a zone two hours
                    // ahead, 00:30 local on day 5 is 22:30 UTC on day 4, and adding two hours
                    // gives 00:30 UTC on day 5.
                    selection += offset;
                    if (useFullScreen) {
                        MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                        pickerBuilder.setSelection(selection);
                        pickerBuilder.setInputMode(MaterialDatePicker.INPUT_MODE_TEXT);
                        pickerBuilder.setTitleText(dateTitle);
                        pickerBuilder.setCalendarConstraints(constraints);
                        materialDatePicker = pickerBuilder.build();
                    } else {
                        MaterialDatePicker.Builder<Long> pickerBuilder = MaterialDatePicker.Builder.datePicker();
                        pickerBuilder.setSelection(selection);
                        pickerBuilder.setTitleText(dateTitle);
                        pickerBuilder.setCalendarConstraints(constraints);
                        materialDatePicker = pickerBuilder.build();
                    }
                }
                // Cancel, dismiss and negative-button handling are the same for both picker kinds;
                // only the positive-button listener and the fragment tag depend on range mode.
                materialDatePicker.addOnNegativeButtonClickListener(negativeListener);
                materialDatePicker.addOnCancelListener(cancelListener);
                materialDatePicker.addOnDismissListener(dismissListener);
                String tag;
                if(mode == DateTimePicker.DateTimePickerMode.RANGE_PICKER) {
                    materialDatePicker.addOnPositiveButtonClickListener(rangeConfirmListener);
                    tag = "range";
                } else {
                    materialDatePicker.addOnPositiveButtonClickListener(dateConfirmListener);
                    tag = "date";
                }
                // This call only shows the picker; its result arrives later through the listeners
                // added above.
                materialDatePicker.show(fragmentManager, tag);
            }
        } else {
            // Modes without a date step open the clock directly, at the hour and minute of the
            // selection.
            showTimePicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        }
        // Set in every branch, although with platform dialogs isShowing does not read it.
        showing = true;
    }

    /**
     * Opens the clock at the given hour and minute, in 24-hour form when the device uses it. The
     * platform dialog reports through onTimeSet and the Material picker through
     * timeConfirmListener.
     */
    public final void showTimePicker(int hourOfDay, int minute) {
        if(fragmentManager == null) {
            // use old picker
            timeDialog = new TimePickerDialog(context, 0, this, hourOfDay, minute, DateFormat.is24HourFormat(context));
            if(timeTitle != null) {
                ensureTitleView();
                titleView.setText(timeTitle);
                timeDialog.setCustomTitle(titleView);
            }
            timeDialog.show();
        } else {
            // use new picker
            boolean is24 = DateFormat.is24HourFormat(context);
            // 1 and 0 are the Material clock format values for 24-hour and 12-hour display.
            int clockFormat = is24 ? 1 : 0;
            if(useAltLayout) {
                MaterialTimePicker.Builder timeBuilder = new MaterialTimePicker.Builder();
                // The alternative layout is the keyboard input.
                timeBuilder.setInputMode(MaterialTimePicker.INPUT_MODE_KEYBOARD);
                // The clock format is set first; the hour and minute are kept across it.
                timeBuilder.setTimeFormat(clockFormat);
                timeBuilder.setHour(hourOfDay);
                timeBuilder.setMinute(minute);
                timeBuilder.setTitleText(timeTitle);
                materialTimePicker = timeBuilder.build();
            } else {
                MaterialTimePicker.Builder timeBuilder = new MaterialTimePicker.Builder();
                timeBuilder.setTimeFormat(clockFormat);
                timeBuilder.setHour(hourOfDay);
                timeBuilder.setMinute(minute);
                timeBuilder.setTitleText(timeTitle);
                materialTimePicker = timeBuilder.build();
            }
            // Uses the same listener set as the date picker except for the positive button, which
            // goes to the time handler.
            materialTimePicker.addOnPositiveButtonClickListener(timeConfirmListener);
            materialTimePicker.addOnNegativeButtonClickListener(negativeListener);
            materialTimePicker.addOnCancelListener(cancelListener);
            materialTimePicker.addOnDismissListener(dismissListener);
            materialTimePicker.show(fragmentManager, "time");
        }
        showing = true;
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        // Keeps the day, seconds and milliseconds of selectedDate, or of now when it is null, and
        // replaces only the hour and minute. For example, a selection at 09:30:15 and a pick of
        // 14:05 give 14:05:15 on the same day.
        final Calendar calendar = Calendar.getInstance();
        if (selectedDate != null)
            calendar.setTime(selectedDate);
        calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
        calendar.set(Calendar.MINUTE, minute);
        // previousDate holds the replaced value until commitSelection, which, in single-date mode
        // with a listener, sets it to the new date.
        previousDate = selectedDate;
        selectedDate = calendar.getTime();
        commitSelection();
        // Cleared after the commit, so isShowing then reports false for the platform time dialog.
        timeDialog = null;
        materialTimePicker = null;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Keeps the time of day from selectedDate and replaces year, month and day; the month is
        // zero-based in both Calendar and DatePicker. For example, a selection on day 14 at 09:30
        // and a pick of day 20 give day 20 at 09:30.
        final Calendar calendar = Calendar.getInstance();
        if (selectedDate != null) {
            calendar.setTime(selectedDate);
        }
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        previousDate = selectedDate;
        selectedDate = calendar.getTime();
        // The picker that produced the date is dismissed and forgotten before the next step, so
        // isShowing stops reporting it.
        if(dateDialog != null) {
            dateDialog.dismiss();
            dateDialog = null;
        }
        if(materialDatePicker != null) {
            materialDatePicker.dismiss();
            materialDatePicker = null;
        }
        // Nothing is committed here yet: the time picker opens on the kept time, 09:30 in the
        // example, and onTimeSet then commits date and time together.
        if (mode == DateTimePicker.DateTimePickerMode.DATE_TIME_PICKER) {
            showTimePicker(calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
        } else {
            commitSelection();
        }
    }
}

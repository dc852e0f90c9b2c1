/*
 * Shows a date, time, date-and-time or date-range value as a form cell row: a label, a horizontal
 * value strip (left text, divider, right text) and a helper or error line. Three
 * DateTimePickerDelegate objects hold the selected and previous dates for combined, date-only and
 * time-only picking. setValue writes all three delegates, and setDisplayValue renders the
 * dateTimeState value through the current formatter, or through a per-mode default when no
 * formatter is set. The picker mode and the formatter together decide divider visibility, focus
 * stops and which ValueClickListener each view gets, so both setters re-run that wiring. Touch
 * positions caught in onInterceptTouchEvent steer performClick to the right or left value view,
 * and saved state carries the value, range, formatter and open-picker flag so that open picker
 * dialogs are reconnected on restore.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.util.Pair;
import androidx.fragment.app.FragmentManager;

import com.sap.cloud.mobile.fiori.R;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.datepicker.MaterialDatePicker;
import com.google.android.material.timepicker.MaterialTimePicker;
import com.sap.cloud.mobile.fiori.common.SpannableDateFormatter;
import com.sap.cloud.mobile.fiori.formcell.DateTimePicker.DateTimePickerMode;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * DateTimeCell is an implementation of FormCell whose value is a date, a time, a date and time or
 * a date range. The value is given as a {@link Date} to {@link DateTimeCell#setValue(Object)} and
 * returned by {@link DateTimeCell#getValue()}. Clicks on the value views are passed to the
 * {@link ValueClickListener} chosen for the current picker mode and formatter.
 */
public final class DateTimeCell extends LabeledFormCellBase 
implements FormCell {
    /**
     * The three click handlers are created once and shared. attachClickListeners hands them out to
     * the value views according to the current mode and formatter.
     */
    public final ValueClickListener dateTimeClickListener = new ValueClickListener(this,0);
    public final ValueClickListener dateClickListener = new ValueClickListener(this,1);
    public final ValueClickListener timeClickListener = new ValueClickListener(this,2);
    /**
     * dateTimeState is the main delegate: its mode is the cell's mode, its selectedDate is the
     * cell's value, and the titles, range and picker options set by this class all go to it.
     * dateState and timeState are fixed to DATE_PICKER and TIME_PICKER in the constructor.
     */
    public final DateTimePickerDelegate dateTimeState;
    public final DateTimePickerDelegate dateState;
    public final DateTimePickerDelegate timeState;
    /**
     * leftDisplayValue holds the main text. rightDisplayValue holds only an icon, except in
     * DATE_TIME_PICKER with a spannable formatter, where it holds the time text and its icon.
     */
    public final TextView leftDisplayValue;
    public final LinearLayout displayLayout;
    public final TextView rightDisplayValue;
    /**
     * Shown when the value is null. It stays null until setEmptyDisplayValue is called, so an
     * empty cell shows no text by default.
     */
    public CharSequence emptyValueText;
    public DateFormat dateTimeFormatter;
    /**
     * Fallback formatters keyed by picker mode. They are used only while dateTimeFormatter is
     * null.
     */
    public final HashMap<DateTimePickerMode, DateFormat> defaultFormatters;
    public final View dividerView;
    public FragmentManager fragmentManager;
    /**
     * Raw screen coordinates of the last touch seen by onInterceptTouchEvent. NaN means that no
     * touch was recorded, and performClick resets both fields to NaN after reading them.
     */
    public float touchX = Float.NaN;
    public float touchY = Float.NaN;
    public CellValueChangeListener cellValueChangeListener;

    /**
     * Main constructor for this class to work on code
     *
     * @param context is the app context
     */
    /** Whether the cell was made for a tablet layout, as the form cell adapter reads it. */
    public boolean deviceLayout;

    /** Whether the cell follows orientation changes, as the theme of the form cell adapter asks. */
    public boolean shouldAttachOrientationListener;

    public void setShouldAttachOrientationListener(boolean attach) {
        shouldAttachOrientationListener = attach;
    }

    /**
     * Builds the value strip, fills the default formatters and applies styled attributes. It sets
     * the mode before the formatter, so setDateTimeFormatter already sees the final mode when it
     * chooses divider visibility and click listeners.
     */
    public DateTimeCell(Context context) {
        super(context, null);
        dateTimeState = new DateTimePickerDelegate(context);
        dateState = new DateTimePickerDelegate(context);
        timeState = new DateTimePickerDelegate(context);

        this.dateState.mode = DateTimePickerMode.DATE_PICKER;
        this.timeState.mode = DateTimePickerMode.TIME_PICKER;

        this.leftDisplayValue = new TextView(getContext());
        leftDisplayValue.setEllipsize(TextUtils.TruncateAt.END);

        // Both dimensions match the parent. The top margin here is later replaced by
        // updateFormCellLayout, which copies these params and overrides the margins.
        LinearLayout.LayoutParams layoutParameter = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParameter.topMargin = (int) getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
     
        this.displayLayout = new LinearLayout(context);
        displayLayout.setLayoutParams(layoutParameter);
        displayLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        this.leftDisplayValue.setGravity(Gravity.CENTER_VERTICAL);
        leftDisplayValue.setMinimumHeight((int) getResources().getDimension(R.dimen.fiori_date_time_cell_value_min_height));
        leftDisplayValue.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
        leftDisplayValue.setId(View.generateViewId());
        
        // The right value is made non-focusable here; setTabStops decides its real focus state
        // once the mode is known.
        this.rightDisplayValue = new TextView(displayLayout.getContext());
        rightDisplayValue.setFocusable(false);
        rightDisplayValue.setGravity(Gravity.CENTER_VERTICAL);
        rightDisplayValue.setTextAlignment(TEXT_ALIGNMENT_VIEW_END);

        LinearLayout.LayoutParams rightDispParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The start margin keeps the right text apart from the left text or the divider.
        rightDispParams.leftMargin = (int) context.getResources().getDimension(R.dimen.fiori_date_time_cell_value_start_margin);
        this.rightDisplayValue.setLayoutParams(rightDispParams);

        this.dividerView = new View(context);
        dividerView.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        int dividerWidth = (int) context.getResources().getDimension(R.dimen.fiori_date_time_cell_divider_width);

        LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(dividerWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        dividerParams.gravity = Gravity.CENTER_VERTICAL;
        
        // Resolves a theme color attribute for the divider, falling back to the banner_background
        // color when the theme does not define it.
        int dividerColor= MaterialColors.getColor(context, 2130970322,context.getResources().getColor(R.color.banner_background,null));
        dividerView.setBackgroundColor(dividerColor); 

        dividerView.setForegroundGravity(Gravity.CENTER_VERTICAL);
        // The height is one line of the left text, read before setValueTextAppearance runs below.
        // It therefore follows the TextView's initial text size, not the appearance applied later.
        dividerParams.height = leftDisplayValue.getLineHeight();
        // dpToPx converts 15 dp to pixels for each side of the divider, so the gap around it
        // scales with screen density.
        dividerParams.leftMargin = ScreenQueries.dpToPx(15);
        dividerParams.rightMargin = ScreenQueries.dpToPx(15);

        dividerView.setLayoutParams(dividerParams);

        displayLayout.setGravity(Gravity.CENTER_VERTICAL);
        displayLayout.setBackgroundColor(Color.TRANSPARENT);

        // The child order fixes the visual order: left text, then divider, then right text.
        displayLayout.addView(leftDisplayValue);
        displayLayout.addView(dividerView);
        displayLayout.addView(rightDisplayValue);
        
        // Each fallback uses the default locale. DATE_TIME_PICKER pairs a medium date with a short
        // time, and RANGE_PICKER formats each end like DATE_PICKER.
        defaultFormatters = new HashMap<>();
        defaultFormatters.put(DateTimePickerMode.DATE_PICKER, DateFormat.getDateInstance());
        defaultFormatters.put(DateTimePickerMode.DATE_TIME_PICKER, DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT));
        defaultFormatters.put(DateTimePickerMode.TIME_PICKER, DateFormat.getTimeInstance(DateFormat.SHORT));
        defaultFormatters.put(DateTimePickerMode.RANGE_PICKER, DateFormat.getDateInstance());


        // The attribute set passed here is null, so each getter below falls back to the default
        // given at its call whenever the theme provides no value.
        TypedArray attributes = context.obtainStyledAttributes(null, R.styleable.DateTimeCell,0,0);

        setRequiredField(attributes.getBoolean(12, false));
        setEditable(attributes.getBoolean(6, true));
        setKeyEnabled(attributes.getBoolean(9, true));
        setKeyTextAppearance(attributes.getResourceId(10, R.style.FioriTextAppearance_Caption_Label));
        setKey(attributes.getString(8));
        setValueTextAppearance(attributes.getResourceId(14, 2132083556));

        int textColor = getResources().getColor(R.color.date_time_cell_value, context.getTheme());
        
        setValueTextColor(attributes.getColor(1, MaterialColors.getColor(getContext(), 2130970349,textColor)));

        // The default is one line; combined with the END ellipsize set above, a longer value is
        // cut with an ellipsis.
        setMaxLines(attributes.getInt(2, 1));

        // The stored integer is used as an ordinal into DateTimePickerMode.values(), so it must
        // lie within the enum's range, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        int dateTimeModeIndex = (int) attributes.getInt(5,2);
        this.setDateTimePickerMode(DateTimePickerMode.values()[dateTimeModeIndex]);

        // A pattern attribute becomes a SimpleDateFormat; an invalid pattern makes the
        // SimpleDateFormat constructor throw IllegalArgumentException.
        if(attributes.hasValue(4)) {
             this.setDateTimeFormatter(new SimpleDateFormat(attributes.getString(4)));
        }
        else {
            setDateTimeFormatter(defaultFormatters.get(getDateTimePickerMode()));
        }

        this.addView(displayLayout);

        // Copies are passed so that the cell never shares a mutable Date with the delegate. When
        // the delegate has no selected date, the value is null and the display shows
        // emptyValueText.
        this.setValue(this.dateTimeState.selectedDate != null ? new Date(this.dateTimeState.selectedDate.getTime()) : null);
        this.setPrevValue(this.dateTimeState.previousDate != null ? new Date(this.dateTimeState.previousDate.getTime()) : null);

        // The range is rebuilt as a new Pair holding the same two dates. In RANGE_PICKER mode the
        // text becomes "first - second" instead of a single value.
        Pair<Date, Date> range = this.dateTimeState.rangeSelection;
        Date first = range.first;
        Date second = range.second;
        this.dateTimeState.rangeSelection = new Pair<>(first, second);
        if (this.dateTimeState.mode == DateTimePickerMode.RANGE_PICKER) {
            setRangeDisplay(first, second);
        }

        this.setDatePickerTitle(attributes.getString(3));
        this.setRangePickerTitle(attributes.getString(11));

        this.setTimePickerTitle(attributes.getString(13));


        // setEnabled runs after every view exists, so the setTabStops call inside it sees the
        // final mode.
        this.setEnabled(attributes.getBoolean(0, true));
        this.setIsRequired(attributes.getBoolean(7, false));

        // The TypedArray is recycled after its last read; no attribute may be read from it after
        // this call.
        attributes.recycle();

        // Margins are computed only here, once the visibility of the label, helper and display
        // strip is known.
        this.updateFormCellLayout();
        setFocusable(false);

        // Each delegate reports picks through its own DateSelectionCallback bound to this cell.
        this.dateState.listener = new DateSelectionCallback(this,0);
        this.timeState.listener = new DateSelectionCallback(this,1);
        this.dateTimeState.listener = new DateSelectionCallback(this,2);

        // Focus stops are recomputed for the final mode and enabled state.
        setTabStops(getDateTimePickerMode());
    }

    /**
     * Sets the focusable state of the displayLayout, displayValue & dividerView 
     */
    private void setTabStops (DateTimePickerMode mode) {
        // In DATE_TIME_PICKER the left and right values are separate focus stops, one for the date
        // and one for the time. In other modes the whole strip is a single stop. When the cell is
        // disabled, nothing in the strip is focusable.
        dividerView.setFocusable(false);
        displayLayout.setFocusable(mode != DateTimePickerMode.DATE_TIME_PICKER && isEnabled());
        leftDisplayValue.setFocusable((mode == DateTimePickerMode.DATE_TIME_PICKER) && isEnabled());
        rightDisplayValue.setFocusable((mode == DateTimePickerMode.DATE_TIME_PICKER) && isEnabled());
    }

    @Override
    public final boolean isRequired() {
        return this.required;
    }

    @Override
    public final void updateFormCellLayout() {
        // The default top margin is the helper-top dimension. A visible label swaps it for the
        // value spacing, because the value then sits below the label.
        int topMargin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
        if (isViewVisible(this.labelView2)) {
            // The LayoutParams copy keeps the existing width and height; only the margins are
            // changed.
            LinearLayout.LayoutParams keyParams = new LinearLayout.LayoutParams(labelView2.getLayoutParams());

            keyParams.topMargin = topMargin;
            keyParams.leftMargin = keyParams.rightMargin = horizontalMargin;
            this.labelView2.setLayoutParams(keyParams);

            topMargin = (int)getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
        }

        boolean hasHelperView = isViewVisible(this.helperView);
        if (isViewVisible(this.displayLayout)) {
            LinearLayout.LayoutParams valueParams = new LinearLayout.LayoutParams(displayLayout.getLayoutParams());

            valueParams.topMargin = topMargin;
            valueParams.leftMargin = valueParams.rightMargin = horizontalMargin;
           
            // The bottom margin of the value strip swaps dimensions depending on whether a helper
            // or error line follows it.
            if (hasHelperView) {
                valueParams.bottomMargin = (int) getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
            }
            else {
                valueParams.bottomMargin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
            }

            this.displayLayout.setLayoutParams(valueParams);
        }

        if (hasHelperView) {
            // The helper line gets its own top and bottom spacing and the same horizontal margin
            // as the label and the value strip.
            LinearLayout.LayoutParams helperParams = new LinearLayout.LayoutParams(helperView.getLayoutParams());

            helperParams.bottomMargin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
            helperParams.leftMargin = helperParams.rightMargin = horizontalMargin;
            helperParams.topMargin = (int) getResources().getDimension(R.dimen.fiori_form_cell_helper_top_margin);

            this.helperView.setLayoutParams(helperParams);
        }
    }

    public int getCellType() {
        return 7;
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    public DateFormat getDateTimeFormatter() {
        return this.dateTimeFormatter;
    }

    public DateTimePickerDelegate getDateTimePicker() {
        return this.dateTimeState;
    }

    public DateTimePickerMode getDateTimePickerMode() {
        return this.dateTimeState.mode;
    }

    public LinearLayout getDisplayLayout(){ 
        return displayLayout;
    }

    public CharSequence getDisplayValue() {
        return this.leftDisplayValue.getText();
    }

    public int getDisplayValueTextHeight() {
        Rect tmp = new Rect();
        // The sample "AyTg" has both ascenders and descenders, so the measured bounds cover the
        // full glyph height of the value text.
        this.leftDisplayValue.getPaint().getTextBounds("AyTg", 0, 4, tmp);

        return tmp.height();
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    public TextView getErrorView() {
        // The helper view serves both error and helper text, so it is returned as the error view
        // only while errors are enabled; otherwise the result is null.
        return this.errorEnabled ? this.helperView : null;
    }

    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    public CharSequence getKey() {
        return super.getLabel();
    }

    public TextView getKeyView() {
        // Returns null while the label is disabled, even though the label view still exists.
        return this.labelEnabled ? this.labelView2 : null;
    }

    public TextView getLeftDisplayValue() {
        return leftDisplayValue;
    }

    public Pair<Date, Date> getRange() {

        // Returns the stored Pair itself, not a copy; either end may be null.
        return this.dateTimeState.rangeSelection;
    }

    public TextView getRightDisplayValue() {
        return rightDisplayValue;
    }

    public Object getValue() {
        // The value is a copy of the selected date, or null when nothing is selected.
        return this.getDateValue();
    }

    public final void attachClickListeners(DateTimePickerMode dateTimePickerMode, DateFormat dateTimeFormatter) {

        // A spannable formatter splits DATE_TIME_PICKER into separate date and time targets. A
        // plain formatter uses one combined handler. Views that no case names keep whatever
        // listener they had before.
        boolean spannable = dateTimeFormatter instanceof SpannableDateFormatter;
    
        if (spannable) {
            switch (dateTimePickerMode) {
                case DATE_PICKER:
                    leftDisplayValue.setOnClickListener(dateClickListener);
                    dividerView.setOnClickListener(dateClickListener);
                    displayLayout.setOnClickListener(dateClickListener);
                    rightDisplayValue.setOnClickListener(dateClickListener);
                    break;
                case TIME_PICKER:
                    leftDisplayValue.setOnClickListener(timeClickListener); 
                    dividerView.setOnClickListener(timeClickListener);
                    displayLayout.setOnClickListener(timeClickListener);
                    rightDisplayValue.setOnClickListener(timeClickListener); 
                    break;
                // The date half and the divider open date picking and the time half opens time
                // picking. displayLayout is not touched here and keeps its earlier listener.
                case DATE_TIME_PICKER:
                    leftDisplayValue.setOnClickListener(dateClickListener);
                    dividerView.setOnClickListener(dateClickListener);
                    rightDisplayValue.setOnClickListener(timeClickListener);
                    break;
                case RANGE_PICKER:
                    // Only the strip as a whole opens range picking, since in this mode the right
                    // view shows just an icon.
                    displayLayout.setOnClickListener(dateTimeClickListener);
            }
        }
        else {
            switch (dateTimePickerMode) {
                case DATE_PICKER:
                    leftDisplayValue.setOnClickListener(dateClickListener);
                    displayLayout.setOnClickListener(dateClickListener);
                    rightDisplayValue.setOnClickListener(dateClickListener);
                    dividerView.setOnClickListener(dateClickListener);
                    break;
                case TIME_PICKER:
                    leftDisplayValue.setOnClickListener(timeClickListener);
                    displayLayout.setOnClickListener(timeClickListener);
                    rightDisplayValue.setOnClickListener(timeClickListener);
                    dividerView.setOnClickListener(timeClickListener);
                    break;
                case DATE_TIME_PICKER:
                // With a plain formatter, combined and range modes fall through to the default
                // case. The three inner views share dateTimeClickListener, and displayLayout is
                // left unchanged.
                case RANGE_PICKER:
                default:
                    leftDisplayValue.setOnClickListener(dateTimeClickListener);
                    rightDisplayValue.setOnClickListener(dateTimeClickListener);
                    dividerView.setOnClickListener(dateTimeClickListener);
            }
        }
    }

    public Date getDateValue() {
        // Returns a copy so that a caller changing the Date cannot alter the stored selection.
        if (this.dateTimeState.selectedDate != null) {
            return new Date((this.dateTimeState.selectedDate.getTime()));
        }
        return null;
    }

    public final void setRangeDisplay(Date first, Date second){

        // The right view holds only an icon in range mode, so it is hidden from accessibility.
        rightDisplayValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);

        StringBuilder sb = new StringBuilder();
        String firstDate = "";
        String secondDate = "";
        // A spannable formatter produces text only in RANGE_PICKER mode. In any other mode both
        // parts stay empty, and the result is " - ". On the plain-formatter paths, a null end
        // leaves its part empty.
        if (dateTimeFormatter != null && dateTimeFormatter instanceof SpannableDateFormatter) {
            switch (getDateTimePickerMode()) {
                case RANGE_PICKER:
                    firstDate = ((SpannableDateFormatter) dateTimeFormatter).formatDateTime(first,getContext());
                    secondDate = ((SpannableDateFormatter) dateTimeFormatter).formatDateTime(second,getContext());
                    break;
                default:
                    break;
            }
        } else if (dateTimeFormatter != null) {
            firstDate = first != null ? dateTimeFormatter.format(first) : "";
            secondDate = second != null ? dateTimeFormatter.format(second) : "";
        } else
        {
            // With no formatter set, both ends use the RANGE_PICKER fallback, which is a
            // default-locale date instance.
            firstDate = first != null ? defaultFormatters.get(DateTimePickerMode.RANGE_PICKER).format(first) : "";
            secondDate = second != null ? defaultFormatters.get(DateTimePickerMode.RANGE_PICKER).format(second) : "";
        }

        // The parts are joined with " - ". For example, a first end formatted as "X" and a null
        // second end give "X - ".
        sb.append(firstDate);
        sb.append(" - ");
        sb.append(secondDate);

        this.setDisplayValue(sb.toString());
    }

    public void setValue(Object dateTime) {
        // A non-Date argument throws ClassCastException, while null passes through and clears the
        // value. The Date-typed variable makes the next call resolve to setValue(Date) rather than
        // back to this method.
        Date dateObject = (Date)dateTime;

        this.setValue(dateObject);
    }

    @Override
    public final boolean onInterceptTouchEvent(final MotionEvent ev) {
        // Raw coordinates are screen-based, matching the getLocationOnScreen values that
        // performClick compares them with.
        touchX = ev.getRawX();
        touchY = ev.getRawY();
        // The coordinates are only recorded; interception is left to the superclass.
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onRestoreInstanceState(final Parcelable state) {

        boolean isEditable;
        Bundle bundle;
        boolean isShowing;
        DateFormat formatter;
        Date prevDate;
        Date selectedDate;
        Date selectedFirst;
        Date selectedSecond;

        // A state that is not a Bundle was not written by onSaveInstanceState here, so it goes
        // straight to the superclass.
        if (state instanceof Bundle) {
            bundle = (Bundle) state;
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            isShowing = bundle.getBoolean("isShowing");

            this.dateTimeState.showing = isShowing;

            // The formatter is restored before the value, so the value is rendered with the
            // restored formatter rather than the one set in the constructor.
            formatter = (DateFormat) (bundle.getSerializable("formatter"));
            this.setDateTimeFormatter(formatter);

            selectedDate = (Date) bundle.getSerializable("time");
            // setValue also overwrites the previous date with the new value. setPrevValue must
            // therefore come after it, or the saved previous date would be lost.
            this.setValue(selectedDate);

            prevDate = (Date) bundle.getSerializable("prevTime");
            this.setPrevValue(prevDate);

            selectedFirst = (Date) bundle.getSerializable("first");
            selectedSecond = (Date) bundle.getSerializable("second");
            this.dateTimeState.rangeSelection = new Pair<>(selectedFirst, selectedSecond);

            // The mode is not stored in the bundle, so this relies on the mode already set before
            // the restore happens.
            if (this.dateTimeState.mode == DateTimePickerMode.RANGE_PICKER) {
                this.setRangeDisplay(selectedFirst, selectedSecond);
            }

            // The key says editable, but the value was saved from isEnabled; setEditable sets the
            // enabled state again.
            isEditable = bundle.getBoolean("isEditable");
            this.setEditable(isEditable);

            // If a picker was showing when the state was saved, the listeners of dateTimeState are
            // attached again to the dialog fragments found by tag, so that confirm, cancel and
            // dismiss still reach this cell. This needs setManager to have been called first;
            // without a FragmentManager nothing is reattached.
            if (this.dateTimeState.isShowing()) {
                if (fragmentManager != null) {
                    DateTimePickerMode dateTimePickerMode = this.dateTimeState.mode;
                    if (dateTimePickerMode == DateTimePickerMode.DATE_PICKER || dateTimePickerMode == DateTimePickerMode.DATE_TIME_PICKER) {
                        MaterialDatePicker<Long> datePickerActivity = (MaterialDatePicker<Long>) fragmentManager.findFragmentByTag("date");
                        // When no fragment carries the tag, that picker is skipped.
                        if (datePickerActivity != null) {
                            datePickerActivity.addOnPositiveButtonClickListener(this.dateTimeState.dateConfirmListener);
                            datePickerActivity.addOnNegativeButtonClickListener(this.dateTimeState.negativeListener);
                            datePickerActivity.addOnCancelListener(this.dateTimeState.cancelListener);
                            datePickerActivity.addOnDismissListener(this.dateTimeState.dismissListener);
                        }
                    }
                    if (dateTimePickerMode == DateTimePickerMode.RANGE_PICKER) {
                        MaterialDatePicker<Pair<Long, Long>> rangeDatePickerActivity = (MaterialDatePicker<Pair<Long, Long>>) fragmentManager.findFragmentByTag("range");
                        if (rangeDatePickerActivity != null) {
                            rangeDatePickerActivity.addOnPositiveButtonClickListener(this.dateTimeState.rangeConfirmListener);
                            rangeDatePickerActivity.addOnNegativeButtonClickListener(this.dateTimeState.negativeListener);
                            rangeDatePickerActivity.addOnCancelListener(this.dateTimeState.cancelListener);
                            rangeDatePickerActivity.addOnDismissListener(this.dateTimeState.dismissListener);
                        }
                    }
                    // DATE_TIME_PICKER is checked in both the date and the time branches, because
                    // either dialog may be the one that is open.
                    if (dateTimePickerMode == DateTimePickerMode.TIME_PICKER || dateTimePickerMode == DateTimePickerMode.DATE_TIME_PICKER) {
                        MaterialTimePicker timePickerActivity = (MaterialTimePicker) fragmentManager.findFragmentByTag("time");
                        if (timePickerActivity != null) {
                            timePickerActivity.addOnPositiveButtonClickListener(this.dateTimeState.timeConfirmListener);
                            timePickerActivity.addOnNegativeButtonClickListener(this.dateTimeState.negativeListener);
                            timePickerActivity.addOnCancelListener(this.dateTimeState.cancelListener);
                            timePickerActivity.addOnDismissListener(this.dateTimeState.dismissListener);
                        }
                    }
                }
            }
        }
        else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {

        Bundle bundle = new Bundle();
        // The keys written here must match those read in onRestoreInstanceState.
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putSerializable("formatter", this.dateTimeFormatter);
        bundle.putSerializable("time", this.getDateValue());
        // The previous date is copied so that the bundle does not hold the delegate's own Date
        // object.
        bundle.putSerializable("prevTime", this.dateTimeState.previousDate != null ? new Date(this.dateTimeState.previousDate.getTime()) : null);

        Pair<Date, Date> range = this.dateTimeState.rangeSelection;
        // Either end of the range may be null; a null end is restored as null.
        bundle.putSerializable("first", range.first);
        bundle.putSerializable("second", range.second);
        bundle.putBoolean("isEditable", this.isEnabled());
        // Records whether a picker dialog was showing, so that restore knows to reattach
        // listeners.
        bundle.putBoolean("isShowing", this.dateTimeState.isShowing());

        return bundle;
    }

    /**
     * Invoke the click events based on the current touch event
     */
    @Override
    public final boolean performClick() {
        // Read the last touch position and reset it
        float clickX = touchX;
        float clickY = touchY;
        // Resetting the coordinates means that a later click with no touch before it, such as a
        // keyboard or accessibility action, takes the NaN branch below.
        touchX = touchY = Float.NaN;
  	
        if(isEnabled()) {
            // Casting NaN to int gives 0 in Java, so a click with no recorded touch is tested at x
            // = 0.
            int clickValueX = (int)clickX;
            View value =  rightDisplayValue;
            int v[] = new int[2];
            value.getLocationOnScreen(v);
            int xValueViewLeft = v[0];
            int xValueViewRight = xValueViewLeft + value.getWidth();
            value.getHeight();

            // For example, a right view at screen x 600 with width 200 covers 600 to 800; a touch
            // at 650 clicks the right view and a touch at 300 falls through to the strip test.
            if (clickValueX >= xValueViewLeft && clickValueX <= xValueViewRight) {
                    return value.performClick();
            } 
            else {
                value = displayLayout;
                v = new int[2];
                displayLayout.getLocationOnScreen(v);
                xValueViewLeft = v[0];
                xValueViewRight = xValueViewLeft + value.getWidth();
                value.getHeight();

                // A touch inside the strip but outside the right view is routed to the left value.
                boolean clickedDisplayLayoutView = clickValueX >= xValueViewLeft && clickValueX <= xValueViewRight;
                value = leftDisplayValue;
                if (clickedDisplayLayoutView) {
                    return value.performClick();
                }
                else if (Float.isNaN(clickX) && Float.isNaN(clickY)){    // no touch position: the click did not come from a touch
                    return value.performClick();
                }
            }
        }
        // Returns false when the cell is disabled, or when a recorded touch lies outside the
        // strip.
        return false;
    }

    public void setCellValueChangeListener(CellValueChangeListener listener) {
        this.cellValueChangeListener = listener;
    }

    public void setDatePickerTitle(CharSequence title) {
        this.dateTimeState.dateTitle = title;
    }

    public void setDateTimeFormatter(DateFormat formatter) {
        this.dateTimeFormatter = formatter;
        boolean spannable = formatter instanceof SpannableDateFormatter; 
        // The divider shows only with a spannable formatter in combined mode, where it separates
        // the date half from the time half.
        if (spannable && getDateTimePickerMode() == DateTimePickerMode.DATE_TIME_PICKER) {
            dividerView.setVisibility(View.VISIBLE);
        }
        else {
            dividerView.setVisibility(View.GONE);
        }
        // The current value is re-rendered with the new formatter, and the click wiring follows
        // it, because spannable and plain formatters use different handlers.
        this.setDisplayValue(this.getDateValue());
        attachClickListeners(getDateTimePickerMode(),formatter);
    }

    /**
     * Changing the mode does not re-render the value; setDateTimeFormatter or setValue does that.
     */
    public void setDateTimePickerMode(DateTimePickerMode mode) {
        this.dateTimeState.mode = mode;
        setTabStops(mode);
        if (mode == DateTimePickerMode.DATE_TIME_PICKER) {
            // In combined mode the right value sizes to its text and aligns to start, so the time
            // sits beside the date. Other modes do not restore the earlier width or alignment.
            rightDisplayValue.getLayoutParams().width = LayoutParams.WRAP_CONTENT;
            rightDisplayValue.setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
 
            if (getDateTimeFormatter() instanceof SpannableDateFormatter) {
                dividerView.setVisibility(View.VISIBLE);
            }
            else {
                dividerView.setVisibility(View.GONE);
            }
        } else {
            dividerView.setVisibility(View.GONE);
        }
        attachClickListeners(mode,dateTimeFormatter);
    }

    public void setEditable(boolean editable) {
        // Editable and enabled are the same state for this cell.
        this.setEnabled(editable);
    }

    public void setEmptyDisplayValue(CharSequence emptyValueText) {
        this.emptyValueText = emptyValueText;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // dateTimeState is final and assigned in this class's constructor, so it is null only if
        // this runs before that assignment, as from the superclass constructor.
        if(this.dateTimeState != null)
            setTabStops(getDateTimePickerMode());
        if (this.labelView2 != null) {
                // The label is never a focus stop, whatever the enabled state.
                this.labelView2.setFocusable(false);  
        }
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // The layout is recomputed only when toggling errors actually changes the visibility of
        // the helper view.
        int v = LabeledFormCellBase.visibilityOf(this.helperView);
        super.setErrorEnabled(enabled);
        if(v != LabeledFormCellBase.visibilityOf(this.helperView)) {
            this.updateFormCellLayout();
        }
    }

    @Override
    public void setErrorTextAppearance(int resId) {
        super.setErrorTextAppearance(resId);
    }

    @Override
    public void setHelperEnabled(boolean enabled) {
        // As with errors, margins are recomputed only when the helper view's visibility actually
        // changes.
        int v = LabeledFormCellBase.visibilityOf(this.helperView);
        super.setHelperEnabled(enabled);
        if(v != LabeledFormCellBase.visibilityOf(this.helperView)) {
            this.updateFormCellLayout();
        }
    }

    @Override
    public void setHelperText(CharSequence text) {
        super.setHelperText(text);
    }

    @Override
    public void setHelperTextAppearance(int resId) {
        super.setHelperTextAppearance(resId);
    }

    @Override
    public void setIsRequired(boolean required) {
        super.setIsRequired(required);
    }

    public void setKey(CharSequence key) {
        super.setLabel(key);
    }

    public void setKeyEnabled(boolean enabled) {
        this.setLabelEnabled(enabled);
    }

    public void setKeyTextAppearance(int resId) {
        this.setLabelTextAppearance(resId);
    }

    public void setKeyTextColor(ColorStateList colors) {
        // The same colors are used for both the focused and unfocused label states.
        this.setLabelTextColorUnFocused(colors);
        this.setLabelTextColorFocused(colors);
    }

    public void setManager(FragmentManager manager) {
        // All three delegates get the manager. onRestoreInstanceState also needs it to find open
        // picker fragments.
        this.fragmentManager = manager;
        this.dateTimeState.fragmentManager = manager;
        this.dateState.fragmentManager = manager;
        this.timeState.fragmentManager = manager;
    }

    public void setMaxLines(int maxLines) {
        // Min and max lines apply only to the left value.
        this.leftDisplayValue.setMaxLines(maxLines);
    }

    public void setMinLines(int minLines) {
        this.leftDisplayValue.setMinLines(minLines);
    }

    public void setPrevValue(Date prevValue) {
        // Each delegate gets its own copy, so no two delegates share a mutable Date; null clears
        // all three.
        DateTimePickerDelegate dateTimePicker = this.dateTimeState;
        Date prev;
        if (prevValue != null) {
            prev = new Date(prevValue.getTime());
        } else {
            prev = null;
        }

        dateTimePicker.previousDate = prev;
        DateTimePickerDelegate timePicker = this.timeState;
        Date time;
        if (prevValue != null) {
            time = new Date(prevValue.getTime());
        } else {
            time = null;
        }

        timePicker.previousDate = time;
        DateTimePickerDelegate datePicker = this.dateState;
        Date newPrevDate;
        if (prevValue != null) {
            newPrevDate = new Date(prevValue.getTime());
        } else {
            newPrevDate = null;
        }
        datePicker.previousDate = newPrevDate;
    }

    public void setRangePickerTitle(CharSequence title){
         this.dateTimeState.rangeTitle = title;
    }
    /**
     * Allow to mark that this FormCell required. The view may be varied depending on this setting.
     *
     * @param required Whether control that associated with this FormCell required
     */
    public void setRequiredField(boolean required){               
        // Same effect as setIsRequired.
        super.setIsRequired(required);
    }

    public void setRightDisplayValue(SpannableString displayValue) {     
        this.rightDisplayValue.setText(displayValue);
    }

    public void setTimePickerTitle(CharSequence title) {
        this.dateTimeState.timeTitle = title;
    }

    public void setUseTextDate(boolean useTextDate) {
        // Only dateTimeState receives this flag.
        this.dateTimeState.useFullScreen = useTextDate;
    }


    public void setUseTextTime(boolean useTextTime) {
        // Only dateTimeState receives this flag.
        this.dateTimeState.useAltLayout = useTextTime;
    }

    public void setValue(Date value) {

        // All three delegates get the same selection, so whichever picker opens starts from it.
        this.dateTimeState.setSelectedDate(value);
        this.timeState.setSelectedDate(value);
        this.dateState.setSelectedDate(value);
        // The previous date is set equal to the new value, so after each setValue the current and
        // previous dates match.
        this.setPrevValue(value);
        // In range mode the text comes from setRangeDisplay, so a single date does not overwrite
        // the range text.
        if (this.dateTimeState.mode != DateTimePickerMode.RANGE_PICKER) {           
            this.setDisplayValue(value);
        }
    }

    public void setValueTextAppearance(int resId) {
        this.leftDisplayValue.setTextAppearance(resId);
        this.rightDisplayValue.setTextAppearance(resId);
    }

    public void setValueTextColor(int color) {
        // Int and ColorStateList colors both apply to the left and right values alike.
        this.leftDisplayValue.setTextColor(color);
        this.rightDisplayValue.setTextColor(color);
    }

    public void setValueTextColor(ColorStateList colors) {
        this.leftDisplayValue.setTextColor(colors);
        this.rightDisplayValue.setTextColor(colors);
    }


    /**
     * Sets the display value to the given date.

     * @param value can be null, represents an empty value
     */

    public void setDisplayValue(Date value) {

        this.rightDisplayValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        // A spannable formatter draws text plus an icon in each mode. Any other formatter, or
        // none, takes the plain path after the switch.
        if (this.dateTimeFormatter != null && this.dateTimeFormatter instanceof SpannableDateFormatter) {
            Context context = getContext();
            SpannableDateFormatter spannableFormatter = (SpannableDateFormatter) dateTimeFormatter;
            int fontSize;
            switch (getDateTimePickerMode()) {
                case DATE_PICKER:
                    // The left side shows the formatted date and the right side shows only the
                    // date icon.
                    this.setDisplayValue(spannableFormatter.formatDate(value, context));
                    spannableFormatter.loadIcons(context);
                    // Icon bounds are an 18 dp square converted to pixels.
                    fontSize = ScreenQueries.dpToPx(18);   
                    spannableFormatter.dateIcon.setBounds(0,0, fontSize, fontSize);
                    ImageSpan imageSpan3 = new ImageSpan(spannableFormatter.dateIcon, ImageSpan.ALIGN_CENTER);
                    // A single space carries the ImageSpan, so the icon takes the place of that
                    // one character.
                    SpannableString spannableStringIcon3 = new SpannableString(" ");
                    spannableStringIcon3.setSpan(imageSpan3, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setRightDisplayValue(spannableStringIcon3);
                    return;
                case TIME_PICKER:
                    // Like the date case, but with the formatted time and the secondary icon.
                    this.setDisplayValue(spannableFormatter.formatTime(value, context));
                    spannableFormatter.loadIcons(context); 
                    fontSize = ScreenQueries.dpToPx(18);   
                    spannableFormatter.secondaryIcon.setBounds(0,0, fontSize, fontSize);
                    ImageSpan imageSpan5 = new ImageSpan(spannableFormatter.secondaryIcon, ImageSpan.ALIGN_CENTER);
                    SpannableString spannableStringIcon5 = new SpannableString(" ");
                    spannableStringIcon5.setSpan(imageSpan5, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setRightDisplayValue(spannableStringIcon5);
                    return;
                case RANGE_PICKER:
                    // The left text is a single formatted date here; setRangeDisplay later
                    // replaces it with the two-ended range.
                    this.setDisplayValue(spannableFormatter.formatDate(value, context));
                    spannableFormatter.loadIcons(context);
                    fontSize = ScreenQueries.dpToPx(18);
                    spannableFormatter.tertiaryIcon.setBounds(0,0, fontSize, fontSize);
                    ImageSpan rangeImageSpan = new ImageSpan(spannableFormatter.tertiaryIcon, ImageSpan.ALIGN_CENTER);
                    SpannableString spannableStringRangeIcon = new SpannableString(" ");
                    spannableStringRangeIcon.setSpan(rangeImageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setRightDisplayValue(spannableStringRangeIcon);
                    return;
                case DATE_TIME_PICKER:
                    // An empty combined value shows emptyValueText on the left and clears the
                    // right side.
                    if (value == null) {
                        this.setDisplayValue(this.emptyValueText);
                        this.setRightDisplayValue(null);
                        return;
                    }
                    // Left side: date text followed by the date icon
                    spannableFormatter.loadIcons(context);
                    fontSize = ScreenQueries.dpToPx(18);
                    String datePattern = spannableFormatter.datePattern;
                    String leftDate;
                    // Without a date pattern this falls back to a default-locale date instance.
                    if (datePattern == null) {
                        leftDate = DateFormat.getDateInstance().format(value);
                    }
                    else {
                        leftDate = new SimpleDateFormat(datePattern).format(value);
                    }
                    spannableFormatter.dateIcon.setBounds(0,0, fontSize, fontSize);
                    ImageSpan leftDateImageSpan = new ImageSpan(spannableFormatter.dateIcon, ImageSpan.ALIGN_CENTER);
                    // Three spaces follow the date and the icon covers the middle one. For
                    // example, an 11-character date makes a 14-character string with the icon at
                    // index 12.
                    String leftDateWithSpace = leftDate + "   ";
                    SpannableString spannableStringIconLeftDate = new SpannableString(leftDateWithSpace);
                    spannableStringIconLeftDate.setSpan(leftDateImageSpan, leftDate.length() + 1, leftDate.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setDisplayValue(spannableStringIconLeftDate);

                    // Right side: time text followed by the time icon
                    spannableFormatter.loadIcons(context); 
                    fontSize = ScreenQueries.dpToPx(18);
                    String timePattern = spannableFormatter.timePattern;
                    String rightTime;
                    // Without a pattern this uses DateFormat's default time style, not the SHORT
                    // style used in defaultFormatters.
                    if (timePattern == null) {
                        rightTime = DateFormat.getTimeInstance().format(value);
                    }
                    else {
                        rightTime = new SimpleDateFormat(timePattern).format(value);
                    }
                    spannableFormatter.secondaryIcon.setBounds(0, 0, fontSize, fontSize);
                    ImageSpan spanRight = new ImageSpan(spannableFormatter.secondaryIcon, ImageSpan.ALIGN_CENTER);
                    // Two spaces follow the time and the icon covers the last one. For example, a
                    // 7-character time makes a 9-character string with the icon at index 8.
                    String rightTimeStampSpace = rightTime + "  ";
                    SpannableString spanImpl2 = new SpannableString(rightTimeStampSpace);
                    spanImpl2.setSpan(spanRight, rightTime.length() + 1, rightTime.length() + 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    this.setRightDisplayValue(spanImpl2);
   
                    // Only in combined mode does the right view carry real text, so only here is
                    // it exposed to accessibility.
                    this.rightDisplayValue.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    return;
                default:
                    return;
            }
        }
        // The plain path uses dateTimeFormatter, or the fallback for the current mode when it is
        // null; a null value shows emptyValueText.
        if (value != null) {
            String dateFormatted;
            if(this.dateTimeFormatter != null) {
                dateFormatted = this.dateTimeFormatter.format(value);
                this.setDisplayValue(dateFormatted);
            }
            else {
                dateFormatted = this.defaultFormatters.get(this.dateTimeState.mode).format(value);
                this.setDisplayValue(dateFormatted);
            }
        }
        else {
            this.setDisplayValue(this.emptyValueText);
        }
    }

    /**
     * Sets the display value to the given dateTime.
     *
     * @param displayValue can be null, represents an empty value
     */
    public void setDisplayValue(CharSequence displayValue) {
        this.leftDisplayValue.setText(displayValue);
        // The strip's content description mirrors the shown text.
        this.displayLayout.setContentDescription(displayValue);
    }

    /**
     * Sets the display value to the given spannable dateTime.
     *
     * @param displayValue can be null, represents an empty value
     */
    public void setDisplayValue(SpannableString displayValue) {
        this.leftDisplayValue.setText(displayValue);
        // The spannable text goes to the left value as it is, and the strip's content description
        // mirrors it.
        this.displayLayout.setContentDescription(displayValue);  
    }
}

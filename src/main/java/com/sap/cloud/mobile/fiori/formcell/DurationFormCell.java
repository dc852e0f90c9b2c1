package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;
import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StyleRes;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;

import app.styles.StyleableIds;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * DurationFormCell is a component to display a {@link Duration}.
 */
public final class DurationFormCell extends LabeledFormCellBase implements FormCell {

    /**
     * Shown as the title of each time picker dialog; null leaves the title empty.
     */
    public CharSequence dialogTitle;
    public boolean is24HourView;
    /**
     * Kept in 1..30 by setMinuteInterval. The picker divides by it, so writing 0 straight into
     * this field makes opening the dialog throw ArithmeticException.
     */
    public int minuteInterval;
    /**
     * Mutated in place and never replaced. getDuration hands out this same instance, so edits made
     * through it bypass the listener and the displayed text.
     */
    public final Duration duration;

    public final TextView leftValueView;
    public final TextView rightValueView;
    public final LinearLayout rowLayout;
    public boolean showIcon;
    /**
     * Null until the first click; each click that opens a dialog replaces it with a newly built
     * one.
     */
    public Dialog timePickerDialog;

    public CellValueChangeListener cellValueChangeListener;
    public Drawable icon = null;

    public Object getValue() {
        return getDuration();
    }

    /**
     * value must be non-null. Only hours and minutes are copied; the stored format stays the
     * cell's own, while the shown text comes from value's toString.
     */
    public void setValue(Duration value) {
        // Compared before the copy below. Format is not compared, so a call that differs only in
        // format fires no event.
        boolean valChanged = duration.hours != value.hours || duration.minutes != value.minutes;
        this.duration.hours = value.hours;
        this.duration.minutes = value.minutes;
        setDisplayValue(value.toString());
        // Send value changed event if value changed
        if (valChanged) {
            if (this.cellValueChangeListener != null) {
                // The listener receives a new Duration built from the fields, not the cell's own
                // instance.
                this.cellValueChangeListener.onValueChanged(
                        new Duration(this.duration.hours, this.duration.minutes, this.duration.format));
            }
        }
    }

    /**
     * Anything other than a Duration throws ClassCastException.
     */
    public void setValue(Object value) {
        setValue((Duration)value);    
    }
    
    public void setValueTextColor(int color) {
        leftValueView.setTextColor(color);
        rightValueView.setTextColor(color);
    }

    public void setValueTextColor(ColorStateList colors) {
        leftValueView.setTextColor(colors);
        rightValueView.setTextColor(colors);
    }
    
    public Duration getDuration() {
        return this.duration;
    }
    /**
     * Constructor.
     *
     * @param context The Context of the application must belong, must NOT be null.
     */
    public DurationFormCell(@NonNull final Context context) {
        super(context, null);

        minuteInterval = 5;
        showIcon = false;

        // Must be loaded before any setDisplayValue call, which draws this drawable whenever
        // showIcon is true.
        icon = context.getResources().getDrawable(R.drawable.fiori_duration_icon, context.getTheme());

        final Resources resources = context.getResources();
        int textColor = resources.getColor(R.color.date_time_cell_value, context.getTheme());
        // SRC_ATOP keeps the icon's alpha shape and replaces its colours with the filter colour.
        icon.setColorFilter(MaterialColors.getColor(context, 2130970354, textColor), PorterDuff.Mode.SRC_ATOP);

        LayoutParams lParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lParams.topMargin = (int) getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
        rowLayout = new LinearLayout(context);
        rowLayout.setLayoutParams(lParams);
        leftValueView = new TextView(getContext());
        leftValueView.setEllipsize(TextUtils.TruncateAt.END);
        // Created before the attribute block, which writes into it and formats it.
        duration = new Duration(0,0);
        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.setFocusable(true);
        leftValueView.setMinimumHeight((int)getResources().getDimension(R.dimen.fiori_date_time_cell_value_min_height));
        leftValueView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        leftValueView.setId(View.generateViewId());

        rightValueView = new TextView(rowLayout.getContext());
        rightValueView.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_END);
        LayoutParams rightParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rightParams.leftMargin = (int)context.getResources().getDimension(R.dimen.fiori_date_time_cell_value_start_margin);
        rightParams.rightMargin = 0;
        rightValueView.setLayoutParams(rightParams);

        rowLayout.setGravity(Gravity.CENTER_VERTICAL);
        rowLayout.addView(leftValueView);
        rowLayout.addView(rightValueView);
        // Index 1 places the row after the label when one exists; otherwise the row becomes the
        // first child.
        addView(rowLayout, labelEnabled ? 1 : 0);


        rowLayout.setOnClickListener(new DialogClickListener2(this, 0));

        //Default values could be changed with the values defined in the XML attributes.
        TypedArray tta = context.obtainStyledAttributes(null, R.styleable.DurationFormCell, 0, 0);

        // The finally recycles the array even when an attribute makes setMinuteInterval throw.
        try {
            setEditable(tta.getBoolean(9, true));
            setKeyEnabled(tta.getBoolean(12, true));
            setKey(tta.getString(11));
            setDisplayValue(tta.getString(3));
            setDialogTitle(tta.getString(2));
            setKeyTextAppearance(tta.getResourceId(13, R.style.FioriTextAppearance_Caption_Label));
            setValueTextAppearance(tta.getResourceId(19, 2132083556));

            int defaultDurationTextColor= resources.getColor(R.color.date_time_cell_value, context.getTheme());
            setValueTextColor(tta.getColor(1 , MaterialColors.getColor(getContext(), 2130970349, defaultDurationTextColor)));
            // Written directly, not through setValue, so no change event fires while constructing.
            this.duration.hours = tta.getInteger(7, 0);
            this.duration.minutes = tta.getInteger(15, 0);
            setMinuteInterval(tta.getInteger(16, 5));
            set24HourView(tta.getBoolean(8, true));
            
            // An explicit display-value attribute replaces the text; a null string falls back to
            // the duration's own text.
            if (tta.hasValue(14)) {
                String tmp = tta.getString(14);
                setDisplayValue(tmp != null ? tmp : this.duration.toString());
            }
            
            String defaultFormat = getResources().getString(R.string.fiori_duration_format);
            String format = defaultFormat;
            // A format resource reference wins over a literal format string. If neither is
            // present, or the string is null, the default resource is used.
            if (tta.hasValue(6)) {
                format = getResources().getString(tta.getResourceId(6, R.string.fiori_duration_format));
            } else if (tta.hasValue(5)) {
                format = tta.getString(5);
            }
            format = format != null ? format : defaultFormat;
            
            // The icon is shown unless the attribute explicitly says otherwise.
            boolean isShowingIcon = true;
            if(tta.hasValue(17)){
                isShowingIcon = tta.getBoolean(17, false);
            }
            
            // setDurationTextFormat clears showIcon, so the attribute value must be assigned after
            // it or it is lost.
            this.setDurationTextFormat(format);
            this.showIcon = isShowingIcon;
            final boolean enabled = tta.getBoolean(0, true);
            setEnabled(enabled);
            int hours = tta.getInteger(7, 0);
            int minutes = tta.getInteger(15, 0);
            boolean valChanged = hours != this.duration.hours || minutes != this.duration.minutes;
            this.duration.hours = hours;
            this.duration.minutes = minutes;
            // Redrawn here because format and showIcon are only final at this point; this is the
            // call that places the icon.
            setDisplayValue(tta.hasValue(14) && tta.getString(14) != null ? tta.getString(14) : this.duration.toString());
            // Send value changed event if value changed
            if (valChanged) {
                if (this.cellValueChangeListener != null) {
                    this.cellValueChangeListener.onValueChanged(
                            new Duration(this.duration.hours, this.duration.minutes, this.duration.format));
                }
            }
            setIsRequired(tta.getBoolean(10, false));
        } finally {
            tta.recycle();
        }

        // Runs after the label, helper and row are configured, since the margins depend on which
        // of them are visible.
        updateFormCellLayout();

        // do not take focus except the row layout
        setFocusable(false);
        rowLayout.setFocusable(true);
    }
    /**
     * Builds a new dialog on every call, replacing the stored one.
     */
    public static Dialog createTimePickerDialog(DurationFormCell cell) {
        return cell.getTimePickerDialog();

    }
    private Dialog getTimePickerDialog() {
        timePickerDialog = new Dialog(getContext());
        timePickerDialog.setContentView(R.layout.fiori_duration_picker_dialog);
        // Touches outside do not close it, so it closes only through its buttons.
        timePickerDialog.setCanceledOnTouchOutside(false);
        // A transparent window background lets the content layout supply its own background.
        timePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        final TextView mTitle = timePickerDialog.findViewById(R.id.duration_dialog_title);
        mTitle.setTextAppearance(2132083592);
        mTitle.setText(dialogTitle);

        final TimePicker timePicker = timePickerDialog.findViewById(R.id.duration_time_picker);
        timePicker.setIs24HourView(this.is24HourView);
        // Must run before setMinute below. Afterwards the minute spinner holds an index into the
        // interval list, not a minute.
        setTimeInterval(timePicker);

        timePicker.setHour(duration.hours);
        // Example: 37 minutes at interval 5 gives 37/5 = 7, shown as "35". The remainder is
        // dropped.
        timePicker.setMinute(duration.minutes/minuteInterval);

        Button btnConfirm = timePickerDialog.findViewById(R.id.duration_dialog_ok);
        Button btnCancel = timePickerDialog.findViewById(R.id.duration_dialog_cancel);

        btnConfirm.setOnClickListener(new TimePickerConfirmListener(this, timePicker));
        btnCancel.setOnClickListener(new DialogClickListener2(this,1));

        return timePickerDialog;
    }
    /**
     * Finds the framework's own minute spinner inside TimePicker by its id name, so this depends
     * on the platform layout exposing that id.
     */
    private void setTimeInterval(TimePicker timePicker) {
        final NumberPicker minuteSpinner = timePicker.findViewById(Resources.getSystem().getIdentifier("minute", "id", "android"));
        List<String> displayedValues = new ArrayList<>();
        // Interval 5 yields "00", "05", ... "55", twelve labels. Digits follow the default locale.
        for (int i = 0; i < 60; i += minuteInterval) {
            displayedValues.add(String.format(Locale.getDefault(), "%02d", i));
        }
        // The range is narrowed before the labels are attached, so the label array covers every
        // spinner position.
        minuteSpinner.setMinValue(0);
        // Interval 5: 60/5 - 1 = 11, so positions run 0..11.
        minuteSpinner.setMaxValue(displayedValues.size() - 1);
        minuteSpinner.setDisplayedValues(displayedValues.toArray(new String[] {}));
    }
    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean isRequired() {
        return this.required;
    }

    /**
     * Update cell top, bottom margins to align with other form cell types
     */
    @Override
    public final void updateFormCellLayout() {
        // Starts as the top spacing for the first visible child. When the label is visible, the
        // label takes this spacing and the row gets the other dimension.
        int topMargin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
        if (isViewVisible(labelView2)) {
            int margin = (int) getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
            // Copies the current params so width and height are kept and only the margins change.
            final LayoutParams lp = new LayoutParams(labelView2.getLayoutParams());
            lp.topMargin = topMargin;
            lp.leftMargin = horizontalMargin;
            lp.rightMargin = horizontalMargin;
            labelView2.setLayoutParams(lp);
            topMargin = margin;
        }

        boolean helperViewVisible = isViewVisible(helperView);
        if (isViewVisible(rowLayout)) {
            final LayoutParams lp = new LayoutParams(rowLayout.getLayoutParams());
            lp.topMargin = topMargin;
            lp.leftMargin = horizontalMargin;
            lp.rightMargin = horizontalMargin;
            if(helperViewVisible) {
                //If the helper view is visible, the default bottom margin
                int margin = (int) getResources().getDimension(R.dimen.date_time_cell_value_margin_top);
                lp.bottomMargin = margin;
            }else{
                //If the helper view is not visible, set up the bottom margin to distinguish between two form cells.
                int margin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
                lp.bottomMargin = margin;
            }
            rowLayout.setLayoutParams(lp);
        }

        if (helperViewVisible) {
            final int bottomMargin = (int) getResources().getDimension(R.dimen.date_time_cell_helper_margin_top);
            final LayoutParams lp = new LayoutParams(helperView.getLayoutParams());
            lp.bottomMargin = bottomMargin;
            lp.leftMargin = horizontalMargin;
            lp.rightMargin = horizontalMargin;
            helperView.setLayoutParams(lp);
        }
    }

    /**
     * {@inheritDoc}
     */
    public int getCellType() {
        return 9;
    }

    /**
     * {@inheritDoc}
     */
    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    /**
     * Get the title of the {@link android.app.Dialog}
     * created when the row view of DurationFormCell is clicked.
     *
     * @return The title of the {@link android.app.Dialog}.
     */
    public CharSequence getDialogTitle() {
        return dialogTitle;
    }

    /**
     * Get the text in the value {@link TextView}, which is {@link #getValueView()} of current DurationFormCell.
     *
     * @return The displayed value text.
     */
    public CharSequence getDisplayValue() {
        return leftValueView.getText();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public CharSequence getError() {
        return super.getError();
    }

    /**
     * {@inheritDoc}
     */
    public TextView getErrorView() {
        // Null when errors are disabled; the helper view doubles as the error view.
        if (errorEnabled) {
            return helperView;
        } else {
            return null;
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Nullable
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    /**
     * Get the text in the key {@link TextView}, which is {@link #getKeyView()} of current DurationFormCell.
     *
     * @return It can be {@code null} if there is no key view.
     */
    public CharSequence getKey() {
        return getLabel();
    }

    /**
     * {@inheritDoc}
     */
    public TextView getKeyView() {
        // Null when the label is disabled.
        if (this.labelEnabled) {
            return labelView2;
        } else {
            return null;
        }
    }

    /**
     * Get the Left TextView which display the time
     *
     * @return The TextView.
     */
    public TextView getLeftDisplayValue() {
        return leftValueView;
    }

    /**
     * Get the Right TextView which display icon
     *
     * @return The TextView.
     */
    public TextView getRightDisplayValue() {
        return rightValueView;
    }

    /**
     * {@inheritDoc}
     */
    public TextView getValueView() {
        return leftValueView;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        // DurationFormCell intercepts down and up events so the cell itself handles the click
        int action = ev.getAction();
        // Taking DOWN here routes the whole gesture to this view, so child views, including the
        // row, get no touch events; the click reaches performClick instead.
        if(action==MotionEvent.ACTION_UP || action==MotionEvent.ACTION_DOWN) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Keys must match onSaveInstanceState. A Bundle without "minuteInterval" reads 0, which
        // makes setMinuteInterval throw.
        if (state instanceof Bundle) {
            final Bundle bundle = (Bundle) state;
            final Parcelable superState = bundle.getParcelable("super");
            super.onRestoreInstanceState(superState);
            this.set24HourView(bundle.getBoolean("is24"));
            this.setMinuteInterval(bundle.getInt("minuteInterval"));
            this.setDialogTitle(bundle.getCharSequence("mDialogTitle"));
            // Goes through setValue, so the listener fires if the restored time differs; only
            // hours and minutes are taken.
            this.setValue((Duration) bundle.getParcelable("duration"));
            this.setEditable(bundle.getBoolean("isEditable"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Parcelable onSaveInstanceState() {
        final Bundle bundle = new Bundle();
        final Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("super", superState);
        bundle.putBoolean("is24",is24HourView);
        bundle.putInt("minuteInterval",minuteInterval);
        bundle.putCharSequence("mDialogTitle", dialogTitle);
        bundle.putSerializable("duration", duration);
        // Saved from isEnabled because setEditable maps straight to setEnabled.
        bundle.putBoolean("isEditable", isEnabled());
        return bundle;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final boolean performClick() {
        // Prevents a second dialog over one already showing. A closed dialog is rebuilt, so it
        // reflects the current value, interval and title.
        if (timePickerDialog == null || !timePickerDialog.isShowing()) {
            getTimePickerDialog().show();
        }
        // Runs even when no dialog opens, so click listeners and accessibility events still fire.
        return super.performClick();
    }

    /**
     * Set the is24 HourView to the {@link android.widget.TimePicker}.
     *
     * @param value It is true to 24 hour view,otherwise it is false.
     */
    public void set24HourView(boolean value) {
        this.is24HourView = value;
    }

    /**
     * Set the {@link CellValueChangeListener} of this DurationFormCell to monitor the event that current DurationFormCell's value is changed.
     * <p>
     * Use the event handling logic in
     * {@link CellValueChangeListener #onValueChanged(Object)} to update cell data.
     *
     * @param listener The {@link CellValueChangeListener} which uses a {@link Duration} as the parameter of {@link CellValueChangeListener #onValueChanged(Object)}.
     */
    public void setCellValueChangeListener(@Nullable CellValueChangeListener listener) {
        cellValueChangeListener = listener;
    }

    /**
     * Set the title of the {@link android.app.Dialog}
     * created when the row view of DurationFormCell is clicked.
     *
     * @param value The title text to be set to the {@link android.app.Dialog}.
     */
    public void setDialogTitle(@Nullable CharSequence value) {
        this.dialogTitle = value;
    }

    /**
     * Set the text in the value {@link TextView}, which is {@link #getValueView()} of current DurationFormCell.
     * <p>
     * If the icon is shown, the right {@link TextView} displays it, otherwise the right {@link TextView} is gone.
     */
    public void setDisplayValue(CharSequence text) {
        leftValueView.setText(text);

        if (showIcon) {
            rightValueView.setVisibility(View.VISIBLE);
            int size = ScreenQueries.dpToPx(18);
            icon.setBounds(0, 0, size, size);
            ImageSpan imageSpan = new ImageSpan(icon, ImageSpan.ALIGN_CENTER);
            // A span needs a character to cover; the single space is drawn as the icon.
            SpannableString spannable = new SpannableString(" ");
            spannable.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rightValueView.setText(spannable);
        } else {
            rightValueView.setVisibility(View.GONE);
        }
    }

    /**
     * Set the Text format of the duration
     *
     * @param format The format used to display the duration.
     */
    public void setDurationTextFormat(@NonNull String format) {
        // Changes the format in place and keeps the current hours and minutes.
        this.duration.format = format;
        setDisplayValue(this.duration.toString());
        // Cleared after the redraw above, so the icon state used by that redraw stays visible
        // until the next setDisplayValue. Set showIcon after this call to keep the icon.
        showIcon = false;
    }

    /**
     * Set DurationFormCell editable or not. It is <b>NOT</b> same with {@link android.view.View#setEnabled(boolean)}.
     * <p>It is called {@link android.view.View#setEnabled(boolean)} in current implementation, and can be changed later.
     *
     * @param editable {@code true} if current DurationFormCell is editable, otherwise it is {@code false}.
     */
    public void setEditable(boolean editable) {
        // Editable and enabled are the same state here; onSaveInstanceState relies on that.
        setEnabled(editable);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setError(@Nullable CharSequence error) {
        super.setError(error);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrorEnabled(boolean enabled) {
        // Captured before the change so the layout is recomputed only when the helper's visibility
        // actually flips.
        final int visibility = visibilityOf(helperView);
        super.setErrorEnabled(enabled);
        if (visibility != visibilityOf(helperView)) {
            updateFormCellLayout();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setErrorTextAppearance(int resId) {
        super.setErrorTextAppearance(resId);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHelperEnabled(boolean enabled) {
        final int visibility = visibilityOf(helperView);
        super.setHelperEnabled(enabled);
        if (visibility != visibilityOf(helperView)) {
            updateFormCellLayout();
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHelperText(@Nullable CharSequence helperText) {
        super.setHelperText(helperText);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setHelperTextAppearance(int resId) {
        super.setHelperTextAppearance(resId);
    }

    /**
     * Set the hour with the hour.
     *
     * @param hour The hour number to be set.
     */
    public void setHour(int hour) {
        // No range check on hour. Goes through setValue, so the listener fires on change.
        setValue(new Duration(hour, this.duration.minutes, this.duration.format));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setIsRequired(boolean required) {
        super.setIsRequired(required);
    }

    /**
     * Set the minute with the minute.
     *
     * @param minute The minute number to be set.
     */
    public void setMinute(int minute) {
        // No range check on minute. Goes through setValue, so the listener fires on change.
        setValue(new Duration(this.duration.hours, minute, this.duration.format));
    }

    /**
     * Set the text in the key {@link TextView}, which is {@link #getKeyView()} of current DurationFormCell.
     *
     * @param text The displayed text, which could be {@code null}.
     */
    public void setKey(@Nullable CharSequence text) {
        setLabel(text);
    }

    /**
     * Set the label TextView visible or gone.
     *
     * @param visible Set false to gone, {@code true} to visible.
     */
    public void setKeyEnabled(boolean visible) {
        setLabelEnabled(visible);
        labelView2.setFocusable(false);
    }

    /**
     * Set the text appearance in the key {@link TextView}, which is {@link #getKeyView()} of current DurationFormCell.
     * <p>There is a default text appearance.
     *
     * @param value The text appearance set for the TextView.
     */
    public void setKeyTextAppearance(@StyleRes int value) {
        setLabelTextAppearance(value);
    }

    /**
     * Set the text color in the key {@link TextView}, which is {@link #getKeyView()} of current DurationFormCell.
     *
     * @param color The text color to be set to the key {@link TextView}.
     */
    public void setKeyTextColor(@Nullable ColorStateList color) {
        setLabelTextColorUnFocused(color);
        setLabelTextColorFocused(color);
    }

    /**
     * Set the maximum number of lines of the value {@link TextView}.
     */
    public void setMaxLines(int maxLines) {
        leftValueView.setMaxLines(maxLines);
    }

    /**
     * Set the minimum number of lines of the value {@link TextView}.
     */
    public void setMinLines(int minLines) {
        leftValueView.setMinLines(minLines);
    }

    /**
     * The interval between minutes displayed and selected in {@link android.widget.TimePicker}.
     *
     * @param minuteInterval The interval for selecting minutes values, set the range value from 1 to 30,
     *                       a value outside 1 and 30 will throw IllegalArgumentException.
     */
    public void setMinuteInterval(int minuteInterval) {
        // Interval 30 gives two picker positions, 00 and 30; interval 1 gives sixty.
        if (minuteInterval < 1 || minuteInterval > 30) {
            throw new IllegalArgumentException(
                    "minuteInterval must be evenly divided into 60. Default is 5. "
                            + "minimum is 1, maximum is 30.");
        }

        this.minuteInterval = minuteInterval;
    }

    /**
     * Set the text appearance in the value {@link TextView}, which is {@link #getValueView()} of current DurationFormCell.
     * <p>There is a default text appearance.
     *
     * @param value The text appearance set for the TextView.
     */
    public void setValueTextAppearance(int value) {
        leftValueView.setTextAppearance(value);
        rightValueView.setTextAppearance(value);
    }
}

package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import app.styles.StyleableIds;

import com.google.android.material.color.MaterialColors;
import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.Slider;
import com.sap.cloud.mobile.fiori.common.CustomLinearLayout;
import org.slf4j.LoggerFactory;

/**
 * Form cell that wraps a Material Slider with a key, a display value, a start label and an end label.
 */
public final class SliderFormCell extends LabeledFormCellBase implements FormCell {

    /**
     * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState; both sides must use
     * the same strings. SLIDER_EDIT_STATE_VALUE holds endLabelLayout's state.
     */
    private static final String SUPER_SAVED_STATE_KEY = "super";
    private static final String PROGRESS = "progress";
    private static final String DISPLAY_VALUE = "displayValue";
    private static final String SLIDER_START_LABEL = "startLabel";
    private static final String SLIDER_END_LABEL = "endLabel";
    private static final String SLIDER_ERROR_VALUE = "sliderErrorValue";
    private static final String SLIDER_EDIT_STATE_VALUE = "endLabelState";

    public int minimumValue;
    public final TextView startLabel;
    public ConstraintLayout container;
    public AppCompatTextView displayValueView;
    public final Slider seekbar;
    public String errorMessage = "Error";
    public final EditText endLabel;

    public final CustomLinearLayout endLabelLayout;

    public final LinearLayout contentLayout;

    public int startLabelAppearance;
    public int displayValueAppearance;
    public boolean endLabelEditable;
    public CellValueChangeListener cellValueChangeListener;

    static {
        LoggerFactory.getLogger(SliderFormCell.class);
    }

    /**
     * Constructor.
     *
     * @param context    context of the current activity
     */
    public SliderFormCell(Context context) {
        // With no AttributeSet and no default style, obtainStyledAttributes below can only resolve
        // values from the context theme. Every hasValue branch depends on what the theme supplies.
        super(context, null);

        final LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so the root's layout params from XML are dropped;
        // updateFormCellLayout assigns LinearLayout params later.
        contentLayout = (LinearLayout)inflater.inflate(R.layout.fiori_slider_content, null);
        // The container must exist before it is inserted at index 0, so that it sits above the
        // inflated content.
        ensureContainer();
        addView(container, 0);
        addView(contentLayout);
        setClickable(false);
        // These lookups succeed only because contentLayout was added as a child just above.
        seekbar = findViewById(R.id.slider_mobile_seekbar);
        endLabelLayout = findViewById(R.id.slider_mobileEndlabel);
        endLabel = findViewById(R.id.slider_mobile_endlabel_text);
        startLabel = findViewById(R.id.slider_mobile_start_label);
        endLabelLayout.setFocusable(false);
        endLabelLayout.setFocusable(View.NOT_FOCUSABLE);

        TypedArray typedArray = context.obtainStyledAttributes(null, StyleableIds.attrSet32, 0, 0);
        setStartLabelEnabled(typedArray.getBoolean(23, true));
        setEndLabelEnabled(typedArray.getBoolean(10, true));
        setDisplayValueEnabled(typedArray.getBoolean(5, true));
        setKeyEnabled(typedArray.getBoolean(18, true));
        // setEditable calls setEnabled, but the setEnabled call with index 0 further down runs
        // later. The final enabled state of the cell comes from that attribute, not from this one.
        setEditable(typedArray.getBoolean(16, false));
        // Must run before the end label text appearance is chosen, because it sets
        // endLabelEditable, which is read just below.
        setEndLabelEditControl(typedArray.getBoolean(8, false));
        setDisplayValueTextAppearance(typedArray.getResourceId(6, 2132083578));
        setStartLabelTextAppearance(typedArray.getResourceId(27, 2132083556));
        if (endLabelEditable)
            setEndLabelTextAppearance(typedArray.getResourceId(13, 2132083578));
        else
            setEndLabelTextAppearance(typedArray.getResourceId(13, 2132083556));

        setKeyTextAppearance(typedArray.getResourceId(19, 2132083645));

        // setHorizontalScrollbarThumbDrawable exists only from API 29, the first level above P.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            Drawable thumbDrawable = getResources().getDrawable(R.drawable.fiori_slider_thumb, context.getTheme());
            seekbar.setHorizontalScrollbarThumbDrawable(thumbDrawable);
        }
        // The floating value bubble is hidden; the value is shown through the display value and
        // end label instead.
        seekbar.setLabelBehavior(LabelFormatter.LABEL_GONE);

        setKey(typedArray.getString(17));
        setStartLabelText(typedArray.getString(26));
        setEndLabelText(typedArray.getString(12));
        setDisplayValue(typedArray.getString(4));
        setStartLabelIcon(typedArray.getResourceId(24, 0));
        setStartLabelSingleLine(typedArray.getBoolean(25, true));
        // The range is set before the value so that setValue lands inside it. setMinimumValue
        // writes the minimum into the display value, and setValue then overwrites it with the
        // current value.
        setMaximumValue(typedArray.getInteger(20, 100));
        setMinimumValue(typedArray.getInteger(21, 0));
        setValue(Integer.valueOf(typedArray.getInteger(28, 0)));
        setEnabled(typedArray.getBoolean(0, true));

        // A thumb tint attribute wins. Otherwise the colour follows seekbar.isEnabled(), which
        // reflects the setEnabled call above because setChildrenEnabled reaches the slider.
        if (typedArray.hasValue(3)) {
            setThumbTintList(typedArray.getColorStateList(3));
        } else {
            if (seekbar.isEnabled()) {
                int thumbEnabledColor = MaterialColors.getColor(context, 2130970354,
                        context.getResources().getColor(R.color.fiori_slider_active, context.getTheme()));
                ColorStateList thumbEnabledColorList =  ColorStateList.valueOf(thumbEnabledColor);
                setThumbTintList(thumbEnabledColorList);
            } else {
                int thumbDisableColor = MaterialColors.getColor(getContext(), 2130970272,
                        getContext().getResources().getColor(R.color.fiori_slider_disabled, context.getTheme()));
                setThumbTintList(ColorStateList.valueOf(thumbDisableColor));
                if (endLabelEditable)
                    endLabelLayout.state = CustomLinearLayout.STATE.STATE_DISABLED_EDITABLE;
                else
                    endLabelLayout.state = CustomLinearLayout.STATE.STATE_DISABLED_NON_EDITABLE;
                endLabelLayout.refreshDrawableState();
                if (!endLabelEditable)
                    endLabelLayout.setPadding(0, 0, 0, 0);
                int disableContentColor = MaterialColors.getColor(context, 2130970349,
                        context.getResources().getColor(R.color.fiori_slider_disabled_content, context.getTheme()));
                endLabel.setTextColor(disableContentColor);
            }
        }


        ColorStateList backgroundThumbColor = ColorStateList.valueOf(MaterialColors.getColor(context, 2130970308,
                context.getResources().getColor(R.color.fiori_slider_active, context.getTheme())));
        // The cast requires the slider background to be a RippleDrawable; any other background
        // type throws ClassCastException here.
        RippleDrawable sliderTappedBackground = (RippleDrawable) seekbar.getBackground();
        sliderTappedBackground.setColor(backgroundThumbColor);
        seekbar.setBackground(sliderTappedBackground);

        // stays the ripple color when a progress tint is given as attribute
        ColorStateList progressColor = backgroundThumbColor;
        if (typedArray.hasValue(1)) {
            setProgressTintList(typedArray.getColorStateList(1));
        } else {
            if (this.isEnabled()) {
                int progressEnabledColor = MaterialColors.getColor(context, 2130970354,
                        context.getResources().getColor(R.color.fiori_slider_active, context.getTheme()));
                progressColor = ColorStateList.valueOf(progressEnabledColor);
                setProgressTintList(progressColor);
            } else {
                int progressDisableColor = MaterialColors.getColor(getContext(), 2130970272,
                        getContext().getResources().getColor(R.color.fiori_slider_disabled, context.getTheme()));
                progressColor = ColorStateList.valueOf(progressDisableColor);
                setProgressTintList(progressColor);
                int disableContentColor = MaterialColors.getColor(context, 2130970349,
                        context.getResources().getColor(R.color.fiori_slider_disabled_content, context.getTheme()));
                endLabel.setTextColor(disableContentColor);
            }
        }

        if (typedArray.hasValue(2)) {
            applyTrackInactiveTint(typedArray.getColorStateList(2), true);
        } else if (this.isEnabled()) {
            applyTrackInactiveTint(progressColor, true);
        } else {
            int sliderInactiveColor = MaterialColors.getColor(getContext(), 2130970322,
                    getResources().getColor(R.color.slider_inactive_track, context.getTheme()));
            ColorStateList contentActionColorLayer = ColorStateList.valueOf(sliderInactiveColor);
            // Passing false keeps the disabled inactive colour fully opaque instead of lowering
            // its alpha.
            applyTrackInactiveTint(contentActionColorLayer, false);
            if (endLabelEditable)
                endLabelLayout.state = CustomLinearLayout.STATE.STATE_DISABLED_EDITABLE;
            else
                endLabelLayout.state = CustomLinearLayout.STATE.STATE_DISABLED_NON_EDITABLE;
            endLabelLayout.refreshDrawableState();
            if (!endLabelEditable)
                endLabelLayout.setPadding(0, 0, 0, 0);
            int disableContentColor = MaterialColors.getColor(context, 2130970349,
                    context.getResources().getColor(R.color.fiori_slider_disabled_content, context.getTheme()));
            endLabel.setTextColor(disableContentColor);
        }

        // Only attributes that actually hold a value are visited here, so the fallback resource
        // ids passed in this loop are never used. The key and display value are applied again
        // because setMinimumValue and setValue above replaced the display value that was set from
        // index 4.
        int count = typedArray.getIndexCount();
        for (int i = 0; i < count; ++i) {
            int attr = typedArray.getIndex(i);
            if (attr == 17) {
                setKey(typedArray.getString(17));
            } else if (attr == 4) {
                setDisplayValue(typedArray.getString(4));
            } else if (attr == 6) {
                setDisplayValueTextAppearance(typedArray.getResourceId(6, 2132083556));
            } else if (attr == 19) {
                setKeyTextAppearance(typedArray.getResourceId(19, R.style.FioriTextAppearance_Caption_Label));
            } else if (attr == 14) {
                String error = typedArray.getString(14);
                // Kept so that validateEndLabelValue can show the same text when the end label
                // exceeds the maximum.
                super.setError(error);
                errorMessage = error;
            } else if (attr == 15) {
                int errorTextAppearance = typedArray.getResourceId(15, 2132083568);
                super.setErrorTextAppearance(errorTextAppearance);
            } else if (attr == 7) {
                setEndLabelBackground(typedArray.getDrawable(7));
            } else if (attr == 11) {
                int endLabelIconResId = typedArray.getResourceId(11, 0);
                setEndLabelIcon(endLabelIconResId);
            } else if (attr == 22) {
                int startLabelEms = typedArray.getInt(22, 0);
                setStartLabelEms(startLabelEms);
            } else if (attr == 9) {
                int endLabelEms = typedArray.getInt(9, 0);
                setEndLabelEms(endLabelEms);
            }
        }

        // Nothing may read typedArray after this recycle.
        typedArray.recycle();

        // Set Callback to handle slider value get changed
        seekbar.addOnChangeListener(new SliderChangeListener(this));
        seekbar.addOnSliderTouchListener(new SliderClickListener(this));

        //Set Error Text color
        int helperTextColor = MaterialColors.getColor(getContext(), 2130970331, getResources().getColor(R.color.banner_error, null));
        this.setLabelTextColorError(ColorStateList.valueOf(helperTextColor));

        this.setContentDescription(getDescriptionValue());
    }

    /**
     * Recurses through nested groups and changes only leaf views. The groups themselves keep their
     * enabled state unless set elsewhere, as setEnabled does for this cell.
     */
    public static void setChildrenEnabled(ViewGroup parent, boolean enable) {
        for (int i = 0; i < parent.getChildCount(); ++i) {
            if (parent.getChildAt(i) instanceof ViewGroup) {
                setChildrenEnabled((ViewGroup) parent.getChildAt(i), enable);
            } else {
                parent.getChildAt(i).setEnabled(enable);
            }
        }
    }

    @Override
    public final void updateFormCellLayout(){
        if (isViewVisible(container)) {
            LinearLayout.LayoutParams formLayoutParams = new LinearLayout.LayoutParams(container.getLayoutParams());
            formLayoutParams.leftMargin = horizontalMargin;
            formLayoutParams.rightMargin = horizontalMargin;
            // The top margin changes when a key is visible. A bottom margin is added only when the
            // key is shown without a display value.
            formLayoutParams.topMargin = (int) this.getResources().getDimension(R.dimen.fiori_slider_margin_top);
            if (isViewVisible(labelView2))
                formLayoutParams.topMargin = (int) this.getResources().getDimension(R.dimen.fiori_slider_margin_top_with_label);

            if (isViewVisible(labelView2) && !isViewVisible(displayValueView))
                formLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.fiori_slider_margin_bottom);
            container.setLayoutParams(formLayoutParams);
        }
        if (isViewVisible(contentLayout)){
            // The bottom margin is set only when the header container is visible and no helper or
            // error text follows.
            LinearLayout.LayoutParams contentLayoutLayoutParams = new LinearLayout.LayoutParams(container.getLayoutParams());
            contentLayoutLayoutParams.leftMargin = horizontalMargin;
            contentLayoutLayoutParams.rightMargin = horizontalMargin;
            contentLayoutLayoutParams.topMargin = 0;
            if (isViewVisible(container) && !isViewVisible(helperView))
                contentLayoutLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.fiori_slider_content_margin_bottom);
            else
                contentLayoutLayoutParams.bottomMargin = 0;
            contentLayout.setLayoutParams(contentLayoutLayoutParams);
        }
        if (isViewVisible(helperView)){
            LinearLayout.LayoutParams helperLayoutParams = new LinearLayout.LayoutParams(helperView.getLayoutParams());
            helperLayoutParams.leftMargin = horizontalMargin;
            helperLayoutParams.rightMargin = horizontalMargin;
            helperLayoutParams.topMargin = (int) getResources().getDimension(R.dimen.fiori_slider_helper_margin_top);
            helperLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.fiori_slider_helper_margin_bottom);
            helperView.setLayoutParams(helperLayoutParams);
        }
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> ignored) {
        // Children are not restored separately; onRestoreInstanceState restores everything
        dispatchThawSelfOnly(ignored);
    }

    /**
     * Children with ids do not save their own state, so onSaveInstanceState must put everything
     * that needs restoring into its Bundle.
     */
    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> ignored) {
        dispatchFreezeSelfOnly(ignored);
    }

    @Override
    public final void drawableStateChanged() {
        final TextView endLabelBottomView = endLabel;
        if (endLabelBottomView != null && endLabelBottomView.isFocusable()) {
            // the resolved colors are not applied to the view
            if (errorShown && error != null) {
                MaterialColors.getColor(getContext(), 2130970331, getResources().getColor(R.color.banner_error, null));
            } else if (endLabelBottomView.hasFocus()) {
                MaterialColors.getColor(getContext(), 2130970357, getResources().getColor(R.color.fiori_slider_inactive_track, null));
            } else{
                MaterialColors.getColor(getContext(), 2130970322, getResources().getColor(R.color.fiori_slider_disabled, null));
            }
        }
        super.drawableStateChanged();
    }

    /**
     * Returns the cell type.
     *
     * @return The cell type value
     */
    public int getCellType() {
        return 3;
    }

    /**
     * Returns CellValueChangeListener of this Slider formcell.
     *
     * @return A CellValueChangeListener of Slider formcell.
     */
    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    /**
     * Returns the descriptionValue for Slider  Cell Value.
     *
     * @return descriptionValue for Slider cell value in String
     */
    public CharSequence getDescriptionValue(){
        // The format string receives the key text, value, minimum and maximum in that order, each
        // as an int.
        String sliderFormatStr = getResources().getString(R.string.fiori_slider_description);
        CharSequence label = "";
        if (labelView2 != null)
            label = labelView2.getText();
        return String.format(sliderFormatStr, label, (int)seekbar.getValue(),(int)seekbar.getValueFrom(), (int)seekbar.getValueTo());
    }

    /**
     * Returns the spanned the current display value view string.
     *
     * @return CharSequence of the TextView
     */
    public CharSequence getDisplayValue() {
        if (displayValueView == null)
            return null;
        return displayValueView.getText();
    }

    /**
     * Returns the current display value view.
     * @return TextView containing current dielplay value
     */
    public TextView getDisplayValueView() {
        return displayValueView;
    }

    /**
     * Returns the current end label view.
     * @return TextView containing current end label value
     */
    public TextView getEndLabelView() {
        return endLabel;
    }

    /**
     * Returns the current error message
     *
     * @return CharSequence containing the error message
     */
    @Override
    public CharSequence getError() {
        return super.getError();
    }

    /**
     * Returns the current error view
     *
     * @return TextView containing error message
     */
    public TextView getErrorView() {
        return (errorEnabled ? helperView : null);
    }

    /**
     * Returns the current helper text
     *
     * @return CharSequence containing the helper text
     */
    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    /**
     * Returns the spanned Key control label value.
     *
     * @return Spanned for label value
     */
    public CharSequence getKey() {
        CharSequence label = getLabel();
        // onDraw appends a trailing newline to labels that wrap onto several lines; it is removed
        // here so callers get the text they set.
        if (label != null && labelView2.getLineCount() > 1 && label.charAt(label.length() - 1) == '\n')
            return label.subSequence(0, label.length() - 1);
        return label;
    }

    /**
     * Returns the current key view.
     * @return TextView containing current key value
     */
    public TextView getKeyView() {
        return labelView2;
    }

    /**
     * Returns highest limit value.
     *
     * @return Integer for maximum value
     */
    public int getMaximumValue() {
        return (int)seekbar.getValueTo();
    }

    /**
     * Returns lower limit value.
     *
     * @return Integer for minimum value
     */
    public int getMinimumValue() {
        return minimumValue;
    }

    /**
     * Returns SeekBar instance.
     *
     * @return SeekBar instance
     */
    public Slider getSeekbar() {
        return seekbar;
    }

    /**
     * Returns the current value of the slider.
     *
     * @return Current slider value
     */
    public Object getValue() {
        return getIntegerValue();
    }

    /**
     * Returns current value of seekbar.
     *
     * @return Integer of current progress of seekbar
     */
    public Integer getIntegerValue() {
        // The float value is truncated, e.g. 42.7 becomes 42.
        return (int)seekbar.getValue();
    }

    /**
     * Sets the current value of the slider.
     *
     * @param value Integer value of the slider
     */
    public void setValue(Object value) {
        // value must be a non-null Integer; any other type throws ClassCastException.
        setValue((Integer) value);
    }

    /**
     * Sets the current value of the slider and updates the end label and the display value.
     *
     * @param value Integer value of the slider
     */
    public void setValue(Integer value) {
        // The slider is updated first because setDisplayValue rebuilds the content description
        // from seekbar.getValue(). updateEndLabelText also validates against the slider range.
        float sliderValue = value.intValue();
        seekbar.setValue(sliderValue);
        updateEndLabelText(value);
        setDisplayValue(Integer.toString(value.intValue()));
    }

    /**
     * Returns the current start label view.
     * @return TextView containing current start label view
     */
    public TextView getStartLabelView() {
        return startLabel;
    }

    @Override
    public final boolean ensureLabelView() {
        boolean result = false;
        if (labelView2 == null) {
            labelView2 = createTextView();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.weight = 1;
            labelView2.setLayoutParams(lp);
            labelView2.setId(R.id.cell_title);
            labelView2.setGravity(Gravity.CENTER_VERTICAL);
            labelView2.setPaddingRelative(0, 0, (int) getResources().getDimension(R.dimen.fiori_slider_label_padding_end),0);
            if(container == null)
                ensureContainer();
            else
                container.addView(labelView2, 0);
            if (labelView2 != null) {
                ConstraintSet set = new ConstraintSet();
                set.clone(container);
                set.connect(labelView2.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
                set.connect(labelView2.getId(), ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP);
                set.applyTo(container);
            }
            result = true;
        }
        return result;
    }

    /**
     * Sets the color used for the inactive portion of the slider's track.
     * @param tint A ColorStateList whose default color is used.
     * @param enabled Whether the default color is used with a reduced alpha.
     */
    public final void applyTrackInactiveTint(ColorStateList tint, boolean enabled) {
        // Only the default colour of the list is kept. When enabled, the alpha byte is forced to
        // 0x47 (71 of 255, about 28% opacity) while RGB is preserved, e.g. 0xFF2196F3 becomes
        // 0x472196F3.
        ColorStateList colorEnabledStateList;
        if (enabled)
            colorEnabledStateList = ColorStateList.valueOf(0x47000000 | (tint.getDefaultColor() & 0x00FFFFFF));
        else
            colorEnabledStateList = ColorStateList.valueOf(tint.getDefaultColor());

        seekbar.setTrackInactiveTintList(colorEnabledStateList);
    }

    /**
     * The container starts GONE; updateContainerVisibility makes it visible once a key or display
     * value is shown.
     */
    public final void ensureContainer() {
        if (container == null) {
            container = new ConstraintLayout(getContext());
            container.setVisibility(View.GONE);
            LinearLayout.LayoutParams constraintLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            container.setLayoutParams(constraintLayoutParams);

            if (labelView2 != null) {
                labelView2.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
                container.addView(labelView2);
            }
        }
    }

    /**
     * Empty text counts as 0. Text that is not numeric makes Float.valueOf throw
     * NumberFormatException. Example: with valueTo 100 and text "150", the layout enters an error
     * state, errors are enabled and the slider is pinned to 100. The error message is set only
     * while the end label has focus.
     */
    public final void validateEndLabelValue() {
        if (endLabel != null && seekbar != null){
            float maxValue = seekbar.getValueTo();
            String stringValue = endLabel.getText().toString();
            if (stringValue.length() <= 0) {
                stringValue = "0";
            }
            float value = Float.valueOf(stringValue);
            if (value > maxValue) {
                if (endLabel.hasFocus()) {
                    endLabelLayout.setSelectedErrorState((value > maxValue));
                    setErrorEnabled((value > maxValue));
                    super.setError(errorMessage);
                } else {
                    endLabelLayout.setUnSelectedErrorState((value > maxValue));
                    setErrorEnabled((value > maxValue));
                }
                seekbar.setValue(seekbar.getValueTo());
            } else {
                endLabelLayout.setEditFocusedState(endLabel.hasFocus());
                setErrorEnabled(false);
            }
        }
        this.setContentDescription(getDescriptionValue());
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The appended newline is detected on the next draw and not added twice; getKey strips it
        // again.
        if (labelView2 != null && labelView2.getLineCount() > 1) {
            CharSequence label = labelView2.getText();
            if (label.charAt(label.length() - 1) != '\n')
                labelView2.setText(labelView2.getText() + "\n");
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // A state not produced by onSaveInstanceState is handed to the superclass unchanged.
        if (!(state instanceof Bundle)) {
            super.onRestoreInstanceState(state);
            return;
        }

        final Bundle saved = (Bundle) state;

        // The superclass must receive exactly the parcelable that onSaveInstanceState stored under
        // this key.
        super.onRestoreInstanceState(saved.getParcelable(SUPER_SAVED_STATE_KEY));

        int progress;
        // getInt returns 0 when the key is absent.
        progress = saved.getInt(PROGRESS);
        seekbar.setValue(progress);

        // set saved slider formcell properties
        setDisplayValue(saved.getCharSequence(DISPLAY_VALUE));
        setStartLabelText(saved.getCharSequence(SLIDER_START_LABEL));
        // setEndLabelText re-runs validation against the current maximum and may set errorMessage
        // as the error. The saved error applied afterwards takes precedence.
        setEndLabelText(saved.getCharSequence(SLIDER_END_LABEL));
        if (endLabelLayout != null) {
            endLabelLayout.setSate(saved.getInt(SLIDER_EDIT_STATE_VALUE));
        }
        // When no error was saved this passes null, which clears any error set during restoration.
        super.setError(saved.getCharSequence(SLIDER_ERROR_VALUE));
    }


    @Override
    public final Parcelable onSaveInstanceState() {
        final Parcelable superState = super.onSaveInstanceState();
        final Bundle state = new Bundle();

        state.putParcelable(SUPER_SAVED_STATE_KEY, superState);
        state.putInt(PROGRESS, (int)seekbar.getValue());

        // save current slider formcell properties
        if (displayValueView != null) {
            state.putCharSequence(DISPLAY_VALUE, displayValueView.getText());
        }
        if (startLabel != null) {
            state.putCharSequence(SLIDER_START_LABEL, startLabel.getText());
        }
        if (endLabel != null) {
            state.putCharSequence(SLIDER_END_LABEL, endLabel.getText());
        }
        if (endLabelLayout != null) {
            state.putInt(SLIDER_EDIT_STATE_VALUE, endLabelLayout.getState());
        }
        // The error is stored only when present, so restoring a state without it clears the error.
        if (super.getError() != null) {
            state.putCharSequence(SLIDER_ERROR_VALUE, super.getError());
        }
        return state;
    }

    /**
     * The end label is overwritten only when it is focusable, i.e. editable, and has no start
     * compound drawable. After setEndLabelIcon places an icon, slider changes no longer rewrite
     * its text.
     */
    public final void updateEndLabelText(int value) {
        EditText endLabelEditText = endLabel;
        if (endLabelEditText != null && endLabelEditText.isFocusable()) {
            Drawable drawables[] = endLabelEditText.getCompoundDrawables();
            if (drawables[0] == null) {
                endLabelEditText.setText(Integer.toString(value));
                validateEndLabelValue();
                endLabelLayout.setFocusable(true);
            }
        }
    }

    public final void updateContainerVisibility() {
        if (container != null){
            // When labelEnabled is true, labelView2 is expected to be non-null here. The container
            // is hidden only when both key and display value are gone.
            final int keyVisibility = labelEnabled ? labelView2.getVisibility() : View.GONE;
            final int displayVisibility = displayValueView == null ? View.GONE : displayValueView.getVisibility();

            if(keyVisibility == View.GONE && displayVisibility == View.GONE)
                container.setVisibility(View.GONE);
            else
                container.setVisibility(View.VISIBLE);
            updateFormCellLayout();
        }
    }

    /**
     * Callback to be invoked when the value of the Slider formcell has changed.
     *
     * @param listener CellValueChangeListener attached to the slider formcell
     */
    public void setCellValueChangeListener(CellValueChangeListener listener) {
        cellValueChangeListener = listener;
    }

    /**
     * Sets a display value into a display value view.
     *
     * @param stringValue CharSequence of interface
     */
    public void setDisplayValue(CharSequence stringValue) {
        // Does nothing while the display value is disabled, so the value is not cached for later.
        if (displayValueView != null) {
            displayValueView.setText(stringValue);
            this.setContentDescription(getDescriptionValue());
        }
    }

    /**
     * Shows/Hides display value view.
     *
     * @param useDisplayvalue boolean value of interface
     */
    public void setDisplayValueEnabled(boolean useDisplayvalue) {
        // The view is built once and then only shown or hidden. Its constraints pin it to the
        // container's end and bottom. The top padding of 10 is in pixels.
        if (useDisplayvalue) {
            if (displayValueView == null) {
                displayValueView = new AppCompatTextView(getContext(), null);

                LinearLayout.LayoutParams paramsDisplayView =
                        new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                paramsDisplayView.setMargins(0, 0, 0, 0);
                displayValueView.setMinHeight((int) this.getResources().getDimension(R.dimen.fiori_slider_value_min_height));
                int secondaryTextColor =  MaterialColors.getColor(getContext(), 2130970349, getResources().getColor(R.color.fiori_list_picker_item_text, null));
                displayValueView.setTextColor(secondaryTextColor);
                displayValueView.setTextAppearance(displayValueAppearance);
                displayValueView.setLayoutParams(paramsDisplayView);
                displayValueView.setId(View.generateViewId());
                displayValueView.setPadding(0, 10, 0, 0);
                paramsDisplayView.gravity = Gravity.END;
                displayValueView.setGravity(Gravity.CENTER_VERTICAL);

                if (container == null)
                    ensureContainer();

                container.addView(displayValueView);
                if (displayValueView != null) {
                    ConstraintSet set = new ConstraintSet();
                    set.clone(container);
                    set.connect(displayValueView.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, 0);
                    set.connect(displayValueView.getId(), ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM);
                    set.applyTo(container);
                    container.forceLayout();
                }
                displayValueView.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_END);
            }
            displayValueView.setVisibility(View.VISIBLE);
        } else if (displayValueView != null)
            displayValueView.setVisibility(View.GONE);
        updateContainerVisibility();
    }

    /**
     * Sets look and feel of the display value text into a display value view.
     *
     * @param resID style of interface
     */
    public void setDisplayValueTextAppearance(int resID) {
        displayValueAppearance = resID;
        if (displayValueView != null){
            displayValueView.setTextAppearance(resID);
        }
    }

    /**
     * @param isEditable Indicate whether the slider formcell's value is editable.
     */
    public void setEditable(boolean isEditable) {

        // The minimum width is applied only when editable. The enabled state of the whole cell
        // then follows isEditable.
        if (isEditable){
            int minWidth = (int)getResources().getDimension(R.dimen.fiori_slider_end_label_min_width);
            endLabel.setMinimumWidth(minWidth);
        }
        setEnabled(isEditable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Enabling or disabling reaches every leaf descendant, including the slider and end label.
        super.setEnabled(enabled);
        setChildrenEnabled(this, enabled);
    }

    /**
     * @param isEditable Indicate whether the end label is editable.
     */
    public void setEndLabelEditControl(boolean isEditable) {
        // Editable: the end label takes the current slider value, is validated and gets key and
        // focus listeners. Non-editable: padding is removed and the label cannot take focus, so
        // updateEndLabelText skips it.
        endLabelEditable = isEditable;
        final EditText endLabelEdittext = endLabel;
        if (endLabelEdittext != null) {
            if (isEditable) {
                endLabelEdittext.setFocusableInTouchMode(true);
                endLabelEdittext.setFocusable(true);
                endLabelEdittext.setText(Integer.toString((int)seekbar.getValue()));
                validateEndLabelValue();
                endLabelEdittext.setOnKeyListener(new SliderKeyListener(this));
                endLabelEdittext.setOnFocusChangeListener(new SliderFocusListener(this));
            } else {
                endLabelLayout.setNonEditableState(true);
                endLabelLayout.setPadding(0, 0, 0, 0);
                endLabelEdittext.setFocusableInTouchMode(false);
                endLabelEdittext.setFocusable(false);
                endLabelEdittext.setClickable(false);
                endLabelEdittext.setLongClickable(false);
            }
        }
    }

    /**
     * @param ems to set end label value.
     */
    public void setEndLabelEms(int ems) {
        final TextView endLabelView = endLabel;
        if (endLabelView != null)
            endLabelView.setEms(ems);
    }

    /**
     * Shows or hides the end label.
     *
     * @param enableEndLabel Indicate whether the end label is visible.
     */
    public void setEndLabelEnabled(boolean enableEndLabel) {
        final TextView el = endLabel;
        if (enableEndLabel) {
            endLabel.setOnEditorActionListener(new SliderEditorActionListener(this));
            el.setVisibility(View.VISIBLE);
        } else if (el != null)
            el.setVisibility(View.GONE);
    }

    /**
     * Sets the gravity of the end label.
     *
     * @param gravity The gravity (alignment) for the end label.
     */
    public void setEndLabelGravity(int gravity) {
        final TextView endLabelView = endLabel;
        if (endLabelView != null)
            endLabelView.setGravity(gravity);
    }

    /**
     * Sets an icon to the end label.
     *
     * @param resourceID Resource identifier of a drawable resource
     */
    public void setEndLabelIcon(int resourceID) {
        final EditText et = endLabel;
        if (et == null)
            return;

        // Clearing the text and setting a start drawable makes updateEndLabelText stop writing
        // values into this label.
        et.setText(null);
        et.setCompoundDrawablesWithIntrinsicBounds(resourceID, 0, 0, 0);
        final Drawable[] drawables = et.getCompoundDrawables();
        final CustomLinearLayout endLabeltemLayout = endLabelLayout;
        endLabeltemLayout.setPadding(0, 0, 0, 0);
        et.setPadding(0, 0, 0, 0);
        endLabeltemLayout.setBackground(null);

        if (drawables[0] != null) {
            int colorLayerDefault =  MaterialColors.getColor(getContext(), 2130970352, getResources().getColor(R.color.object_cell_icon, null));
            drawables[0].setColorFilter(new PorterDuffColorFilter(colorLayerDefault, PorterDuff.Mode.SRC_IN));
        }
    }

    /**
     * Sets the text to the end label.
     *
     * @param str CharSequence of the end label.
     */
    public void setEndLabelText(CharSequence str) {
        final EditText endLabelEdittext = endLabel;
        if (endLabelEdittext != null) {
            endLabelEdittext.setText(str);
            validateEndLabelValue();
        }
    }

    /**
     * Set the end label look.
     *
     * @param resID Resource identifier of a style
     */
    public void setEndLabelTextAppearance(int resID) {
        final TextView endLabelView = endLabel;
        if (endLabelView != null)
            endLabelView.setTextAppearance(resID);
    }

    /**
     * @param str CharSequence of the error text.
     */
    @Override
    public void setError(CharSequence str) {
        super.setError(str);
    }

    /**
     * Sets whether to show the error text.
     */
    @Override
    public void setErrorEnabled(boolean errorEnabled) {
        // The layout is recomputed only when the helper view's visibility actually changes.
        final int previousVisibility = visibilityOf(helperView);
        super.setErrorEnabled(errorEnabled);
        // update layout if the helper/error view visibility changes
        if (previousVisibility != visibilityOf(helperView))
            updateFormCellLayout();
    }

    /**
     * Set the look of the error text.
     *
     * @param resID Resource identifier of a style
     */
    @Override
    public void setErrorTextAppearance(int resID) {
        super.setErrorTextAppearance(resID);
    }

    /**
     * Sets whether to show helper text.
     */
    @Override
    public void setHelperEnabled(boolean helperEnabled) {
        final int previousVisibility = visibilityOf(helperView);
        super.setHelperEnabled(helperEnabled);
        // update layout if the helper/error view visibility changes
        if (previousVisibility != visibilityOf(helperView))
            updateFormCellLayout();
    }

    /**
     * @param helperText CharSequence of the helper text.
     */
    @Override
    public void setHelperText(CharSequence helperText) {
        super.setHelperText(helperText);
    }

    /**
     * Set the look of the helper text.
     *
     * @param resID Resource identifier of a style
     */
    @Override
    public void setHelperTextAppearance(int resID) {
        super.setHelperTextAppearance(resID);
    }

    /**
     * Sets a key into a key control label.
     *
     * @param key CharSequence of the key control label
     */
    public void setKey(CharSequence key) {
        setLabel(key);
    }

    /**
     * Shows/Hides key control label
     *
     * @param useKey boolean value of interface
     */
    public void setKeyEnabled(boolean useKey) {
        // Same rule as for the helper view: relayout only when the key visibility changes.
        final int previousVisibility = visibilityOf(labelView2);
        setLabelEnabled(useKey);
        if (previousVisibility != visibilityOf(labelView2))
            updateFormCellLayout();
    }

    /**
     * Sets look and feel of the control label into a key label.
     *
     * @param resourceID resource ID of interface
     */
    public void setKeyTextAppearance(int  resourceID) {
        setLabelTextAppearance(resourceID);
    }

    @Override
    public void setLabelEnabled(boolean enableLabel) {
        super.setLabelEnabled(enableLabel);
        updateContainerVisibility();
    }

    /**
     * Sets a maximum value of Slider formcell.
     *
     * @param value  Highest value
     */
    public void setMaximumValue(int value) {
        // The end label is revalidated so that a value above the new maximum is flagged and the
        // slider is pinned to it.
        seekbar.setValueTo(value);
        validateEndLabelValue();
    }

    /**
     * Sets a minimum value of Slider formcell.
     *
     * @param value  lowest value
     */
    public void setMinimumValue(int value) {
        // minimumValue is what getMinimumValue returns. Setting it also replaces the display value
        // with the minimum.
        minimumValue = value;
        seekbar.setValueFrom(minimumValue);
        setDisplayValue(Integer.toString(minimumValue));
    }

    /**
     * Sets progress tint list
     *
     * @param colorStateList A ColorStateList containing the different color state of the cell
     */
    public void setProgressTintList(ColorStateList colorStateList) {
        seekbar.setTrackActiveTintList(colorStateList);
    }

    /**
     * @param ems to set start label value.
     */
    public void setStartLabelEms(int ems) {
        final TextView startLabelView = startLabel;
        if (startLabelView != null)
            startLabelView.setEms(ems);
    }

    /**
     * @param enabled Indicate whether the start label is visible.
     */
    public void setStartLabelEnabled(boolean enabled) {
        final TextView stl = startLabel;
        if (enabled) {
            if (stl != null) {
                LinearLayout.LayoutParams startLabelParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                startLabelParams.gravity = Gravity.CENTER_VERTICAL;
                startLabelParams.weight = 0;
                stl.setLayoutParams(startLabelParams);
                stl.setTextAlignment(View.TEXT_ALIGNMENT_TEXT_START);
                stl.setTextAppearance(startLabelAppearance);
                stl.setVisibility(View.VISIBLE);
            }
        } else {
            if (stl != null)
                stl.setVisibility(View.GONE);
        }
    }

    /**
     * @param iconResID An icon resource identifier
     */
    public void setStartLabelIcon(int iconResID) {
        final TextView startLabelTextView = startLabel;
        if (startLabelTextView != null) {
            startLabelTextView.setCompoundDrawablesWithIntrinsicBounds(iconResID, 0, 0, 0);
            final Drawable[] drawables = startLabelTextView.getCompoundDrawables();
            if (drawables[0] != null) {
                int colorLayerDefault = MaterialColors.getColor(getContext(), 2130970352, getResources().getColor(R.color.object_cell_icon, null));
                drawables[0].setColorFilter(new PorterDuffColorFilter(colorLayerDefault, PorterDuff.Mode.SRC_IN));
            }
        }
    }

    /**
     * Sets single line mode on the end label view.
     *
     * @param singleLine Indicate whether the label is SingleLine
     */
    public void setStartLabelSingleLine(boolean singleLine) {
        final TextView endLabelTextView = endLabel;
        if (endLabelTextView != null)
            endLabelTextView.setSingleLine(singleLine);
    }

    /**
     * @param str CharSequence of the start label.
     */
    public void setStartLabelText(CharSequence str) {
        final TextView startLabelTextView = startLabel;
        if (startLabelTextView != null)
            startLabelTextView.setText(str);
    }

    /**
     * @param resID Resource identifier of a style
     */
    public void setStartLabelTextAppearance(int resID) {
        // Stored so the appearance can be applied to a start label created later.
        startLabelAppearance = resID;
        final TextView startLabelTextView = startLabel;
        if (startLabelTextView != null)
            startLabelTextView.setTextAppearance(resID);
    }

    /**
     * Sets the thumb tint (tint to use when drawing the thumb drawable
     *
     * @param thumbColorList A ColorStateList containing the different color state of the Slider
     */
    public void setThumbTintList(ColorStateList thumbColorList) {
        seekbar.setThumbTintList(thumbColorList);
    }

    /**
     * Has no effect.
     *
     * @param tickMark Drawable to draw within each step
     */
    public void setTickMark(Drawable tickMark) {

    }

    /**
     * @param resID Resource identifier of the end label background.
     */
    public void setEndLabelBackground(int resID) {
        if (endLabel != null)
            endLabel.setBackgroundResource(resID);
    }

    /**
     * @param drawable background drawable of end label
     */
    public void setEndLabelBackground(Drawable drawable) {
        if (endLabel != null)
            endLabel.setBackground(drawable);
    }
}

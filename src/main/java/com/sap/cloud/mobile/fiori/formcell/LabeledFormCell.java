package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;

import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.R;

/**
 *  base class for completed form cell which has label
 */
public abstract class LabeledFormCell extends LinearLayout {

    public boolean required;
    public TextView labelView;
    public CharSequence label;
    /**
     * Defaults to '*', set in initDefaults.
     */
    public char requiredIndicator;
    public int requiredIndicatorColor;

    /**
     * The constructor method for class LabeledFormCell.
     *
     * @param context The context of the application must belong, must NOT NULL.
     * @param attrs   The AttributeSet is the attributes of a DOM element
     */
    public LabeledFormCell(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0, 0);
        initDefaults();
    }

    public final void initDefaults() {
        requiredIndicator = '*';
        requiredIndicatorColor = MaterialColors.getColor(getContext(), 2130970352, getContext().getResources().getColor(R.color.fiori_required_indicator, getContext().getTheme()));
    }

    /**
     * Whether the current FormCell value is required.
     *
     * @return {@code true} if the current FormCell is required, otherwise it is {@code false}
     */
    public boolean isRequired() {
        return this.required;
    }

    /**
     * Returns the text of label component.
     *
     * @return Label text
     */
    @Nullable
    public CharSequence getLabel() {
        if (labelView != null) {
            return labelView.getText();
        }
        return null;
    }

    /**
     * Returns label content description.
     *
     * @return the label content description.
     */
    @Nullable
    public CharSequence getLabelContentDescription() {
        if (labelView != null) {
            return labelView.getContentDescription();
        }
        return null;
    }

    /**
     * Returns the TextView instance of label component.
     *
     * @return The label TextView.
     */
    public TextView getLabelView() {
        return labelView;
    }

    /**
     * Returns the value of required indicator
     *
     * @return the required indicator
     */
    public char getRequiredIndicator() {
        return requiredIndicator;
    }

    /**
     * Returns the value of required indicator color
     *
     * @return the required indicator color
     */
    public int getRequiredIndicatorColor() {
        return requiredIndicatorColor;
    }

    /**
     * Set the whether the current FormCell value is required or not. Sets the label view to be required with a
     * required indicator (default to '*').
     * <p>
     * The default value is {@code false}.
     *
     * @param required {@code true} to set required, otherwise, it is {@code false}.
     */
    public void setIsRequired(boolean required) {
        // Turning it on re-renders. Turning it off after it was on clears the label content
        // description and re-renders the label without the indicator.
        boolean wasRequired = this.required;
        this.required = required;
        if (isRequired()) {
            // Re-renders from the stored label, which is the text as passed to setLabel.
            setLabel(label);
        } else if (wasRequired) {
            setLabelContentDescription(null);
            setLabel(label);
        }
    }

    /**
     * Set key label text.
     *
     * @param label Label text
     */
    public void setLabel(@Nullable CharSequence label) {
        // A null or empty label, or a missing labelView, is ignored: the old text and the stored
        // label stay.
        if (labelView != null && !TextUtils.isEmpty(label)) {
            this.label = label;

            String labelStr = label.toString();
            //append required mark
            if (required && !labelStr.isEmpty() && labelStr.charAt(label.length() - 1) != getRequiredIndicator()) {
                labelStr = new StringBuilder(labelStr).append(getRequiredIndicator()).toString();
                setLabelContentDescription(getContext().getResources().getString(R.string.fiori_attachment_required) + labelStr);
            }

            final SpannableString styledText = new SpannableString(labelStr);
            // The last character is the indicator in either case, so only that character is
            // coloured.
            if (required && !labelStr.isEmpty()) {
                ForegroundColorSpan greyColorSpan = new ForegroundColorSpan(requiredIndicatorColor);
                styledText.setSpan(greyColorSpan, labelStr.length() - 1, labelStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            this.labelView.setText(styledText);
        }
    }

    /**
     * Set label content description
     *
     * @param description label content description
     */
    public void setLabelContentDescription(@Nullable CharSequence description) {
        if (labelView != null) {
            labelView.setContentDescription(description);
        }
    }

    /**
     * Set the TextView instance of label component.
     *
     * @param view The label TextView.
     */
    public void setLabelView(TextView view) {
        this.labelView = view;
    }

    /**
     * Set required indicator(default value is "*")
     *
     * @param indicator required char indicator
     */
    public void setRequiredIndicator(char indicator) {
        this.requiredIndicator = indicator;
        if (isRequired()) {
            // Re-rendered from the stored label, so with '+' instead of '*', "Name" shows as
            // "Name+".
            setLabel(label);
        }
    }

    /**
     * Set required indicator color(default is in program implementation)
     *
     * @param color required indicator color
     */
    public void setRequiredIndicatorColor(@ColorInt int color) {
        this.requiredIndicatorColor = color;
        if (isRequired()) {
            // Re-rendered so the new colour applies to the indicator.
            setLabel(label);
        }
    }

    /**
     * Creates the cell without initializing the required indicator defaults.
     */
    /**
     * Applies the value's typeface after its text changed (FormCellTextWatcher calls it); cells
     * that style their value override it.
     */
    public void updateTypeface() {
    }

    public LabeledFormCell(final Context context, final AttributeSet attrs, int unused) {
        // Skips initDefaults; see the two-argument constructor.
        super(context, attrs);
    }
}

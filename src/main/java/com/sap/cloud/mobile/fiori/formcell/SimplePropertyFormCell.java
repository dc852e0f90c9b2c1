package com.sap.cloud.mobile.fiori.formcell;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextUtils.TruncateAt;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.gms.internal.mlkit_vision_document_scanner.ScreenQueries;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.internal.CheckableImageButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.sap.cloud.mobile.fiori.R;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeConfig;
import com.sap.cloud.mobile.fiori.qrcode.QRCodeReaderDialogFragment;

import com.google.android.material.textfield.TextInputLayout.LengthCounter;
import delegate.ViewDelegate;
import androidx.core.content.res.ResourcesCompat;
import app.objectheader.OrientationChangeListener;
import sizing.ResponsiveDimension;

/**
 <p>This is an implementation of <code>FormCell</code> that can be used to display a labeled, simple, text-based form entry as an input field.</p>

 <p>The <code>SimplePropertyFormCell</code> uses <code>TextInputLayout</code> to display the input. A material design floating label implementation, <code>TextInputLayout</code> provides not only animation but also an error field to provide visual feedback on errors. The error field is accessed from <code>setError()</code> and <code>setErrorEnabled()</code>.</p>
 <p> It also uses an Android <code>EditText</code> to display the value.</p>
 **/
public class SimplePropertyFormCell extends LabeledFormCell implements FormCell
{
    /**
     * Type of the secondary action button.
     */
    public enum SecondaryActionType
    {
        NONE,
        BARCODE,
        PASSWORD
    }

    /**
     * Equals Typeface.NORMAL and is the initial valueTypefaceStyle.
     */
    public static final int DEFAULT_VALUE = 0;

    public ColorStateList characterCounterTextColor;

    public ColorStateList characterCounterOverflowTextColor;

    public int characterCounterOverflowTextAppearance;

    public int characterCounterTextAppearance;

    public int valueTypefaceStyle;

    public final int emptyValueFontAttr;

    public final TextView keyView;

    public final TextInputLayout inputLayout;

    public final TextInputEditText valueView;

    public ColorStateList keyTextColorFocused;

    public ColorStateList keyTextColorUnFocused;

    public ColorStateList keyTextColorError;

    public int keyTextAppearanceFocused;

    public int keyTextAppearanceUnFocused;

    public boolean disableInputOnCharacterCounterOverflow;

    /**
     * Only carried through save and restore.
     */
    public boolean previousCharacterCounterMaxLimitOverflowState;

    public boolean editable;

    public int sideMargin;

    /**
     * The last input type set with a type class; setEditable(true) and resetSecondaryAction
     * reapply it.
     */
    public int inputType;

    // -2 means that no end icon mode has been cached yet
    public int endIconMode = -2;

    public ColorStateList endIconTintList;

    public ColorStateList secondaryActionIconTintList;

    public CharSequence endIconContentDescription;

    public CharSequence editTextContentDescription;

    public Drawable endIconDrawable;

    public CellValueChangeListener cellValueChangeListener;

    public OnClickListener endIconOnClickListener;

    public OnClickListener secondaryActionOnClickListener;

    public final boolean orientationSupported;

    public OrientationChangeListener orientationListener;

    /**
     * True only while a listener is meant to be attached; see setShouldAttachOrientationListener.
     */
    public boolean attachingOrientationListener;

    public CharSequence getValue()
    {
        return getValueText();
    }

    public void setBoxStrokeErrorColor(@ColorInt int color)
    {
        setBoxStrokeErrorColor(ColorStateList.valueOf(color));
    }

    public void setErrorTextColor(@ColorInt int color)
    {
        setErrorTextColor(ColorStateList.valueOf(color));
    }

    public void setHelperTextColor(@ColorInt int color)
    {
        setHelperTextColor(ColorStateList.valueOf(color));
    }

    public void setHintTextColor(@ColorInt int color)
    {
        valueView.setHintTextColor(color);
    }

    public void setKeyTextColorError(@ColorInt int color)
    {
        setKeyTextColorError(ColorStateList.valueOf(color));
    }

    public void setKeyTextColorFocused(@ColorInt int color)
    {
        setKeyTextColorFocused(ColorStateList.valueOf(color));
    }

    public void setKeyTextColorUnFocused(@ColorInt int color)
    {
        setKeyTextColorUnFocused(ColorStateList.valueOf(color));
    }

    /**
     * The object must be a CharSequence; anything else throws ClassCastException.
     */
    public void setValue(@NonNull Object object)
    {
        setValue((CharSequence) object);
    }

    public void setValueTextColor(@ColorInt int color)
    {
        valueView.setTextColor(color);
    }

    /**
     * Get the main "value" text.
     * @return The text as a CharSequence. May return null.
     */
    @Nullable
    public CharSequence getValueText()
    {
        return valueView.getText();
    }

    public void setBoxStrokeErrorColor(@NonNull ColorStateList color)
    {
        inputLayout.setBoxStrokeErrorColor(color);
    }

    public void setErrorTextColor(@NonNull ColorStateList errorColor)
    {
        inputLayout.setErrorTextColor(errorColor);
    }

    public void setHelperTextColor(@NonNull ColorStateList color)
    {
        inputLayout.setHelperTextColor(color);
    }

    public void setHintTextColor(@NonNull ColorStateList color)
    {
        valueView.setHintTextColor(color);
    }

    /**
     * Each key color setter refreshes the key immediately through drawableStateChanged.
     */
    public void setKeyTextColorError(@NonNull ColorStateList color)
    {
        keyTextColorError = color;
        drawableStateChanged();
    }

    public void setKeyTextColorFocused(@NonNull ColorStateList color)
    {
        keyTextColorFocused = color;
        drawableStateChanged();
    }

    public void setKeyTextColorUnFocused(@NonNull ColorStateList color)
    {
        keyTextColorUnFocused = color;
        drawableStateChanged();
    }

    /**
     * Nothing is set when both values are null or their characters match, so an equal value does
     * not reset the text or notify text watchers. The comparison ignores spans: a styled "abc"
     * does not replace a plain "abc".
     */
    public void setValue(@Nullable CharSequence value)
    {
        CharSequence originalValue = getValueText();

        if ((value == null && originalValue == null) || (value != null && originalValue != null &&
                originalValue.toString().contentEquals(value)))
        {
            return;
        }

        valueView.setText(value);
    }

    public void setValueTextColor(@NonNull ColorStateList color)
    {
        valueView.setTextColor(color);
    }

    public SimplePropertyFormCell(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
        // Stacks the key above the input.
        setOrientation(LinearLayout.VERTICAL);
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);

        inflate(context, R.layout.sap_mdc_form_cell_simple_property, this);
        keyView = findViewById(R.id.fd_form_key);
        inputLayout = findViewById(R.id.fd_form_text_field);
        valueView = findViewById(R.id.fd_form_text_input);
        super.setLabelView(keyView);

        // Key and value, like the prefix and suffix below, are kept out of accessibility so they
        // are not announced separately from the cell.
        keyView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        valueView.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        valueView.setFocusable(true);

        inputLayout.getPrefixTextView().setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);
        inputLayout.getSuffixTextView().setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO);

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SimplePropertyFormCell);

        // Set the default value of keyTextColor(Focused) to the color of a "colorPrimary" color attribute.
        Resources resources = getContext().getResources();
        final int defaultKeyTextColor = resources.getColor(R.color.sap_text_field_key_text_color, getContext()
                .getTheme());
        keyTextColorFocused = ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.colorPrimary,
                defaultKeyTextColor));

        // Set the default keyTextColor(UnFocused) to the color of a secondary text color attribute.
        final int defaultAndroidColorTextSecondary = resources.getColor(R.color.sap_text_field_androidTextSecondary,
                getContext().getTheme());
        keyTextColorUnFocused = ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.sap_text_color_secondary,
                defaultAndroidColorTextSecondary));

        // Set the default keyTextColorError to the color of a "colorError" color attribute.
        final int defaultKeyTextColorError = resources.getColor(R.color.sap_text_field_key_text_color_error,
                getContext().getTheme());
        keyTextColorError = ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.colorError,
                defaultKeyTextColorError));

        setErrorTextAppearance(ta.getResourceId(R.styleable.SimplePropertyFormCell_errorTextAppearance, R.style
                .sap_text_field_error_text_appearance));
        // The key appearance setters call drawableStateChanged, which passes the key colors to
        // setTextColor, so the three key color defaults above must already be assigned.
        setKeyTextAppearanceFocused(ta.getResourceId(R.styleable.SimplePropertyFormCell_keyTextAppearanceFocused, R
                .style.sap_text_field_key_text_appearance_focused));
        setKeyTextAppearanceUnFocused(ta.getResourceId(R.styleable.SimplePropertyFormCell_keyTextAppearanceUnFocused, R
                .style.sap_text_field_key_text_appearance_unfocused));
        setValueTextAppearance(ta.getResourceId(R.styleable.SimplePropertyFormCell_valueTextAppearance, R.style
                .sap_mdc_form_cell_value_text_appearance));
        setHelperTextAppearance(ta.getResourceId(R.styleable.SimplePropertyFormCell_helperTextAppearance, R.style
                .sap_text_field_helper_text_appearance));

        int hintTextColorDefValue = MaterialColors.getColor(context, R.attr.colorAccent,
                context.getResources().getColor(R.color.sap_text_field_accent_text_color, null));
        int hintTextColor = ta.getColor(R.styleable.SimplePropertyFormCell_android_textColorHint,
                hintTextColorDefValue);
        setHintTextColor(hintTextColor);

        setEnabled(ta.getBoolean(R.styleable.SimplePropertyFormCell_android_enabled, true));

        if (!ta.getBoolean(R.styleable.SimplePropertyFormCell_android_textIsSelectable, true))
        {
            setTextIsSelectable(false);
        }

        // Read before the input type default, which depends on it.
        editable = ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormIsEditable, true);

        // By default using text input type.
        // For multiline or read-only form cell, use textMultiline for input type during initialization.
        int inputTypeDefValue = this instanceof MultiLineFormCell || !editable ?
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE :
                InputType.TYPE_CLASS_TEXT;
        // With no android:inputType, a read-only cell or MultiLineFormCell gets 0x1 | 0x20000 =
        // 0x20001, and any other cell gets 0x1.
        inputTypeDefValue = ta.getInt(R.styleable.SimplePropertyFormCell_android_inputType, inputTypeDefValue);
        // Must run before setEditable below, which writes the inputType field to the value view.
        // An attribute without a type class, such as "none", is ignored by setInputType and leaves
        // the field at 0.
        setInputType(inputTypeDefValue);

        setEditable(editable);

        // Line settings apply to editable cells only; a read-only cell keeps the multi-line input
        // type.
        if (editable)
        {
            setSingleLine(ta.getBoolean(R.styleable.SimplePropertyFormCell_android_singleLine, true));
            setMaxLines(ta.getInt(R.styleable.SimplePropertyFormCell_android_maxLines, 1));
            setLines(ta.getInteger(R.styleable.SimplePropertyFormCell_android_lines, 1));
        }

        // Default value is NONE
        int secondaryActionIndex = ta.getInt(R.styleable.SimplePropertyFormCell_secondaryActionType, 0);
        // The attribute is used as an ordinal of SecondaryActionType: 0 is NONE, 1 BARCODE, 2
        // PASSWORD; any other value throws ArrayIndexOutOfBoundsException. It runs after
        // setInputType, so PASSWORD changes the view's input type but not the inputType field.
        setSecondaryActionType(SecondaryActionType.values()[secondaryActionIndex]);

        CharSequence key = ta.getString(R.styleable.SimplePropertyFormCell_sapKey);

        // In the layout editor a missing key shows a placeholder string instead.
        if (isInEditMode())
        {
            if (key == null)
            {
                key = getResources().getString(R.string.sap_mdc_form_cell_fake_key);
            }
        }
        else if (key == null)
        {
            // At run time a missing key becomes "", because setKey appends the key to a
            // StringBuilder, where null would be written as the text "null".
            key = "";
        }

        // setKey reads the required flag for the label description, but the flag from the
        // attributes is applied only on the next line. The description is therefore built from the
        // flag as it stood before.
        setKey(key);

        setRequiredField(ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormIsRequired, false));

        // Set before the text watcher is added, so the initial value does not pass through it, and
        // before updateTypeface, which checks whether the value is empty.
        setValue(ta.getText(R.styleable.SimplePropertyFormCell_value));
        setHint(ta.getString(R.styleable.SimplePropertyFormCell_android_hint));

        // Enabling helper text if the given styleable attribute is set to true.
        setHelperEnabled(ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormIsHelperEnabled, false));
        setHelperText(ta.getText(R.styleable.SimplePropertyFormCell_sapFormHelperText));
        setErrorEnabled(ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormIsErrorEnabled, false));
        setError(ta.getText(R.styleable.SimplePropertyFormCell_sapFormError));

        setPrefixText(ta.getText(R.styleable.SimplePropertyFormCell_prefixText));
        setSuffixText(ta.getText(R.styleable.SimplePropertyFormCell_suffixText));
        setPrefixTextColor(ColorStateList.valueOf(ta.getColor(R.styleable.SimplePropertyFormCell_prefixTextColor,
                MaterialColors.getColor(context, R.attr.colorAccent,
                        context.getResources().getColor(R.color.sap_text_field_accent_text_color, null)))));
        setSuffixTextColor(ColorStateList.valueOf(ta.getColor(R.styleable.SimplePropertyFormCell_suffixTextColor,
                MaterialColors.getColor(context, R.attr.sap_text_color_secondary,
                        context.getResources().getColor(R.color.sap_text_field_secondary_text_color, null)))));

        // Only applied when present. It overrides both the focused and unfocused appearances set
        // above, and its fallback style is never used.
        if (ta.hasValue(R.styleable.SimplePropertyFormCell_keyTextAppearance))
        {
            setKeyTextAppearance(ta.getResourceId(R.styleable.SimplePropertyFormCell_keyTextAppearance, R.style
                    .sap_mdc_form_cell_key_text_appearance));
        }

        if (ta.hasValue(R.styleable.SimplePropertyFormCell_android_ellipsize))
        {
            int ellipsize = ta.getInt(R.styleable.SimplePropertyFormCell_android_ellipsize, 3);
            setEllipsize(ellipsize > 0 ? TruncateAt.values()[ellipsize - 1] : null);
        }
        if (ta.hasValue(R.styleable.SimplePropertyFormCell_android_imeOptions))
        {
            setImeOptions(ta.getInteger(R.styleable.SimplePropertyFormCell_android_imeOptions,
                    EditorInfo.IME_FLAG_NO_EXTRACT_UI));
        }

        setCharacterCounterEnabled(ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormIsCharacterCounterEnabled,
                false));
        // The max length defaults to 100. Each of these three setters recomputes the input filter,
        // so after the third call the filter reflects all of them.
        setCharacterCounterMaxLength(ta.getInt(R.styleable.SimplePropertyFormCell_sapFormCharacterCounterMaxLength,
                100));
        setDisableInputOnCharacterCounterOverflow(
                ta.getBoolean(R.styleable.SimplePropertyFormCell_sapFormDisableInputOnCharacterCounterOverflow, false));

        setCharacterCounterTextColor(ColorStateList.valueOf(ta.getColor(R.styleable
                        .SimplePropertyFormCell_sapFormCharacterCounterTextColor,
                ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.sap_text_color_secondary, getContext().getResources()
                        .getColor(R.color.sap_text_field_secondary_text_color, getContext().getTheme())))
                        .getDefaultColor())));
        setCharacterCounterTextAppearance(ta.getResourceId(
                R.styleable.SimplePropertyFormCell_sapFormCharacterCounterTextAppearance, R.style
                        .sap_text_field_helper_text_appearance));
        setCharacterCounterOverflowTextColor(ColorStateList.valueOf(MaterialColors.getColor(context, R.styleable
                        .SimplePropertyFormCell_sapFormCharacterCounterTextColor,
                ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.colorError, getContext().getResources()
                        .getColor(R.color.sap_text_field_key_text_color_error, getContext().getTheme())))
                        .getDefaultColor())));
        setCharacterCounterOverflowTextAppearance(ta.getResourceId(
                R.styleable.SimplePropertyFormCell_sapFormCharacterCounterOverflowTextAppearance,
                R.style.sap_text_field_error_text_appearance));

        // All attribute reads must come before this; the array must not be used after recycling.
        ta.recycle();

        // Computed before updateLayoutMargins, which uses it as the left and right margin of both
        // key and input.
        sideMargin = new ResponsiveDimension(context).forWidth(context);
        updateLayoutMargins();

        valueTypefaceStyle = DEFAULT_VALUE;

        // Font attribute of the theme used for an empty value, 0 if the theme doesn't define one
        int value = 0;
        TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(R.attr.fioriContentFont, outValue, true))
        {
            value = outValue.data;
        }

        // 0 turns off the italic empty-value style in updateTypeface.
        emptyValueFontAttr = value;

        // setInputType above already called this while emptyValueFontAttr still read 0; this call
        // applies the resolved value.
        updateTypeface();

        // Added after the initial setValue, so only later changes reach the watcher.
        valueView.addTextChangedListener(new FormCellTextWatcher(this, 1));

        // Set OnFocusChangedListener of editText
        setValueOnFocusChangeListener(null);

        // Include the drawable states of the child views in the state of this cell.
        setAddStatesFromChildren(true);

        ViewCompat.setAccessibilityDelegate(this, new ViewDelegate(8, this));

        // Must be assigned before the call below, which reads it.
        orientationSupported = ScreenQueries.isTablet(getContext());

        // attachingOrientationListener still holds its default false here, so this call leaves no
        // orientation listener attached.
        setShouldAttachOrientationListener(attachingOrientationListener);
    }

    /**
     * Apply the line height and the vertical padding to an error or helper text view.
     * <p>
     * Only the top & bottom padding are changed; the left & right padding are kept.
     *
     * @param textView A {@link TextView} instance.
     */
    public final void applyTextSpacing(@NonNull TextView textView)
    {
        int textViewLineHeight = (int) getResources().getDimension(R.dimen.sap_mdc_form_cell_text_line_height);
        int textViewPaddingVertical = (int) getResources().getDimension(R.dimen.sap_mdc_form_cell_text_view_padding_vertical);

        /* Since API level 28, TextView class features a built-in support for a line-height,
           otherwise we fallback to the line spacing.
         */
        if (Build.VERSION.SDK_INT >= 28)
        {
            textView.setLineHeight(textViewLineHeight);
        }
        else
        {
            // Below API 28 the extra spacing is derived from the paint and the target line height;
            // the multiplier stays 1 so only that extra applies.
            float lineSpacingExtra = ScreenQueries.lineSpacingExtra(textView.getPaint(), textViewLineHeight);
            float lineSpacingMultiplier = 1.0f;
            textView.setLineSpacing(lineSpacingExtra, lineSpacingMultiplier);
        }

        // Keep the original left & right values
        int paddingStart = textView.getPaddingLeft();
        int paddingEnd = textView.getPaddingRight();

        // Top and bottom get the same padding; left and right keep their values.
        textView.setPadding(paddingStart, textViewPaddingVertical, paddingEnd, textViewPaddingVertical);
    }

    public final void updateLayoutMargins()
    {
        // Copies the current params so size and other fields survive; only margins change.
        // getDimension values are truncated to whole pixels, so 7.5 becomes 7.
        LinearLayout.LayoutParams keyViewParams = new LinearLayout.LayoutParams(keyView
                .getLayoutParams());
        keyViewParams.topMargin = (int) getResources().getDimension(R.dimen.sap_mdc_form_cell_top_margin);
        keyViewParams.bottomMargin = (int) getResources().getDimension(R.dimen.sap_margin_8x_small);
        keyViewParams.rightMargin = keyViewParams.leftMargin = sideMargin;
        keyView.setLayoutParams(keyViewParams);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(inputLayout
                .getLayoutParams());
        layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.sap_mdc_form_cell_top_margin);
        layoutParams.rightMargin = layoutParams.leftMargin = sideMargin;
        inputLayout.setLayoutParams(layoutParams);

        int valuePadding = (int) getResources().getDimension(R.dimen.sap_margin_2x_large);
        valueView.setPadding(valueView.getPaddingLeft(), valuePadding, valueView.getPaddingRight(), valuePadding);
    }

    /**
     * With a hardware keyboard, releasing Enter clicks the end icon and consumes the event, so the
     * value view never sees that release. Only ACTION_UP counts, giving one click per press.
     * Without an end icon view the key is dispatched normally.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event)
    {
        // When a keyboard is attached, releasing the enter key triggers the end icon.
        // NOTE: MultiLineFormCell doesn't use this behavior
        if (getResources().getConfiguration().keyboard != Configuration.KEYBOARD_NOKEYS && !(this instanceof
                MultiLineFormCell) && event.getAction() == KeyEvent.ACTION_UP &&
                event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            CheckableImageButton tt = inputLayout.findViewById(R.id.text_input_end_icon);
            if (tt != null)
            {
                tt.performClick();
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public final void dispatchRestoreInstanceState(SparseArray<Parcelable> container)
    {
        // Only this cell is thawed, not its children. The value comes back from the cell's own
        // bundle in onRestoreInstanceState. Every cell inflates the same child ids, so per-child
        // entries from several cells in one hierarchy would overwrite each other.
        dispatchThawSelfOnly(container);
    }

    @Override
    public final void dispatchSaveInstanceState(SparseArray<Parcelable> container)
    {
        // Pairs with dispatchRestoreInstanceState. Children are not frozen, so a cell's saved
        // state is only the bundle from onSaveInstanceState.
        dispatchFreezeSelfOnly(container);
    }

    /**
     * On each touch down, a focused TextInputEditText of the activity, in this cell or any other,
     * loses focus and hides the soft keyboard when the touch lies outside its visible area. The
     * event is then dispatched as usual and never consumed here. Without an activity nothing
     * happens.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent ev)
    {
        if (ev.getAction() == MotionEvent.ACTION_DOWN)
        {
            // Hide soft keyboard when touch on "outside"
            Activity activity = ScreenQueries.findActivity(getContext());
            View currentFocusView = activity != null ? activity.getCurrentFocus() : null;
            if (currentFocusView instanceof TextInputEditText)
            {
                Rect outRect = new Rect();
                currentFocusView.getGlobalVisibleRect(outRect);
                // Raw screen coordinates of the touch are compared with the focused view's global
                // visible rectangle.
                if (!outRect.contains((int) ev.getRawX(), (int) ev.getRawY()))
                {
                    currentFocusView.clearFocus();
                    InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context
                            .INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(currentFocusView.getWindowToken(), 0);
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Key style priority: the error color wins over the overflow color, which wins over the focus
     * color. The focused appearance needs an editable cell that is both focused and enabled.
     */
    @Override
    public final void drawableStateChanged()
    {
        super.drawableStateChanged();

        // Set key font style and color according to current state(focused, unfocused, disabled...etc)
        ColorStateList textColor;
        int keyTextApperance;
        if (editable && kotlin.collections.ArraysKt.contains(getDrawableState(), android.R.attr.state_focused) &&
                kotlin.collections.ArraysKt.contains(getDrawableState(), android.R.attr.state_enabled))
        {
            keyTextApperance = keyTextAppearanceFocused;
            textColor = keyTextColorFocused;
        }
        else
        {
            keyTextApperance = keyTextAppearanceUnFocused;
            textColor = keyTextColorUnFocused;
            if (!editable)
            {
                // A value that is not editable must not gain focus by touch.
                valueView.setFocusableInTouchMode(false);
            }
        }

        if (!TextUtils.isEmpty(getError()))
        {
            textColor = keyTextColorError;
        }
        else if (isCharacterCounterOverflowed())
        {
            textColor = getCharacterCounterOverflowTextColor();
        }

        keyView.setTextAppearance(keyTextApperance);
        // textColor must not be null, as setTextColor(ColorStateList) rejects null.
        keyView.setTextColor(textColor);
        if (required)
        {
            // The required indicator follows the default color of the chosen key color.
            setRequiredIndicatorColor(textColor.getDefaultColor());
        }

        TextInputLayout layout = inputLayout;
        CheckableImageButton barcodeButton = layout.findViewById(R.id.text_input_end_icon);
        // Show or hide the end icon button according to the editable state
        if (barcodeButton != null)
        {
            if (editable)
            {
                barcodeButton.setAlpha(1.0f);
                barcodeButton.setClickable(true);
            }
            else
            {
                // The icon becomes invisible and non-clickable but stays in the layout, so its
                // space is kept.
                barcodeButton.setAlpha(0.0f);
                barcodeButton.setClickable(false);
            }

            // The end icon button does not take keyboard focus.
            barcodeButton.setFocusable(false);
        }

        // The cursor and handle getters exist from API 29. The tint follows the same priority as
        // the key color: error, then overflow, then box stroke color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // Tint the cursor and the selection handles
            Drawable textCursorDrawable = valueView.getTextCursorDrawable();
            Drawable textSelectHandle = valueView.getTextSelectHandle();
            Drawable textSelectHandleLeft = valueView.getTextSelectHandleLeft();
            Drawable textSelectHandleRight = valueView.getTextSelectHandleRight();

            ColorStateList colors;
            // Set the color of cell's cursor
            if (!TextUtils.isEmpty(getError()))
            {
                colors = layout.getBoxStrokeErrorColor();
            }
            else if (isCharacterCounterOverflowed())
            {
                colors = getCharacterCounterOverflowTextColor();
            }
            else
            {
                colors = ColorStateList.valueOf(layout.getBoxStrokeColor());
            }

            textCursorDrawable.setTint(colors.getDefaultColor());
            textSelectHandle.setTint(colors.getDefaultColor());
            textSelectHandleLeft.setTint(colors.getDefaultColor());
            textSelectHandleRight.setTint(colors.getDefaultColor());
        }
    }

    public final void updateCharacterCounterFilter()
    {
        // When both conditions hold, a LengthFilter caps the text at the max length: with max 100,
        // a 101st character is rejected whether typed or pasted. Otherwise the filters are
        // replaced by an empty array, which also drops any other filter set on the value view.
        if (inputLayout.isCounterEnabled() && disableInputOnCharacterCounterOverflow)
        {
            valueView.setFilters(new InputFilter[] { new InputFilter.LengthFilter(getCharacterCounterMaxLength()) });
        }
        else
        {
            valueView.setFilters(new InputFilter[0]);
        }
    }

    public final boolean isCharacterCounterOverflowed()
    {
        // Overflow means strictly longer than the max: with max 100, 100 characters is not
        // overflow and 101 is. A null value never overflows.
        return inputLayout.isCounterEnabled() && getValueText() != null && getValueText().length() > getCharacterCounterMaxLength();
    }

    public int getCellType()
    {
        return 11;
    }

    public CellValueChangeListener getCellValueChangeListener()
    {
        return cellValueChangeListener;
    }

    /**
     * Get the maximum character length.
     *
     * @return Maximum length that is allowed.
     */
    public int getCharacterCounterMaxLength()
    {
        return inputLayout.getCounterMaxLength();
    }

    public int getCharacterCounterOverflowTextAppearance()
    {
        return characterCounterOverflowTextAppearance;
    }

    @NonNull
    public ColorStateList getCharacterCounterOverflowTextColor()
    {
        return characterCounterOverflowTextColor;
    }

    public int getCharacterCounterTextAppearance()
    {
        return characterCounterTextAppearance;
    }

    @NonNull
    public ColorStateList getCharacterCounterTextColor()
    {
        return characterCounterTextColor;
    }

    /**
     * Returns the previously set {@link LengthCounter}.
     *
     * @return A {@link LengthCounter} instance or null.
     *
     * @see #setCharacterLengthCounter(LengthCounter)
     */
    @Nullable
    public LengthCounter getCharacterLengthCounter()
    {
        return inputLayout.getLengthCounter();
    }

    public CharSequence getError()
    {
        return inputLayout.getError();
    }

    /**
     * Returns the error text view.
     *
     * @return Always null.
     */
    @Nullable
    public TextView getErrorView()
    {
        return null;
    }

    public CharSequence getHelperText()
    {
        return inputLayout.getHelperText();
    }

    public CharSequence getKey()
    {
        return super.getLabel();
    }

    /**
     * Get the TextView that is currently being used to showing this SimplePropertyFormCell's Key.
     */
    @NonNull
    public TextView getKeyView()
    {
        return keyView;
    }

    public FormCellListener getOnCharacterCounterOverflowListener()
    {
        return null;
    }

    /**
     * Returns the prefix text of this cell.
     *
     * @return an instance of {@link CharSequence} or null
     *
     * @see #setPrefixText(CharSequence)
     */
    @Nullable
    public CharSequence getPrefixText()
    {
        return inputLayout.getPrefixText();
    }

    /**
     * Returns the suffix text of this cell.
     *
     * @return an instance of {@link CharSequence} or null
     *
     * @see #setSuffixText(CharSequence)
     */
    @Nullable
    public CharSequence getSuffixText()
    {
        return inputLayout.getSuffixText();
    }

    @NonNull
    public EditText getValueView()
    {
        return valueView;
    }

    public final boolean isPasswordEndIconMode()
    {
        return inputLayout.getEndIconMode() == TextInputLayout.END_ICON_PASSWORD_TOGGLE;
    }

    /**
     * Show QR Code reader fragment
     */
    public final void showQrCodeReader()
    {
        // Nothing is shown unless the returned activity is a FragmentActivity.
        Activity activityOfContext = ScreenQueries.findActivity(getContext());

        if (activityOfContext instanceof FragmentActivity)
        {
            FragmentActivity fragmentActivity = (FragmentActivity) activityOfContext;
            // Dismiss the keyboard before showing the QR Code reader fragment.
            View focusView = fragmentActivity.getCurrentFocus();
            if (focusView != null)
            {
                InputMethodManager imm = (InputMethodManager) fragmentActivity.getSystemService(Context
                        .INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(focusView.getWindowToken(), 0);
            }

            FragmentManager fragmentManager = ((FragmentActivity) activityOfContext).getSupportFragmentManager();
            DialogFragment qrCodeReaderDialogFragment = QRCodeReaderDialogFragment.newInstance(new
                    QRCodeConfig(16L, 0, true));

            // Registered before the dialog is shown and tied to the activity's lifecycle. A new
            // registration for the same key replaces the previous one, so only the cell that
            // opened the reader last receives the result.
            fragmentManager.setFragmentResultListener(QRCodeReaderDialogFragment.BARCODE_REQUEST_KEY,
                    (LifecycleOwner) activityOfContext, (requestKey, result) ->
                            // A result without the barcode key sets null text.
                            valueView.setText(result.getString(QRCodeReaderDialogFragment.BARCODE_RESULT_KEY)));
            qrCodeReaderDialogFragment.show(fragmentManager, QRCodeReaderDialogFragment.TAG);
        }
    }

    public final void restoreEndIcon()
    {
        // While the password toggle is active nothing changes, so the toggle stays in place.
        if (!isPasswordEndIconMode())
        {
            // No end icon mode cached, reset the secondary action
            if (endIconMode == -2)
            {
                resetSecondaryAction();
            }
            else
            {
                // Restore the cached end icon
                inputLayout.setEndIconMode(endIconMode);
                inputLayout.setEndIconDrawable(endIconDrawable);
                inputLayout.setEndIconTintList(endIconTintList);
                inputLayout.setEndIconContentDescription(endIconContentDescription);
                // A null cached listener leaves the current end icon listener in place.
                if (endIconOnClickListener != null)
                {
                    inputLayout.setEndIconOnClickListener(endIconOnClickListener);
                }
            }
        }
    }

    /**
     * Place the secondary action icon while the value view is focused, and set up its click listener.
     */
    public final void showBarcodeActionIcon()
    {
        // Acts only while the value view is focused.
        if (valueView.isFocused())
        {
            // Set the SecondaryAction buttons features
            setSecondaryActionIcon(getContext().getResources().getDrawable(R.drawable.illu_clear, getContext()
                    .getTheme()));
            setSecondaryActionIconContentDescription(getContext().getResources().getString(R.string
                    .sap_mdc_form_cell_clear_button));

            setSecondaryActionIconTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.colorAccent,
                    getContext().getResources().getColor(R.color.sap_text_field_accent_text_color,
                            getContext().getTheme()))));

            ClearClickListener clearClickListener = new ClearClickListener(this, 0);
            // Set on the layout directly, not through setSecondaryActionOnClickListener, so
            // secondaryActionOnClickListener and the cached end icon listener keep their earlier
            // value.
            inputLayout.setEndIconOnClickListener(clearClickListener);
        }
    }

    /**
     * Updating typeface of value Edittext.
     */
    public final void updateTypeface()
    {
        // Loading font family attribute from activity theme, and set this font to the value view.
        // If font family attribute is not presented, set fontRegular as default.
        TypedValue outValue = new TypedValue();
        Typeface tf;
        if (getContext().getTheme().resolveAttribute(android.R.attr.fontFamily, outValue, true))
        {
            tf = ResourcesCompat.getFont(getContext(), outValue.resourceId);
        }
        else
        {
            tf = ResourcesCompat.getFont(getContext(), R.font.sap_font_regular);
        }

        // Italic only when the theme defines fioriContentFont and the value is empty. An empty
        // value with that attribute set stays italic even if valueTypefaceStyle is BOLD.
        if (emptyValueFontAttr == 0 || !TextUtils.isEmpty(valueView.getText()))
        {
            valueView.setTypeface(tf, valueTypefaceStyle);
        }
        else
        {
            valueView.setTypeface(tf, Typeface.ITALIC);
        }
    }

    /**
     * Reset the secondary action icon
     */
    public final void resetSecondaryAction()
    {
        // Saved because changing the end icon mode or the input type can move the cursor; it is
        // restored at the end.
        int currentEditTextCursor = valueView.getSelectionEnd();

        // The icon is only shown for a focused, non-empty value outside of the password mode.
        if (this instanceof MultiLineFormCell || isPasswordEndIconMode() || TextUtils.isEmpty(getValueText()) ||
                !valueView.isFocused())
        {
            // MultiLineFormCell has no end icon
            inputLayout.setEndIconMode(TextInputLayout.END_ICON_NONE);
        }
        else
        {
            showBarcodeActionIcon();
        }

        // Restore the input type of an editable value
        if (editable && valueView.getInputType() != inputType)
        {
            // Undoes an input type set outside the inputType field, such as the password variation
            // from setSecondaryActionType. Read-only cells are left alone.
            valueView.setInputType(inputType);
        }
        // Restore cursor index
        valueView.setSelection(currentEditTextCursor);
    }

    /**
     * Show the indicator icon (the one on the trailing end)
     *
     * @param show {@code boolean}
     */
    public final void setErrorIconVisible(boolean show)
    {
        // false passes a null drawable, which removes the icon.
        Drawable errorIcon = show ? getContext().getResources().getDrawable(R.drawable.illu_error_triangle, getContext
                ().getTheme()) : null;
        inputLayout.setErrorIconDrawable(errorIcon);
    }

    @Override
    public final void onFocusChanged(boolean focused, int direction, @Nullable Rect previouslyFocusedRect)
    {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);

        if (cellValueChangeListener != null)
        {
            valueView.getText();
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state)
    {
        // States that are not a Bundle go to the superclass unchanged.
        if (!(state instanceof Bundle))
        {
            super.onRestoreInstanceState(state);
            return;
        }
        Bundle savedState = (Bundle) state;
        super.onRestoreInstanceState(savedState.getParcelable("super"));
        // Assigned directly instead of through setInputType, so the class check is skipped;
        // setEditable below then applies it to an editable value view. Bundle keys must match
        // onSaveInstanceState.
        inputType = savedState.getInt("mInputType");
        setValue(savedState.getCharSequence("value"));
        setEditable(savedState.getBoolean("isEditable"));
        setRequiredField(savedState.getBoolean("isRequired"));
        previousCharacterCounterMaxLimitOverflowState = savedState.getBoolean("mPreviousCharacterCounterMaxLimitOverflowState");
        // Update value font
        updateTypeface();
    }

    @Override
    public final Parcelable onSaveInstanceState()
    {
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("super", superState);

        bundle.putBoolean("isEditable", editable);
        bundle.putBoolean("isRequired", required);
        bundle.putCharSequence("value", valueView.getText());
        // Saves the view's current type, which may differ from the inputType field. In password
        // mode it is TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD (0x1 | 0x80 = 0x81), and
        // restoring makes 0x81 the inputType field.
        bundle.putInt("mInputType", valueView.getInputType());

        bundle.putBoolean("mPreviousCharacterCounterMaxLimitOverflowState", previousCharacterCounterMaxLimitOverflowState);

        return bundle;
    }

    /**
     * Sets the color state list to be used for the stroke of the box drawn around the EditText.
     *
     * @param boxStrokeColor
     *    {@link ColorStateList}.
     */
    public void setBoxStrokeColor(@NonNull ColorStateList boxStrokeColor)
    {
        inputLayout.setBoxStrokeColorStateList(boxStrokeColor);

    }

    /**
     * Sets the color to be used for the stroke of the box drawn around the EditText when the SimplePropertyFormCell is
     * focused.
     *
     * @param color
     *    the color value.
     */
    public void setBoxStrokeColorFocused(@ColorInt int color)
    {
        inputLayout.setBoxStrokeColor(color);
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener)
    {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    /**
     * Sets whether the character counter is enabled.
     * <p>
     * When enabled, the character counter number will be displayed.
     *
     * @see #getCharacterCounterMaxLength()
     */
    public void setCharacterCounterEnabled(boolean isCharacterCounterEnabled)
    {
        inputLayout.setCounterEnabled(isCharacterCounterEnabled);
        updateCharacterCounterFilter();
    }

    /**
     * Sets the max character length to be displayed to the end user.
     * <p>
     * @param maxLength The maximum length.
     *
     * @see #getCharacterCounterMaxLength()
     */
    public void setCharacterCounterMaxLength(int maxLength)
    {
        inputLayout.setCounterMaxLength(maxLength);
        updateCharacterCounterFilter();
    }

    public void setCharacterCounterOverflowTextAppearance(int characterCounterOverflowTextAppearance)
    {
        this.characterCounterOverflowTextAppearance = characterCounterOverflowTextAppearance;
        inputLayout.setCounterOverflowTextAppearance(characterCounterOverflowTextAppearance);
    }

    public void setCharacterCounterOverflowTextColor(@NonNull ColorStateList characterCounterOverflowTextColor)
    {
        this.characterCounterOverflowTextColor = characterCounterOverflowTextColor;
        inputLayout.setCounterOverflowTextColor(characterCounterOverflowTextColor);
    }

    public void setCharacterCounterTextAppearance(int characterCounterTextAppearance)
    {
        this.characterCounterTextAppearance = characterCounterTextAppearance;
        inputLayout.setCounterTextAppearance(characterCounterTextAppearance);
    }

    public void setCharacterCounterTextColor(@NonNull ColorStateList characterCounterTextColor)
    {
        this.characterCounterTextColor = characterCounterTextColor;
        inputLayout.setCounterTextColor(characterCounterTextColor);
    }

    /**
     * Sets the {@link LengthCounter} applied to calculate the character counter value.
     *
     * @param lengthCounter A {@link LengthCounter} instance, null can be passed to remove any usage.
     *
     * @see #getCharacterLengthCounter()
     */
    public void setCharacterLengthCounter(@Nullable LengthCounter lengthCounter)
    {
        inputLayout.setLengthCounter(lengthCounter);
    }

    @Override
    public void setContentDescription(CharSequence contentDescription)
    {
        super.setContentDescription(contentDescription);
    }

    /**
     * Option to disable the input once in an overflow state.
     * <p>
     * While enabled, this will disable any manual change in the underlying EditText... This means any changes
     * by copy/ paste or the user input will be impossible. This is achieved by setting an InputFilter.
     * <p>
     * While disabled are no additional filters are set.
     *
     * @param disableInput A boolean to indicate the desire to have the filter applied or not.
     *
     * @see #setCharacterCounterMaxLength(int)
     * @see #getCharacterCounterMaxLength()
     */
    public void setDisableInputOnCharacterCounterOverflow(boolean disableInput)
    {
        disableInputOnCharacterCounterOverflow = disableInput;
        updateCharacterCounterFilter();
    }

    /**
     * Override content description of editText's value item.
     */
    public void setEditTextContentDescription(@NonNull CharSequence contentDescription)
    {
        editTextContentDescription = contentDescription;
        AccessibilityHintDelegate delegate = new AccessibilityHintDelegate(1, contentDescription);
        ViewCompat.setAccessibilityDelegate(valueView, delegate);
    }

    /**
     * Sets whether the value of this SimplePropertyFormCell is editable.
     */
    public void setEditable(boolean editable)
    {
        this.editable = editable;
        TextInputLayout til = inputLayout;
        if (!editable)
        {
            valueView.setHorizontallyScrolling(false);
            // Setting key listener to null, making it read only, and not editable.
            valueView.setKeyListener(null);

            // For readable field, we pretend like there is no border...
            int colorResId = MaterialColors.getColor(getContext(), R.attr.colorBackground,
                    getContext().getResources().getColor(R.color.sap_text_field_accent_text_color, null));
            ColorStateList noBorderBackground = ColorStateList.valueOf(colorResId);
            til.setBoxBackgroundColorStateList(noBorderBackground);
            til.setBoxStrokeWidth(0);

            // Disallow focusable when editable is disabled.
            valueView.setFocusableInTouchMode(false);
        }
        else
        {
            // Set input type to form cell editable EditText - valueView.
            valueView.setInputType(inputType);
            // setInputType also installs a key listener matching the type, which replaces the null
            // key listener of the read-only branch.
            valueView.setFocusableInTouchMode(true);
            // Set horizontal scrolling on, except for MultiLineFormCell.
            if (!(this instanceof MultiLineFormCell))
            {
                // Single-line cells scroll horizontally; MultiLineFormCell wraps instead.
                valueView.setHorizontallyScrolling(true);
            }

            til.setBoxBackgroundColor(Color.TRANSPARENT);
            til.setBoxStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen
                    .sap_mdc_text_field_standard_box_stroke_width));
            til.setBoxStrokeWidthFocused(getContext().getResources().getDimensionPixelSize(R.dimen
                    .sap_mdc_text_field_standard_box_stroke_width_focused));
        }

        // Refreshes the key style and end icon visibility, which depend on editable.
        drawableStateChanged();
    }

    /**
     * Defines how the text should be ellipsized if it is too long
     */
    public void setEllipsize(TruncateAt where)
    {
        valueView.setEllipsize(where);

    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);

        // The alpha covers the whole cell, children included.
        setAlpha(enabled ? 1.0f : 0.5f);

        TextInputLayout layout = inputLayout;
        layout.setEnabled(enabled);
        if (!enabled)
        {
            final int disabledColor = MaterialColors.getColor(getContext(), R.attr.colorAccent,
                    getContext().getResources().getColor(R.color.sap_text_field_accent_text_color, null));

            keyView.setTextColor(disabledColor);
            valueView.setTextColor(disabledColor);
            ColorStateList helperTextColors = ColorStateList.valueOf(disabledColor);
            layout.setHelperTextColor(helperTextColors);

            // For disabled field, we pretend like there is no border...
            int colorResId = MaterialColors.getColor(getContext(), R.attr.colorBackground,
                    getContext().getResources().getColor(R.color.sap_text_field_accent_text_color, null));
            ColorStateList noBorderBackground = ColorStateList.valueOf(colorResId);
            layout.setBoxBackgroundColorStateList(noBorderBackground);
            layout.setBoxStrokeWidth(0);
        }
        else // When Enable is true
        {
            layout.setBoxBackgroundColor(Color.TRANSPARENT);
            layout.setBoxStrokeWidth(getContext().getResources().getDimensionPixelSize(R.dimen
                    .sap_mdc_text_field_standard_box_stroke_width));
        }
    }

    public void setError(CharSequence errorText)
    {
        TextInputLayout layout = inputLayout;
        // The error text view is looked up after setting the error, and spacing is applied on
        // every call.
        layout.setError(errorText);

        // Once an error message is received, we also need to set the spacing for a multi-line support.
        TextView errorView = layout.findViewById(R.id.textinput_error);
        if (errorView != null)
        {
            applyTextSpacing(errorView);
        }

        final CheckableImageButton iconButton = layout.findViewById(R.id.text_input_error_icon);
        if (iconButton != null)
        {
            iconButton.setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_YES);
            iconButton.setCheckable(false);
        }

        // Refreshes the key so it switches to or from the error color; a null or empty error
        // removes that color.
        drawableStateChanged();
    }

    /**
     * Enables and disables error functionality of this component.
     *
     * @param enabled true if error is enabled
     */
    public void setErrorEnabled(boolean enabled)
    {
        TextInputLayout layout = inputLayout;
        layout.setErrorEnabled(enabled);
        drawableStateChanged();
    }

    public void setErrorTextAppearance(int errorTextAppearance)
    {
        TextInputLayout layout = inputLayout;
        // Clears an explicit error color first so the color from the text appearance takes effect.
        layout.setErrorTextColor(null);
        layout.setErrorTextAppearance(errorTextAppearance);
    }

    public void setHelperEnabled(boolean enabled)
    {
        TextInputLayout layout = inputLayout;
        layout.setHelperTextEnabled(enabled);
    }

    public void setHelperText(CharSequence helperText)
    {
        TextInputLayout layout = inputLayout;
        layout.setHelperText(helperText);

        // We also need to set the spacing whenever a helper TextView exists.
        TextView errorView = layout.findViewById(R.id.textinput_helper_text);
        if (errorView != null)
        {
            applyTextSpacing(errorView);
        }
    }

    public void setHelperTextAppearance(int helperTextAppearance)
    {
        TextInputLayout layout = inputLayout;
        // Clears an explicit helper color first so the color from the text appearance takes
        // effect.
        layout.setHelperTextColor(null);
        layout.setHelperTextTextAppearance(helperTextAppearance);
    }

    public void setHint(CharSequence hint)
    {
        valueView.setHint(hint);
    }

    public CharSequence getHint()
    {
        return valueView.getHint();
    }

    public boolean isErrorEnabled()
    {
        return inputLayout.isErrorEnabled();
    }

    public void setImeOptions(int imeOptions)
    {
        valueView.setImeOptions(imeOptions);

    }

    public void setInputType(int value)
    {
        // Values without a type class are ignored. TYPE_NUMBER_FLAG_DECIMAL alone (0x2000) masks
        // to 0 and changes nothing, including the inputType field.
        if ((value & InputType.TYPE_MASK_CLASS) == InputType.TYPE_NULL)
        {
            // If no class is specified, input type should remain unchanged.
            return;
        }

        inputType = value;
        // Setting an input type on a TextView can change its typeface, for example for password
        // variations, so the typeface is applied again next.
        valueView.setInputType(value);

        // Update Font when user sets input type.
        updateTypeface();
    }

    public void setKey(CharSequence key)
    {
        super.setLabel(key);
        StringBuilder labelDescription = new StringBuilder();
        // For a required key "Name", the description is the required string directly followed by
        // "Name", with no separator.
        if (this.required)
        {
            labelDescription.append(getContext().getString(R.string.sap_mdc_form_cell_required_content_description));
        }
        labelDescription.append(key);
        setLabelContentDescription(labelDescription);
    }

    /**
     * Sets both appearances, overriding separate focused and unfocused ones.
     */
    public void setKeyTextAppearance(int keyTextAppearance)
    {
        keyTextAppearanceFocused = keyTextAppearance;
        keyTextAppearanceUnFocused = keyTextAppearance;
        drawableStateChanged();
    }

    public void setKeyTextAppearanceFocused(int keyTextAppearanceFocused)
    {
        this.keyTextAppearanceFocused = keyTextAppearanceFocused;
        drawableStateChanged();
    }

    public void setKeyTextAppearanceUnFocused(int keyTextAppearanceUnFocused)
    {
        this.keyTextAppearanceUnFocused = keyTextAppearanceUnFocused;
        drawableStateChanged();
    }

    public void setLines(int lines)
    {
        valueView.setLines(lines);

    }

    /**
     * Set maximum lines can show in SimplePropertyFormCell
     */
    public void setMaxLines(int maxlines)
    {
        valueView.setMaxLines(maxlines);
    }

    /**
     * Minimum visible lines in SimplePropertyFormCell
     */
    public void setMinLines(int minlines)
    {
        valueView.setMinLines(minlines);
    }

    /**
     * Has no effect.
     */
    public void setOnCharacterCounterOverflowListener(@Nullable FormCellListener listener)
    {
    }

    public void setPrefixText(@NonNull CharSequence prefixText)
    {
        TextInputLayout textInputLayout = inputLayout;
        textInputLayout.setPrefixText(prefixText);

        // Once the prefix is set, we also need to refresh the layout not to force a characterCounter to override the prefix content.
        textInputLayout.getPrefixTextView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // The prefix view gets wrap-content width and full height, with its text centered.
        textInputLayout.getPrefixTextView().setGravity(Gravity.CENTER);
    }

    /**
     * Set a color state list for the prefixTextColor
     *
     * @param prefixTextColor
     *    A color-state list
     *
     * @see #getPrefixText()
     */
    public void setPrefixTextColor(@NonNull ColorStateList prefixTextColor)
    {
        inputLayout.setPrefixTextColor(prefixTextColor);
    }

    public void setRequiredField(boolean isRequired)
    {
        super.setIsRequired(isRequired);
    }

    /*
     * Set the icon of the button placed inside the SimplePropertyFormCell's border on the trailing end
     *
     * @param drawable
     */
    public void setSecondaryActionIcon(Drawable drawable)
    {
        int currentEditTextCursor = valueView.getSelectionEnd();
        // The mode is set before the drawable because changing the mode can replace the drawable.
        // The cursor is saved first since the mode change can move it.
        inputLayout.setEndIconMode(TextInputLayout.END_ICON_CUSTOM);
        inputLayout.setEndIconDrawable(drawable);
        inputLayout.setEndIconCheckable(false);

        // Restore the editing cursor
        valueView.setSelection(currentEditTextCursor);
    }

    public void setSecondaryActionIconContentDescription(CharSequence contentDescription)
    {
        inputLayout.setEndIconContentDescription(contentDescription);
    }

    public void setSecondaryActionIconTintList(ColorStateList icon)
    {
        secondaryActionIconTintList = icon;
        inputLayout.setEndIconTintList(icon);
    }

    public void setSecondaryActionOnClickListener(OnClickListener listener)
    {
        secondaryActionOnClickListener = listener;
        inputLayout.setEndIconOnClickListener(listener);
    }

    /**
     * Configure a secondary action type (Barcode, Password) on the SimplePropertyFormCell.
     * This secondary action is placed on the trailing end of the SimplePropertyFormCell.
     *
     * @see #setSecondaryActionIcon(Drawable)
     */
    public void setSecondaryActionType(SecondaryActionType type)
    {
        final TextInputLayout layout = inputLayout;

        if (type == SecondaryActionType.BARCODE)
        {
            setSecondaryActionIcon(getContext().getResources().getDrawable(R.drawable.illu_barcode, getContext()
                    .getTheme()));
            setSecondaryActionIconContentDescription(getContext().getResources().getString(R.string
                    .sap_mdc_form_cell_barcode_button));

            Resources resources = getContext().getResources();
            final int color = resources.getColor(R.color.sap_text_field_accent_text_color, getContext().getTheme());
            setSecondaryActionIconTintList(ColorStateList.valueOf(MaterialColors.getColor(getContext(), R.attr.colorAccent,
                    color)));

            ClearClickListener clearClickListener = new ClearClickListener(this, 1);
            // Goes through setSecondaryActionOnClickListener so the listener is recorded and then
            // cached below.
            setSecondaryActionOnClickListener(clearClickListener);
        }
        else if (type == SecondaryActionType.PASSWORD)
        {
            int currentEditTextCursor = valueView.getSelectionEnd();
            // Changes only the view's input type. The inputType field keeps its value so
            // resetSecondaryAction and setEditable can restore it.
            valueView.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD |
                    InputType.TYPE_CLASS_TEXT);

            // Enable end icon with Password style, auto manage "onClick" by system
            layout.setEndIconMode(TextInputLayout.END_ICON_PASSWORD_TOGGLE);

            valueView.setTransformationMethod(PasswordTransformationMethod.getInstance());

            // Custom 'password' icon
            int drawableRes = R.drawable.illu_pass_word;
            // Set after the password mode, since changing the mode can replace the end icon
            // drawable.
            layout.setEndIconDrawable(getContext().getResources().getDrawable(drawableRes, getContext().getTheme()));

            // Default tintColor of drawable (on focus)
            int dynamicIconTintDefaultColor = MaterialColors.getColor(getContext(), R.attr.colorAccent,
                    getContext().getResources().getColor(R.color.sap_text_field_accent_text_color, getContext().getTheme
                            ()));
            layout.setEndIconTintList(ColorStateList.valueOf(dynamicIconTintDefaultColor));

            // Restore cursor position, otherwise cursor is changed to end
            valueView.setSelection(currentEditTextCursor);
        }
        else if (type == SecondaryActionType.NONE)
        {
            resetSecondaryAction();
        }

        // Cache current mode for restore password action icon and listener
        if (!isPasswordEndIconMode())
        {
            // Skipped in password mode so the cache keeps the last non-password icon for
            // restoreEndIcon. A cached mode is never -2, since TextInputLayout modes start at
            // END_ICON_CUSTOM (-1).
            endIconMode = layout.getEndIconMode();
            endIconDrawable = layout.getEndIconDrawable();
            endIconContentDescription = layout.getEndIconContentDescription();
            // Listener and tint come from the last secondary action setter calls, not from the
            // layout.
            endIconOnClickListener = secondaryActionOnClickListener;
            endIconTintList = secondaryActionIconTintList;
        }
    }

    public void setShouldAttachOrientationListener(boolean shouldAttach)
    {
        // if we have orientation support we do not need to attach a listener and vice versa
        attachingOrientationListener = !orientationSupported && shouldAttach;
        // A listener is attached only when orientation is not supported and shouldAttach is true.
        // In every other case it is disabled and dropped.
        if (attachingOrientationListener)
        {
            // create the orientation listener if it is null
            if (null == orientationListener)
            {
                // Created once and reused while attached; after a detach a new one is created.
                orientationListener = new OrientationChangeListener(this, getContext(), 4);
            }
            // enable the orientation listener if it can detect the orientation
            if (orientationListener.canDetectOrientation())
            {
                // When canDetectOrientation is false the listener is kept but not enabled.
                orientationListener.enable();
            }
        }
        else
        {
            // if the orientation listener is attached, disable it
            // and dereference it.
            if (null != orientationListener)
            {
                orientationListener.disable();
            }
            orientationListener = null;
        }
    }

    public void setSingleLine(boolean singleLine)
    {
        valueView.setSingleLine(singleLine);
    }

    public void setSuffixText(@NonNull CharSequence suffixText)
    {
        inputLayout.setSuffixText(suffixText);

        // Once the suffix is set, we also need to refresh the layout not to force a characterCounter to override the suffix content.
        inputLayout.getSuffixTextView().setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        inputLayout.getSuffixTextView().setGravity(Gravity.CENTER);
    }

    /**
     * Set a color state list for the suffixTextColor
     *
     * @param suffixTextColor
     *    A color-state list
     *
     * @see #getSuffixText()
     */
    public void setSuffixTextColor(@NonNull ColorStateList suffixTextColor)
    {
        inputLayout.setSuffixTextColor(suffixTextColor);
    }

    public void setTextIsSelectable(boolean selectable)
    {
        valueView.setTextIsSelectable(selectable);
    }

    /**
     * Configure the cell [value] focus logic.
     *
     * An internal focus change listener wrapping the given listener is set on the value view.
     *
     * @param listener The custom listener that is notified about focus changes of the cell [value].
     */
    public void setValueOnFocusChangeListener(@Nullable OnFocusChangeListener listener)
    {
        // Every call replaces the previous wrapper. A null listener still installs the wrapper.
        FocusChangeListener focusChangeListener = new FocusChangeListener(this, listener);
        valueView.setOnFocusChangeListener(focusChangeListener);
    }

    public void setValueOnTouchListener(@Nullable OnTouchListener listener)
    {
        valueView.setOnTouchListener(listener);
    }

    public void setValueTextAppearance(int resId)
    {
        valueView.setTextAppearance(resId);
    }

    /**
     * Permits setting of value's typeface style to one of {@link Typeface#NORMAL}...
     */
    public void setValueTypefaceStyle(int typefaceStyle)
    {
        // Has no visible effect while the italic empty-value style applies.
        valueTypefaceStyle = typefaceStyle;
        updateTypeface();
    }
}

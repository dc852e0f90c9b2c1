/*
 * Shows a labeled form row whose value is a list of selected items, and opens a list-picker
 * activity to change that list. XML attributes and setters store the picker options in fields.
 * launchPicker copies those options, the current selection and the picker's saved data into an
 * Intent, registers a local broadcast receiver for picked items, and starts the activity for a
 * result. Taps launch nothing until setPickerActivity has installed the click listeners, and the
 * cell's Context must be an Activity or a ContextThemeWrapper around one. setValue is the only
 * method here that changes selectedItems and refreshes the shown text, and state restore also goes
 * through it.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import accessibility.TapAccessibilityDelegate;
import logging.LogFactory;
import logging.Logger2;
import app.broadcast.MultiReceiver;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.android.material.color.MaterialColors;
import com.sap.cloud.mobile.fiori.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A form cell that launches a {@link GenericListPickerFormCellActivity} to pick a list of values.
 */
public class GenericListPickerFormCell<V extends View, T extends Serializable> extends LabeledFormCellBase
    implements FormCell {

    public static final Logger2 LOGGER = LogFactory.getLogger(GenericListPickerFormCell.class);

    /**
     * These options are read only when launchPicker builds its Intent, so a change takes effect on
     * the next launch and not in a picker that is already open.
     */
    public String activityTitle;
    public boolean singleSelect;
    public boolean selectorOnStart = true;
    public boolean showSelectedItemSection = true;
    public boolean clearSingleSelection = false;
    public boolean dismissOnSingleSelection = false;
    public boolean searchEnabled;
    public boolean resetEnabled;
    public boolean showExitDialog;
    public boolean hideFooterWhenDismiss;
    public boolean showPrompt;
    /**
     * Both ids are assigned fixed layout and view resources in the constructor and are sent to the
     * picker as PICKER_LAYOUT and RECYCLER_ID.
     */
    public final Integer pickerLayoutId;
    public final Integer recyclerId;

    /**
     * Field initializers run after the superclass constructor returns, so getResources() is usable
     * here; XML attributes read in the constructor body may then overwrite these defaults.
     */
    public CharSequence allItemLabel = getResources().getString(R.string.mcsfiori_formcell_selected_all);
    public CharSequence selectedItemLabel = getResources().getString(R.string.mcsfiori_formcell_selected);
    public CharSequence anchorButtonLabel = getResources().getString(R.string.mcsfiori_formcell_selected);
    public CharSequence footerButtonLabel = getResources().getString(R.string.mcsfiori_formcell_done);
    public CharSequence resetButtonLabel = getResources().getString(R.string.mcsfiori_formcell_reset);
    public CharSequence promptText;
    /**
     * Only the class of this instance and its saveData() result are used: launchPicker starts a
     * new activity of that class rather than showing this object. While it is null, taps launch
     * nothing.
     */
    public GenericListPickerFormCellActivity<V, T> pickerActivity;
    /**
     * Resolved once from the theme, or 0 when the theme lacks the attribute; updateTypeface only
     * tests whether it is non-zero.
     */
    public final int typefaceStyle;
    public final LinearLayout valueContainer;
    public final ImageButton selectButton;
    /**
     * Raw list owned by this cell; only setValue changes it, and getValue hands out copies.
     */
    public final ArrayList selectedItems;
    public final TextView valueTextView;
    /**
     * Replaced by a new receiver on every launchPicker call.
     */
    public MultiReceiver itemsSelectedReceiver;
    public CellValueChangeListener cellValueChangeListener;
    /**
     * TouchListener feeds it only while a picker activity is set.
     */
    public final GestureDetector gestureDetector;

    public GenericListPickerFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        pickerLayoutId = R.layout.mcsfiori_listitempicker_view;
        recyclerId = R.id.recyclerview;

        this.gestureDetector = new GestureDetector(this.getContext(), new ConsumingTapListener());
        setLabelEnabled(true);

        // The layout must be inflated before the findViewById calls, because the final view fields
        // come from it and the setters called while reading attributes below use them.
        LayoutInflater.from(getContext()).inflate(R.layout.mcsfiori_picker_cell_v2, this);
        valueTextView = (TextView) findViewById(R.id.mcsfiori_form_cell_display_value);
        valueContainer = (LinearLayout) findViewById(R.id.mcsfiori_display_container);
        selectButton = (ImageButton) findViewById(R.id.mcsfiori_form_select_button);

        setClickable(true);

        selectedItems = new ArrayList();

        // get properties
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GenericListPickerFormCell, 0, 0);
        // getIndexCount counts only attributes actually set in XML, so options handled in this
        // loop keep their field defaults when they are absent.
        final int indexCount = a.getIndexCount();

        for (int i = 0; i < indexCount; ++i) {
            int attr = a.getIndex(i);

            if (attr == R.styleable.GenericListPickerFormCell_mcsFormCellKey) {
                setKey(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsFormCellDisplayValue) {
                setDisplayValue(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerTitle) {
                setActivityTitle(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsEditable) {
                setEditable(a.getBoolean(attr, true));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerShowSelectedItemSection) {
                showSelectedItemSection = a.getBoolean(attr, true);
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerClearSingleSelection) {
                setClearSingleSelection(a.getBoolean(attr, true));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerDismissOnSingleSelection) {
                setDismissOnSingleSelection(a.getBoolean(attr, false));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsDisplayValueAppearance) {
                setDisplayValueTextAppearance(a.getResourceId(attr, R.style.mcsfiori_form_cell_value));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerSelectorImage) {
                setSelectIconDrawable(a.getResourceId(attr, 0));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsFormCellHint) {
                setDisplayValueHint(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_android_enabled) {
                setEnabled(a.getBoolean(attr, true));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerSelectedItemLabel) {
                // In this branch attr equals this index, so reading by the constant gives the same
                // value as reading by attr.
                setSelectedItemLabel(a.getString(R.styleable.GenericListPickerFormCell_mcsListPickerSelectedItemLabel));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerAllItemLabel) {
                setAllItemLabel(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerAnchorButtonLabel) {
                setAnchorButtonLabel(a.getString(attr));
            } else if (attr == R.styleable.GenericListPickerFormCell_mcsListPickerFooterButtonLabel) {
                setFooterButtonLabel(a.getString(attr));
            }
        }

        // These are read outside the loop so their defaults apply even when the XML omits them;
        // for example, an absent show-exit-dialog attribute still sets showExitDialog to true.
        setSingleSelectOnly(a.getBoolean(R.styleable.GenericListPickerFormCell_mcsListPickerSingleSelectOnly, false));
        setSearchEnabled(a.getBoolean(R.styleable.GenericListPickerFormCell_mcsListPickerShowSearch, false));
        setResetEnabled(a.getBoolean(R.styleable.GenericListPickerFormCell_mcsListPickerResetEnabled, false));
        setShowExitDialog(a.getBoolean(R.styleable.GenericListPickerFormCell_mcsListPickerShowExitDialog, true));
        setHideFooterWhenDismissOnSingleSelection(
            a.getBoolean(R.styleable.GenericListPickerFormCell_mcsFormCellHideFooterWhenDismissOnSingleSelect, false));
        setIsRequired(a.getBoolean(R.styleable.GenericListPickerFormCell_mcsFormCellIsRequired, false));
        a.recycle();

        // Margins are applied once the attributes have been processed; onSizeChanged reapplies
        // them later.
        updateFormCellLayout();
        setOnTouchListener(new TouchListener(this));
        TypedValue typedValue = new TypedValue();
        // typedValue.data is kept as it is and is only compared against 0 in updateTypeface.
        if (context.getTheme().resolveAttribute(R.attr.mcsFormCellDisplayValueAppearance, typedValue, true)) {
            typefaceStyle = typedValue.data;
        } else {
            typefaceStyle = 0;
        }

        // Must run after typefaceStyle is assigned, because updateTypeface reads it.
        updateTypeface();

        valueTextView.addTextChangedListener(new FormCellTextWatcher(this, 0));

        View keyLabelView = this.getKeyLabel();
        if (keyLabelView != null) {
            // 2 is IMPORTANT_FOR_ACCESSIBILITY_NO, so the label is left out of the accessibility
            // tree; turning focus off keeps focus on the cell itself.
            keyLabelView.setImportantForAccessibility(2);
            keyLabelView.setFocusable(false);
        }
        // 4 is IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS, which hides the value row and
        // everything inside it from accessibility services, so the cell is announced as a single
        // node.
        valueContainer.setImportantForAccessibility(4);
        valueContainer.setFocusable(false);
        selectButton.setFocusable(false);
        // setClickable(true) made the label and the value row clickable, and the select button is: a touch on one
        // of them is the enabled cell's click (setPickerActivity gives the value row the picker's own listener).
        for (View child : new View[] {keyLabelView, valueContainer, selectButton}) {
            // When the cell is disabled, the tap is dropped without a click.
            if (child != null) child.setOnClickListener(v -> { if (isEnabled()) performClick(); });
        }

        ViewCompat.setAccessibilityDelegate(this, new TapAccessibilityDelegate(7, this));

        // apply background to this view
        setBackground(getContext().getResources()
            .getDrawable(R.drawable.mcsfiori_generic_list_picker_form_cell_background, getContext().getTheme()));
    }

    /**
     * Describe the key of the field, preferring the key label's content description
     *
     * @return description of field in StringBuilder
     */
    private StringBuilder getKeyContentDescription() {
        // Starts from the key text and switches to the label's content description when it has
        // one, so an explicitly set description wins over the visible text.
        CharSequence keyContent = this.getKey();

        View keyLabel = this.getKeyLabel();
        if (keyLabel != null) {
            CharSequence cqd = keyLabel.getContentDescription();
            if (cqd != null) {
                keyContent = cqd;
            }
        }

        return new StringBuilder(keyContent);
    }

    /**
     * Static access to the same key description the private method builds; each call returns a new
     * builder, so callers may append to it.
     */
    public static StringBuilder keyContentDescriptionOf(GenericListPickerFormCell formCell) {
        return formCell.getKeyContentDescription();
    }

    @Override
    public final boolean isRequired() {
        return required;
    }

    @Override
    public final void updateFormCellLayout() {
        // Margins are pixel values from dimension resources. Each branch copies the view's current
        // layout params, so width and height are kept and only the margins change; views that
        // isViewVisible rejects keep their previous params.
        int margin = (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_default_margin);

        // label
        if (isViewVisible(labelView2)) {
            LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(labelView2.getLayoutParams());

            params.topMargin = margin;
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            labelView2.setLayoutParams(params);
        }

        // value layout

        View valueFrameLayout = this.findViewById(R.id.mcsfiori_display_container);
        final boolean helperViewVisible = isViewVisible(helperView);

        if (isViewVisible(valueFrameLayout)) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(valueFrameLayout.getLayoutParams());
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            params.topMargin = (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_value_top_margin);

            // The gap below the value row reuses the value top-margin dimension when helper text
            // follows it, and uses the bottom-margin dimension when the row is last.
            if (helperViewVisible) {
                params.bottomMargin =
                    (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_value_top_margin);
            } else {
                params.bottomMargin =
                    (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_value_bottom_margin);
            }

            valueFrameLayout.setLayoutParams(params);
        }

        if (helperViewVisible) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(helperView.getLayoutParams());
            params.topMargin = (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_value_top_margin);
            params.bottomMargin =
                (int) this.getResources().getDimension(R.dimen.mcsfiori_formcell_helper_text_bottom_margin);
            params.leftMargin = horizontalMargin;
            params.rightMargin = horizontalMargin;
            helperView.setLayoutParams(params);
        }

    }

    public String getActivityTitle() {
        return this.activityTitle;
    }

    public int getCellType() {
        return 15;
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return this.cellValueChangeListener;
    }

    public CharSequence getDisplayValue() {
        return valueTextView.getText();
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    public TextView getErrorView() {
        // Error and helper text share helperView; it is returned only while error display is
        // enabled, and null otherwise.
        return errorEnabled ? helperView : null;
    }

    public CharSequence getKey() {
        // The key is stored as the superclass label, so setKey and getKey are thin aliases for
        // setLabel and getLabel.
        return super.getLabel();
    }

    public TextView getKeyLabel() {
        return labelView2;
    }

    public CharSequence getPromptText() {
        return this.promptText;
    }

    public CharSequence getResetButtonLabel() {
        return resetButtonLabel;
    }

    public TextView getValueTextFieldView() {
        return this.valueTextView;
    }

    public List<T> getValue() {
        // Returns a new list on each call, so changing it does not alter the selection; the raw
        // copy is not checked against T.
        return new ArrayList(selectedItems);
    }

    public void setActivityTitle(String title) {
        activityTitle = title;
    }

    public void setAllItemLabel(CharSequence text) {
        allItemLabel = text;
    }

    public void setAnchorButtonLabel(CharSequence text) {
        anchorButtonLabel = text;
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    /**
     * @param clearOnSelection whether or not the single selection can be cleared
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setClearSingleSelection(boolean clearOnSelection) {
        clearSingleSelection = clearOnSelection;
    }

    /**
     * @param dismissOnSelection true or false if you want the picker to dismiss as soon as single selection changes.
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setDismissOnSingleSelection(boolean dismissOnSelection) {
        dismissOnSingleSelection = dismissOnSelection;
    }

    public void setDisplayValue(CharSequence displayValue) {
        this.valueTextView.setText(displayValue);
    }

    public void setDisplayValueTextAppearance(int textAppearanceResId) {
        valueTextView.setTextAppearance(textAppearanceResId);
    }

    /**
     * If editable is false, disable formcell.
     *
     * @param editable : true if this formcell is editable, else false
     */
    public void setEditable(boolean editable) {
        // Editable and enabled are the same state here: a non-editable cell is disabled, which
        // also hides the select button.
        this.setEnabled(editable);
    }

    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        // selectButton is final but is still null if this override runs before the constructor
        // assigns it, for example from a superclass constructor. INVISIBLE rather than GONE keeps
        // the button's space, so the value text does not shift.
        if (selectButton != null) {
            selectButton.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public void setError(final CharSequence error) {
        super.setError(error);
    }

    /**
     * @param enabled whether the error is enabled
     * @see #setError(CharSequence error)
     */
    @Override
    public void setErrorEnabled(final boolean enabled) {
        // Enabling or disabling the error turns the custom status style off, while setting an
        // error or helper text appearance turns it on; in each case the flag is set before the
        // superclass call.
        setOverrideStatusStyle(false);
        super.setErrorEnabled(enabled);
    }

    /**
     * Set the errorIcon
     *
     * @param iconDrawable new error icon drawable, or null for the default icon.
     */
    public void setErrorIcon(Drawable iconDrawable) {
        Context context = getContext();
        // A null argument falls back to the default error icon from resources.
        if (iconDrawable == null) {
            iconDrawable = context.getResources().getDrawable(R.drawable.mcsfiori_status_error, context.getTheme());
        }
        // The tint comes from the theme attribute mcsStatusIconColorError, with the error color
        // resource as the fallback when the theme does not define it.
        int errorIconColor = R.color.mcsfiori_status_error;
        errorIconColor = MaterialColors.getColor(context, R.attr.mcsStatusIconColorError,
            context.getResources().getColor(errorIconColor, context.getTheme()));

        if (helperView != null) {
            if (iconDrawable != null) {
                int displayHeight =
                    getContext().getResources().getDimensionPixelSize(R.dimen.mcsfiori_icon_size_as_image);
                // setCompoundDrawables draws using the drawable's own bounds, so a square of the
                // image-icon size is set first; the intrinsic-bounds call in the else branch needs
                // no bounds.
                iconDrawable.setBounds(0, 0, displayHeight, displayHeight);
                helperView.setCompoundDrawables(iconDrawable, null, null, null);
                helperView.setCompoundDrawableTintList(ColorStateList.valueOf(errorIconColor));
                helperView.setCompoundDrawablePadding(getContext().getResources()
                        .getDimensionPixelSize(R.dimen.mcsfiori_formcell_error_icon_padding));
            } else {
                helperView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            }
        }
    }

    /**
     * @param textAppearanceResId style resource id.
     * @see #setHelperTextAppearance (int resId)
     */
    @Override
    public void setErrorTextAppearance(int textAppearanceResId) {
        setOverrideStatusStyle(true);
        super.setErrorTextAppearance(textAppearanceResId);
    }

    public void setFooterButtonLabel(CharSequence text) {
        footerButtonLabel = text;
    }

    @Override
    public void setHelperEnabled(boolean enabled) {
        super.setHelperEnabled(enabled);
    }

    /**
     * @param helperText the helper text.
     */
    @Override
    public void setHelperText(CharSequence helperText) {
        super.setHelperText(helperText);
    }

    /**
     * @param textAppearanceResId style resource id.
     * @see #setHelperTextAppearance (int resId)
     */
    @Override
    public void setHelperTextAppearance(int textAppearanceResId) {
        setOverrideStatusStyle(true);
        super.setHelperTextAppearance(textAppearanceResId);
    }

    /**
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setHideFooterWhenDismissOnSingleSelection(boolean hideFooterWhenDismiss) {
        this.hideFooterWhenDismiss = hideFooterWhenDismiss;
    }

    /**
     * @param required : true if this formcell is required, else false
     */
    @Override
    public void setIsRequired(boolean required) {
        super.setIsRequired(required);
    }

    public void setKey(CharSequence keyLabel) {
        setLabel(keyLabel);
    }

    /**
     * @param textAppearanceResId style resource id.
     */
    public void setKeyTextAppearance(int textAppearanceResId) {
        setLabelTextAppearance(textAppearanceResId);
    }

    public void setLeftToRight(boolean lR) {
        // selectorOnStart is relative to layout direction, so the requested side is mapped through
        // the default locale's direction: in a right-to-left locale lR true gives false, and in a
        // left-to-right locale lR true gives true.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            selectorOnStart = lR ? false : true;
        } else {
            selectorOnStart = lR ? true : false;
        }
    }

    /**
     * Activity launch won't occur if pickerActivity is null
     *
     * @param activity : the new picker, can be null
     */
    public void setPickerActivity(GenericListPickerFormCellActivity<V, T> activity) {
        this.pickerActivity = activity;

        // Both the cell and the value row get a launching listener, which replaces the
        // performClick forwarder the constructor set on the value row; passing null removes both,
        // so taps launch nothing.
        if (activity != null) {
            valueContainer.setOnClickListener(new GenericListPickerClickListener(this));
            this.setOnClickListener(new GenericListPickerClickListener(this));
        } else {
            valueContainer.setOnClickListener(null);
            this.setOnClickListener(null);
        }
    }

    /**
     * Specify prompt text
     *
     * @see #setShowPrompt(boolean)
     * @param promptText text to be shown
     */
    public void setPromptText(CharSequence promptText) {
        this.promptText = promptText;
    }

    /**
     * @param text reset button label
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setResetButtonLabel(CharSequence text) {
        resetButtonLabel = text;
    }

    /**
     * @param resetEnabled true or false
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setResetEnabled(boolean resetEnabled) {
        this.resetEnabled = resetEnabled;
    }

    /**
     * @param searchEnabled false or true
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setSearchEnabled(boolean searchEnabled) {
        this.searchEnabled = searchEnabled;
    }

    public void setSelectButtonColorTint(ColorStateList colorStateList) {
        selectButton.setImageTintList(colorStateList);
    }

    public void setSelectedItemLabel(CharSequence text) {
        selectedItemLabel = text;
    }

    /**
     * @param showExit whether the exit dialog should be shown
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setShowExitDialog(boolean showExit) {
        this.showExitDialog = showExit;
    }

    /**
     * @param showPrompt Whether to show the prompt
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setShowPrompt(boolean showPrompt) {
        this.showPrompt = showPrompt;
    }

    /**
     * @param singleSelect FormCell Configuration option to support single selection only
     * @see <code>GenericListPickerFormCellActivity</code>
     */
    public void setSingleSelectOnly(boolean singleSelect) {
        this.singleSelect = singleSelect;
    }

    /**
     * Sets the drop down/selection icon
     *
     * @param drawable value
     */
    public void setSelectIconDrawable(int drawable) {
        selectButton.setImageResource(drawable);
    }

    /**
     * Sets the drop down/selection icon
     *
     * @param drawable value
     */
    public void setSelectIconDrawable(Drawable drawable) {
        selectButton.setImageDrawable(drawable);
    }

    /**
     * Untyped entry point for the value; it casts without checking and delegates to the list
     * overload.
     */
    public void setValue(Object value) {
        this.setValue((List<T>) value);
    }

    /**
     * @param hint Hint when display value is empty
     */
    public void setDisplayValueHint(CharSequence hint) {
        valueTextView.setHint(hint);
    }

    public void setDisplayValueHint(int hint) {
        valueTextView.setHint(hint);
    }

    /**
     * @param selectedValues value
     */
    public void setValue(List<T> selectedValues) {
        // Clearing first means a null list leaves the cell with no selection and an empty display
        // value, and the listener is not notified.
        selectedItems.clear();

        if (selectedValues != null) {
            selectedItems.addAll(selectedValues);
            // With a listener set, the listener is told of the new list first and then supplies
            // the display text through formatValue.
            if (cellValueChangeListener != null) {
                cellValueChangeListener.onValueChanged(selectedValues);
                setDisplayValue(cellValueChangeListener.formatValue(selectedValues));
            } else {
                // Without a listener, items are joined by their toString with commas and the
                // trailing comma is dropped: ["A", "B"] builds "A,B," and displays "A,B".
                StringBuilder resultBuilder = new StringBuilder();
                for (T value : selectedValues) {
                    resultBuilder.append((T) value);
                    resultBuilder.append(",");
                }
                // An empty list leaves the builder empty; the later of the two calls wins, so the
                // display value ends null and the hint shows instead.
                if (resultBuilder.length() > 0) {
                    setDisplayValue(resultBuilder.subSequence(0, resultBuilder.length() - 1));
                } else {
                    setDisplayValue(getResources().getString(R.string.mcsfiori_formcell_select_all));
                    setDisplayValue(null);
                }
            }
        } else {
            setDisplayValue(null);
        }
    }

    public final void updateTypeface() {
        // use the theme's fontFamily if one is set, else the default font
        TypedValue typedValue = new TypedValue();
        Typeface tf;
        // Uses the theme's fontFamily resource when the theme defines one, and otherwise the
        // bundled font.
        if (getContext().getTheme().resolveAttribute(android.R.attr.fontFamily, typedValue, true)) {
            tf = ResourcesCompat.getFont(getContext(), typedValue.resourceId);
        } else {
            tf = ResourcesCompat.getFont(this.getContext(), R.font.mcsfiori_48);
        }

        int style = typefaceStyle;
        CharSequence text = valueTextView.getText();

        // Italic only when the theme supplied a non-zero style and there is no text, so an empty
        // field showing its hint is italic and any value is normal; with typefaceStyle 0 the text
        // is always normal.
        if (style != 0 && TextUtils.isEmpty(text)) {
            style = Typeface.ITALIC;
        } else {
            style = Typeface.NORMAL;
        }
        // apply the font with the chosen style
        valueTextView.setTypeface(tf, style);
    }

    /**
     * Launch the picker
     */
    public final void launchPicker() {
        final Context context = this.getContext();
        // The picker class comes from pickerActivity, so this must not run while pickerActivity is
        // null; the click listeners are installed only while it is set.
        final Intent itemsIntent = new Intent(context, pickerActivity.getClass());
        // The current selection is sent as a copy, so the picker cannot change this cell's list
        // through the extra.
        itemsIntent.putExtra("IDS_FOR_SELECTED_ITEM", (ArrayList) this.getValue());
        itemsIntent.putExtra("isSingleSelect", singleSelect);
        itemsIntent.putExtra("isSelectorOnStart", selectorOnStart);
        itemsIntent.putExtra("SHOW_SELECTED_ITEM_SECTION", showSelectedItemSection);
        itemsIntent.putExtra("LABEL_FOR_ALL_ITEM", allItemLabel);
        itemsIntent.putExtra("LABEL_FOR_SELECTED_ITEM", selectedItemLabel);
        itemsIntent.putExtra("ANCHOR_BUTTON_LABEL", anchorButtonLabel);
        itemsIntent.putExtra("FOOTER_BUTTON_LABEL", footerButtonLabel);
        itemsIntent.putExtra("USER_DATA", pickerActivity.saveData());
        itemsIntent.putExtra("CLEAR_SINGLE_SELECTION", clearSingleSelection);
        itemsIntent.putExtra("DISMISS_ON_SINGLE_SELECTION", dismissOnSingleSelection);
        itemsIntent.putExtra("SEARCH_ENABLED", searchEnabled);
        itemsIntent.putExtra("RESET_ENABLED", resetEnabled);
        itemsIntent.putExtra("RESET_BUTTON_LABEL", resetButtonLabel);
        itemsIntent.putExtra("SHOW_EXIT_DIALOG", showExitDialog);
        itemsIntent.putExtra("HIDE_FOOTER_WHEN_DISMISS_ON_SINGLE_SELECTION", hideFooterWhenDismiss);
        itemsIntent.putExtra("SHOW_PROMPT", showPrompt);
        itemsIntent.putExtra("PROMPT_TEXT", promptText);

        // title support
        if (this.activityTitle != null) {
            // The title's extra key is the decimal string of the string resource id, not the text
            // of that string.
            itemsIntent.putExtra(Integer.toString(R.string.mcsfiori_title), this.activityTitle);
        }

        // layout and recycler id for the picker list
        if (pickerLayoutId != null && recyclerId != null) {
            // Both ids are set in the constructor, so this pair is sent on every launch.
            itemsIntent.putExtra("PICKER_LAYOUT", pickerLayoutId);
            itemsIntent.putExtra("RECYCLER_ID", recyclerId);
        }

        // The receiver is registered on the local selected-items action before the activity
        // starts, so it is already listening while the picker runs.
        itemsSelectedReceiver = new MultiReceiver(2, this);
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(itemsSelectedReceiver,
            new IntentFilter("fiori.list_picker_filter.items_selected"));

        // Only one level of ContextThemeWrapper is unwrapped, and its base context is cast to
        // Activity.
        Activity actContext = (getContext() instanceof Activity) ? (Activity) getContext()
            :
            (((getContext() instanceof ContextThemeWrapper) ? (Activity) ((ContextThemeWrapper) getContext()).getBaseContext() :
                null));

        if (actContext != null) {
            // Request code 10 identifies this launch in the host activity's onActivityResult.
            actContext.startActivityForResult(itemsIntent, 10);

        } else {
            throw new IllegalStateException(
                "The provided Context cannot be cast to Activity.  No Activity will be started.");
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning true on ACTION_DOWN and ACTION_UP keeps those events from the children and
        // sends them to this cell's own touch handling, TouchListener first; other actions follow
        // the superclass decision.
        int state = ev.getAction();
        if (state == MotionEvent.ACTION_UP || state == MotionEvent.ACTION_DOWN ||
            super.onInterceptTouchEvent(ev)) {
            return true;
        }
        return false;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // instanceof is false for null, so a null state goes to the superclass branch.
        if (state instanceof Bundle) { // implicit null check
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("super");
            if (superState != null) {
                super.onRestoreInstanceState(superState);
            }
            // Restoring through setValue re-runs listener notification and display formatting for
            // the saved list.
            setValue((List<T>) bundle.getSerializable("selections"));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The superclass state and the selection are stored under "super" and "selections", the
        // keys onRestoreInstanceState reads.
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putParcelableArrayList("selections", selectedItems);
        return bundle;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Margins are recomputed on every size change, before the superclass handles it.
        updateFormCellLayout();
        super.onSizeChanged(w, h, oldw, oldh);
    }

    private static class ConsumingTapListener extends GestureDetector.SimpleOnGestureListener {
        // consume all touch (tap) events to ensure that we don't also try
        // to handle them at the Activity level
        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return true;
        }

        /**
         * Returning false means the detector does not report a plain single tap's release as
         * handled, so that release falls through to normal click handling.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) { return false; }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            return true;
        }
    }

    /**
     * Trigger a launch for the picker
     */
    private static class GenericListPickerClickListener implements View.OnClickListener {
        private final GenericListPickerFormCell formCell;

        GenericListPickerClickListener(final GenericListPickerFormCell formCell) {
            this.formCell = formCell;
        }

        @Override
        public void onClick(final View v) {
            // Launches on every click; this listener is installed only while pickerActivity is
            // non-null.
            formCell.launchPicker();
        }
    }

    /*
     * handle touch events before they get to the normal handling
     */
    private static class TouchListener implements View.OnTouchListener {
        private final GenericListPickerFormCell formCell;

        TouchListener(final GenericListPickerFormCell formCell) {
            this.formCell = formCell;
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(final View v, final MotionEvent event) {
            // Without a picker activity the detector is skipped, and every event goes to normal
            // handling.
            if (formCell.pickerActivity != null) {
                // consume tap events if ConsumingTapListener detects one
                if (formCell.gestureDetector.onTouchEvent(event)) {
                    // When the detector reports an event as handled, as it does for the taps of a
                    // double tap, returning true keeps that event from the cell's onTouchEvent, so
                    // it produces no click and no second launch.
                    return true;
                }
            }
            return false;
        }
    }
}

/*
 * A form cell that shows string options as toggleable Chips or as rows of CheckBoxes, and keeps
 * the checked option positions in selectedIndices. The configuring setters (setUseChip,
 * setSingleLine, setOutlined) pick which container is visible, point chipGroup at it, reapply
 * margins through updateFormCellLayout, and rebuild the option views through setValueOptions.
 * setValue stores indices and pushes them to the views via updateCheckedState. User toggles come
 * back through onCheckedChanged, which maps the button to its child position, updates the set and
 * notifies cellValueChangeListener. Saved instance state carries the selected index list.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.styles.StyleableIds;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * FilterFormCell shows a list of options either as Chips or as CheckBoxes, and any number of them
 * can be selected. The options can be set from a string array resource in xml or with
 * {@link #setValueOptions(String[])}. The value of the cell is the list of the selected indices.
 */
public class FilterFormCell extends LabeledFormCellBase implements ValueFormCell, CompoundButton.OnCheckedChangeListener {
    public static final Logger LOG = LoggerFactory.getLogger(FilterFormCell.class);

    /**
     * setValueOptions gives rebuilt option views this enabled state, combined with isEnabled().
     */
    public boolean editable = true;

    /**
     * Read only in chip mode: true uses the horizontally scrolling single_chip_group, false uses
     * the wrapping chip_group.
     */
    public boolean singleLine = true;

    /**
     * Read only when setValueOptions inflates chips, to choose the outlined or the filled chip
     * layout.
     */
    public boolean outlined = false;

    /**
     * The chip container currently in use, assigned by setSingleLine or setUseChip when chips are
     * on. It keeps its last value while in checkbox mode.
     */
    public ChipGroup chipGroup;

    /**
     * Decides which container every index-based method reads, so it must match the views currently
     * built.
     */
    public boolean useChip = true;

    /**
     * One params object passed to every chip added in setValueOptions.
     */
    public final LinearLayout.LayoutParams chipLayoutParams =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
            );

    /**
     * Receives a fresh copy of the selected indices after each toggle. It is held aside as null
     * while setValueOptions rebuilds the views.
     */
    public CellValueChangeListener cellValueChangeListener;

    public CharSequence key;

    /**
     * A set, so there are no duplicates and no order. Example: with options {A,B,C},
     * setValue([2,5]) stores {2,5}; only chip 2 gets checked, because position 5 has no child, but
     * 5 stays in the value.
     */
    public final Set<Integer> selectedIndices;

    /**
     * A private copy; setValueOptions rebuilds the views from this array.
     */
    public String[] valueOptions;

    /**
     * Holds one inflated row per option in checkbox mode, and a row's child position is its option
     * index.
     */
    public final LinearLayout checkBoxContainer;

    public Object getValue() {
        return getSelectedIndices();
    }

    public void setValue(Object value) {
        // The cast checks only that the value is a List; its elements are treated as Integer when
        // they are used.
        setValue((List<Integer>) value);
    }

    public List<Integer> getSelectedIndices() {
        // A copy, so callers can't change the set, and its order follows hash iteration, not the
        // order in which items were selected.
        return new ArrayList<>(selectedIndices);
    }

    /**
     * This method can be used to set the values for the FilterFormCell. The indices numbers
     * correspond to the position of the valueOptions in the entries of xml tag or
     * {@link #setValueOptions(String[] valueOptions)}
     *
     * @param checkedItems - The indices in a list to set items checked.
     */
    public void setValue(List<Integer> checkedItems) {
        // Clearing first makes the call replace the selection rather than merge into it; a null
        // list leaves nothing selected.
        selectedIndices.clear();
        if (checkedItems != null) {
            selectedIndices.addAll(checkedItems);
        }

        // Checking views calls back into onCheckedChanged, which edits selectedIndices and
        // notifies the listener, so a copy is passed rather than the live set.
        updateCheckedState(getSelectedIndices());
    }

    /**
     * Constructs a new FilterFormCell object.
     *
     * @param context the context to use
     * @param attrs   the attributes to apply to it
     */
    public FilterFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Inflates the layout into this view before any findViewById below.
        View.inflate(getContext(), R.layout.sap_filter_form_cell, this);

        // Must exist before the setters below run, since they may read or change the selection.
        selectedIndices = Collections.synchronizedSet(new HashSet<>());

        checkBoxContainer = findViewById(R.id.checkboxcontainer);
        // key is still null here; the real text is applied from the attributes further down.
        setKey(key);
        // The cell itself takes no clicks; each option view handles its own.
        setClickable(false);

        // The numeric indices below index the FilterFormCell styleable array, and each value goes
        // straight to the setter beside it.
        TypedArray t = context.obtainStyledAttributes(attrs, R.styleable.FilterFormCell, 0, 0);

        // singleLine is set first so that setUseChip picks the right chip group, and outlined is
        // assigned directly so the chips setUseChip builds already use it.
        setSingleLine(t.getBoolean(13, true));
        outlined = t.getBoolean(12, false);
        setUseChip(t.getBoolean(14, true));

        setKeyEnabled(t.getBoolean(11, true));
        setKey(t.getString(10));

        setErrorEnabled(t.getBoolean(3, false));
        setError(t.getString(2));

        setHelperEnabled(t.getBoolean(5, false));
        setHelperText(t.getString(6));

        // A present attribute that resolves to resource id 0, for example a literal rather than a
        // reference, fails with IllegalArgumentException.
        if (t.hasValue(1)) {
            int vId = t.getResourceId(1, 0);
            if (vId != 0) {
                // Runs after setUseChip, so the options are built in the chosen mode.
                setValueOptions(t.getResources().getStringArray(vId));
            } else {
                throw new IllegalArgumentException("FilterFormCell: error - value options list is not specified");
            }
        }

        if (t.hasValue(15)) {
            int appIn[] = getResources().getIntArray(t.getResourceId(15, 0));

            List<Integer> initialSelected = new ArrayList<>();
            for (int index : appIn) {
                initialSelected.add(index);
            }
            // Applied after the options exist so the matching views get checked; no listener is
            // set yet, so nobody is notified.
            setValue(initialSelected);
        }

        setEditable(t.getBoolean(8, true));
        // Runs after setEditable, so this attribute decides the current enabled state of the cell
        // and its options, while the editable field is kept for later option rebuilds.
        setEnabled(t.getBoolean(0, true));
        setIsRequired(t.getBoolean(9, false));


        // The TypedArray is recycled once every attribute has been read.
        t.recycle();
        updateFormCellLayout();
    }

    @Override
    public final boolean isRequired() {
        return required;
    }

    @Override
    public final void updateFormCellLayout() {
        LOG.debug("Change in view configuration detected: adjusting margins again");

        // Every branch below applies this horizontal margin to both sides.
        int x_margin = horizontalMargin;

        if (useChip) {
            // If useChip is true, chip_group or scrollview_chip_group should be visible
            int chips_margin_top = (int) getResources().getDimension(R.dimen.filter_form_cell_chips_margin_top);

            // When the key is shown it takes the chips' top spacing, and the chips' own top margin
            // drops to 0. Each new LinearLayout.LayoutParams copies only width and height from the
            // old params, so any margin not set here becomes 0.
            if (isViewVisible(labelView)) {
                int key_margin_bottom = (int) getResources().getDimension(R.dimen.filter_form_cell_key_margin_bottom);
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(labelView.getLayoutParams());
                newLayoutParams.setMargins(x_margin, chips_margin_top, x_margin, key_margin_bottom);
                labelView.setLayoutParams(newLayoutParams);

                // The key already provides the spacing above the chips
                chips_margin_top = 0;
            }

            // Margins go on the scroll view that wraps the single-line group, or on the wrapping
            // group itself, matching whichever one setSingleLine made visible.
            if (singleLine) {
                HorizontalScrollView currentScrollView = findViewById(R.id.scrollview_chip_group);

                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(currentScrollView.getLayoutParams());
                newLayoutParams.leftMargin = newLayoutParams.rightMargin = x_margin;

                // The top margin is the same in both branches; only the bottom margin depends on
                // whether the helper text is shown below.
                if (isViewVisible(helperView)) {
                    newLayoutParams.topMargin = chips_margin_top;
                    newLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.filter_form_cell_chips_margin_bottom_helper);
                } else {
                    newLayoutParams.topMargin = chips_margin_top;
                    newLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.filter_form_cell_chips_margin_bottom);
                }
                currentScrollView.setLayoutParams(newLayoutParams);
            } else {
                ChipGroup currentChipGroup = findViewById(R.id.chip_group);

                LinearLayout.LayoutParams chipGroupLayoutParams = new LinearLayout.LayoutParams(
                        currentChipGroup.getLayoutParams());
                chipGroupLayoutParams.leftMargin = chipGroupLayoutParams.rightMargin = x_margin;

                if (isViewVisible(helperView)) {
                    chipGroupLayoutParams.topMargin = chips_margin_top;
                    chipGroupLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.filter_form_cell_chips_margin_bottom_helper);
                } else {
                    chipGroupLayoutParams.topMargin = chips_margin_top;
                    chipGroupLayoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.filter_form_cell_chips_margin_bottom);
                }
                currentChipGroup.setLayoutParams(chipGroupLayoutParams);
            }

            // The helper sits directly under the chips with no top margin.
            if (isViewVisible(helperView)) {
                int helper_margin_bottom = (int) getResources().getDimension(R.dimen.filter_form_cell_helper_margin_bottom);
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(helperView.getLayoutParams());
                newLayoutParams.rightMargin = x_margin;
                newLayoutParams.leftMargin = x_margin;
                newLayoutParams.topMargin = 0;
                newLayoutParams.bottomMargin = helper_margin_bottom;
                helperView.setLayoutParams(newLayoutParams);
            }

        } else {
            if (isViewVisible(labelView)) {
                int multi_key_margin_top = (int) getResources().getDimension(R.dimen.filter_form_cell_checkbox_key_margin_top);
                int multi_key_margin_bottom = (int) getResources().getDimension(R.dimen.filter_form_cell_checkbox_key_margin_bottom);
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(labelView.getLayoutParams());
                newLayoutParams.leftMargin = x_margin;
                newLayoutParams.rightMargin = x_margin;
                newLayoutParams.setMargins(x_margin, multi_key_margin_top, x_margin, multi_key_margin_bottom);
                labelView.setLayoutParams(newLayoutParams);
            }

            // Only the side margins are set, so this container's top and bottom margins become 0.
            if (isViewVisible(checkBoxContainer)) {
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(checkBoxContainer.getLayoutParams());
                newLayoutParams.leftMargin = newLayoutParams.rightMargin = x_margin;
                checkBoxContainer.setLayoutParams(newLayoutParams);
            }

            if (isViewVisible(helperView)) {
                int multi_helper_margin_top = (int) getResources().getDimension(R.dimen.filter_form_cell_checkbox_helper_margin_top);
                int multi_helper_margin_bottom = (int) getResources().getDimension(R.dimen.filter_form_cell_helper_margin_bottom);
                LinearLayout.LayoutParams newLayoutParams = new LinearLayout.LayoutParams(helperView.getLayoutParams());
                newLayoutParams.topMargin = multi_helper_margin_top;
                newLayoutParams.bottomMargin = multi_helper_margin_bottom;
                newLayoutParams.leftMargin = x_margin;
                newLayoutParams.rightMargin = x_margin;
                helperView.setLayoutParams(newLayoutParams);
            }
        }
    }

    public int getCellType() {
        return 2;
    }

    /**
     * Get the FormCellBase.ValueChangeListener currently handling FormCellBase value changes.
     * @return The listener set via {@link #setCellValueChangeListener(CellValueChangeListener)}, or null if
     * no such listener has been set.
     */
    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    public TextView getErrorView() {
        // helperView doubles as the error view, so null is returned whenever errors are off.
        return errorEnabled ? helperView : null;
    }

    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    /**
     * Get the text to be displayed as the key for the form cell.
     * @return The text to be displayed.
     */
    public CharSequence getKey() {
        return key;
    }

    public TextView getKeyLabel() {
        return labelView;
    }

    /**
     * Get the value options.
     * @return a copy of the value option strings, or null
     */
    @SuppressWarnings("WeakerAccess")
    public String[] getValueOptions() {
        return (valueOptions != null) ? valueOptions.clone() : null;
    }

    public final void setChildrenEnabled(boolean enabled) {
        // Enables or disables the option views of the active mode; in checkbox mode that is each
        // row view, not the inner CheckBox. If chips are on but no group is set yet, it falls back
        // to the checkbox container.
        if (useChip && chipGroup != null) {
            for (int i = 0, count = chipGroup.getChildCount(); i < count; ++i) {
                ((Chip) chipGroup.getChildAt(i)).setEnabled(enabled);
            }
        } else if (checkBoxContainer != null) {
            for (int i = 0, count = checkBoxContainer.getChildCount(); i < count; ++i) {
                checkBoxContainer.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    /**
     * Unchecks everything and then checks each listed position; a position with no child view,
     * including a negative one, is skipped. Each change fires onCheckedChanged, so selectedIndices
     * and the row backgrounds follow along.
     */
    public final void updateCheckedState(List<Integer> checkedItems) {
        if (useChip) {
            // Clear all checked chips
            chipGroup.clearCheck();

            if (checkedItems != null) {
                for (int id : checkedItems) {
                    Chip currentChip = (Chip) chipGroup.getChildAt(id);
                    if (currentChip != null) {
                        currentChip.setChecked(true);
                    }
                }
            }
        } else {
            CheckBox compoundButton;
            View parentView;

            // Update all checkbox
            for (int i = 0, count = checkBoxContainer.getChildCount(); i < count; ++i) {
                parentView = checkBoxContainer.getChildAt(i);
                compoundButton = parentView.findViewById(R.id.checkbox_textview_checkbox);
                compoundButton.setChecked(false);
            }

            if (checkedItems != null) {
                List<Integer> copyChecekdItems = new ArrayList<>(checkedItems);

                for (int selectedId : copyChecekdItems) {
                    parentView = checkBoxContainer.getChildAt(selectedId);
                    if (parentView != null) {
                        compoundButton = parentView.findViewById(R.id.checkbox_textview_checkbox);
                        if (compoundButton != null) {
                            compoundButton.setChecked(true);
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Find the index of the checkbox in the container
        if (useChip) {
            // A linear search for the toggled button's position; the child position is the option
            // index. Set.remove takes the boxed Integer, so remove(i) drops the value i, not the
            // element at i.
            for (int i = 0, count = chipGroup.getChildCount(); i < count; ++i) {
                if (((Chip) chipGroup.getChildAt(i)).equals(buttonView)) {
                    if (isChecked) {
                        selectedIndices.add(i);
                    } else {
                        selectedIndices.remove(i);
                    }
                    break;
                }
            }
        } else {
            for (int i = 0, count = checkBoxContainer.getChildCount(); i < count; ++i) {
                CheckBox checkBox = checkBoxContainer.getChildAt(i).findViewById(R.id.checkbox_textview_checkbox);
                if (checkBox == buttonView) {
                    // A checked row switches to the blue selector background and an unchecked row
                    // back to the gray one.
                    checkBoxContainer.getChildAt(i).setBackgroundResource(isChecked ?
                            R.drawable.selectortextviewblue :
                            R.drawable.selectortextviewgray);
                    if (isChecked) {
                        selectedIndices.add(i);
                    } else {
                        selectedIndices.remove(i);
                    }

                    break;
                }
            }
        }

        // Fires after every toggle, including those caused by setValue or state restore, unless
        // the listener is held aside by setValueOptions.
        if (cellValueChangeListener != null) {
            cellValueChangeListener.onValueChanged(getSelectedIndices());
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // The cast fails with ClassCastException for state that onSaveInstanceState did not
        // produce.
        FormCellSavedState savedState = (FormCellSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        //noinspection unchecked
        setValue((List<Integer>) savedState.items);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        @SuppressWarnings("unchecked")
        FormCellSavedState savedState = new FormCellSavedState(super.onSaveInstanceState());
        // Only the selected indices are saved; options and mode come from the layout attributes
        // again on recreation.
        savedState.items = getSelectedIndices();
        return savedState;
    }

    public void setCellValueChangeListener(CellValueChangeListener listener) {
        this.cellValueChangeListener = listener;
    }

    /**
     * Set whether the form cell can be edited.
     * @param enable sets whether the form cell can be modified.
     */
    public void setEditable(boolean enable) {
        // Also calls setEnabled, so setEditable(true) re-enables a disabled cell.
        editable = enable;
        setEnabled(enable);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The child option views take the same state as the cell.
        setChildrenEnabled(enabled);
    }

    @Override
    public void setError(CharSequence error) {
        super.setError(error);
    }

    @Override
    public void setErrorEnabled(boolean errorEnabled) {
        // The helper view's margins drive the layout, so the layout is only recomputed when
        // toggling actually changed its visibility. setHelperEnabled and setKeyEnabled follow the
        // same pattern.
        int oldVisibility = visibilityOf(helperView);
        super.setErrorEnabled(errorEnabled);
        if (oldVisibility != visibilityOf(helperView))
            updateFormCellLayout();
    }

    @Override
    public void setErrorTextAppearance(int appearance) {
        super.setErrorTextAppearance(appearance);
    }

    @Override
    public void setHelperEnabled(boolean helperEnabled) {
        int oldVisibility = visibilityOf(helperView);
        super.setHelperEnabled(helperEnabled);
        if (oldVisibility != visibilityOf(helperView))
            updateFormCellLayout();
    }

    @Override
    public void setHelperText(CharSequence helperText) {
        super.setHelperText(helperText);
    }

    @Override
    public void setHelperTextAppearance(int appearance) {
        super.setHelperTextAppearance(appearance);
    }

    @Override
    public void setIsRequired(boolean value) {
        super.setIsRequired(value);
    }

    /**
     * Sets the text to be displayed as the key for the form cell
     *
     * @param key The text to be displayed.
     */
    @SuppressWarnings("unused")
    public void setKey(CharSequence key) {
        this.key = key;
        setLabel(key);
    }

    /**
     * Sets whether the key is visible or not.
     * By default it is visible.
     *
     * @param value To set or not set visibility
     */

    public void setKeyEnabled(boolean value) {
        int oldVisibility = visibilityOf(labelView);
        super.setLabelEnabled(value);
        if (oldVisibility != visibilityOf(labelView))
            updateFormCellLayout();
    }

    public void setKeyTextAppearance(int resId) {
        setLabelTextAppearance(resId);
    }

    /**
     * Display outlined chips instead of filled ones.
     * Only has an effect when chips are used.
     */
    public void setOutlined(boolean outlined) {
        // The flag is stored either way and takes effect the next time chips are built; in chip
        // mode the chips are rebuilt now, and the kept selectedIndices are reapplied.
        this.outlined = outlined;
        if (!useChip) {
            return;
        }

        updateFormCellLayout();
        setValueOptions(valueOptions);
    }

    /**
     * Single line to show all options.
     * Default value is true.
     *
     * @param singleLine true will set there is only a single row to show options.
     *                   There will be a scroll view to show all options in single line.
     */
    public void setSingleLine(boolean singleLine) {
        // In checkbox mode only the flag is stored; setUseChip(true) applies it later.
        this.singleLine = singleLine;

        if (!useChip) {
            return;
        }

        HorizontalScrollView currentScrollView = findViewById(R.id.scrollview_chip_group);
        ChipGroup currentSingleChipGroup = findViewById(R.id.single_chip_group);
        ChipGroup currentMultiChipGroup = findViewById(R.id.chip_group);

        if (singleLine) {
            currentScrollView.setVisibility(VISIBLE);
            currentMultiChipGroup.setVisibility(GONE);
            chipGroup = currentSingleChipGroup;
        } else {
            currentScrollView.setVisibility(GONE);
            currentMultiChipGroup.setVisibility(VISIBLE);
            chipGroup = currentMultiChipGroup;
        }

        updateFormCellLayout();
        // The chips are rebuilt in the newly chosen group, since the other group's children would
        // not be visible.
        setValueOptions(valueOptions);
    }

    /**
     * Display Chips or CheckBoxes to show options.
     * Default value is true to use Chips.
     *
     * @param useChip true to display Chips.
     *                false to display CheckBox
     */
    public void setUseChip(boolean useChip) {
        // The views are always rebuilt, even if the mode did not change, and the stored selection
        // is reapplied to the new views.
        this.useChip = useChip;

        HorizontalScrollView currentScrollView = findViewById(R.id.scrollview_chip_group);
        ChipGroup currentSingleChipGroup = findViewById(R.id.single_chip_group);
        ChipGroup currentMultiChipGroup = findViewById(R.id.chip_group);

        if (useChip) {
            if (singleLine) {
                currentScrollView.setVisibility(VISIBLE);
                currentMultiChipGroup.setVisibility(GONE);
                checkBoxContainer.setVisibility(GONE);
                chipGroup = currentSingleChipGroup;
            } else {
                currentScrollView.setVisibility(GONE);
                currentMultiChipGroup.setVisibility(VISIBLE);
                checkBoxContainer.setVisibility(GONE);
                chipGroup = currentMultiChipGroup;
            }
        } else {
            checkBoxContainer.setVisibility(VISIBLE);
            currentScrollView.setVisibility(GONE);
            currentMultiChipGroup.setVisibility(GONE);
        }

        updateFormCellLayout();
        setValueOptions(valueOptions);
    }

    /**
     * set the items to be displayed in the FilterFormCell
     *
     * @param options string array containing values to be displayed
     */
    public void setValueOptions(String[] options) {
        // Passing null empties both containers and keeps the current selection and listener
        // untouched.
        valueOptions = (options != null) ? options.clone() : null;

        if (useChip) {
            // Old option views are detached from this cell before removal so they no longer call
            // onCheckedChanged.
            for (int i = 0, count = chipGroup.getChildCount(); i < count; ++i) {
                ((Chip) chipGroup.getChildAt(i)).setOnCheckedChangeListener(null);
            }
        } else {
            for (int i = 0, count = checkBoxContainer.getChildCount(); i < count; ++i) {
                // Each child is the inflated row; the CheckBox sits inside it
                ((CheckBox) checkBoxContainer.getChildAt(i).findViewById(R.id.checkbox_textview_checkbox))
                        .setOnCheckedChangeListener(null);
            }
        }

        // Both containers are emptied so that switching mode leaves no stale views behind in the
        // one now hidden.
        if (chipGroup != null) {
            chipGroup.removeAllViews();
        }
        checkBoxContainer.removeAllViews();

        if (valueOptions != null) {

            CellValueChangeListener tempCellValueChangeListener = getCellValueChangeListener();

            // Safeguard to prevent firing a value changed event when items are selected.
            // In effect, selecting items shall remain local and shall not trigger further action.
            setCellValueChangeListener(null);

            if (useChip) {
                int index = 0;

                for (String name : options) {
                    Chip choiceChip;
                    if (outlined) {
                        choiceChip = (Chip) LayoutInflater.from(getContext()).inflate(
                                R.layout.sap_single_chip_layout_outlined,
                                chipGroup,
                                false);
                    } else {
                        choiceChip = (Chip) LayoutInflater.from(getContext()).inflate(
                                R.layout.sap_single_chip_layout,
                                chipGroup,
                                false);
                    }
                    choiceChip.setText(name);
                    // Each chip gets a distinct view id, since ChipGroup tracks checked chips by
                    // id.
                    choiceChip.setId(View.generateViewId());
                    choiceChip.setOnCheckedChangeListener(this);
                    // index++ makes the chip position equal the option index, which
                    // onCheckedChanged and updateCheckedState rely on.
                    chipGroup.addView(choiceChip, index++, chipLayoutParams);
                }
            } else {
                LayoutInflater inflater = LayoutInflater.from(getContext());
                // One listener instance is shared by every row.
                CheckToggleClickListener toggleClickListener = new CheckToggleClickListener();
                for (String name : options) {
                    // With no parent given, attributes on the row's root element are ignored and
                    // the container supplies default params when the row is added.
                    View root = inflater.inflate(R.layout.sap_checkbox_textview_layout, null);

                    TextView checkboxText = root.findViewById(R.id.checkbox_textview_text);
                    checkboxText.setText(name);
                    root.setOnClickListener(toggleClickListener);

                    CheckBox checkbox = root.findViewById(R.id.checkbox_textview_checkbox);
                    checkbox.setOnCheckedChangeListener(this);

                    checkBoxContainer.addView(root);
                }
            }

            // sync check status
            updateCheckedState(getSelectedIndices());

            // sync enable status
            setChildrenEnabled(editable && isEnabled());

            setCellValueChangeListener(tempCellValueChangeListener);
        }
    }
}

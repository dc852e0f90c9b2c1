/*
 * Shows a list of string options as checkable rows inside a DragLayout, where rows can be
 * reordered and can carry a two-label toggle. setValueOptions and setValue both go through
 * rebuildRows, which inflates one row per option, wires its checkbox to onCheckedChanged and
 * registers its drag handle. valueOptions, the rows of dragLayout and toggles are kept
 * index-aligned, selectedValues is kept in option order, and togglesStates is keyed by option
 * text. setToggles must run after the rows exist, because it attaches labels and handle listeners
 * to the current rows. Selection changes reach cellValueChangeListener as a copy, and the saved
 * state round-trips options, selection, toggles and states.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcelable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sap.cloud.mobile.fiori.R;
import dragdrop.DragHandleEntry;
import dragdrop.DragLayout;
import dragdrop.HandleClickListener;
import dragdrop.HandleLongClickListener;
import listeners.MultiDispatchClickListener;
import listeners.MultiDispatchTouchListener;
import logging.LogFactory;
import logging.Logger2;
import sizing.ResponsiveDimension;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class CheckableListCell extends LabeledFormCellBase implements FormCell<List<String>>, CompoundButton.OnCheckedChangeListener {
    public static final Logger2 LOGGER = LogFactory.getLogger(CheckableListCell.class);

    /**
     * One row view per option, in the same order as valueOptions; onRowsSwapped keeps the lists in
     * step when two rows trade places.
     */
    public final DragLayout dragLayout;
    /**
     * Full cell width used by adjustValueWidth, which subtracts both margins and row paddings from
     * it.
     */
    public int width;
    /**
     * Start margin of every row checkbox and end margin of every drag handle icon; both are fixed
     * at construction for the current screen width.
     */
    public final int startMargin;
    public final int endMargin;
    /**
     * rebuildRows applies this to each new row, so rows of a read-only cell stay disabled after
     * the options change.
     */
    public boolean editable = true;
    /**
     * Checked options, always rebuilt or inserted so they follow the order of valueOptions.
     */
    public final ArrayList<String> selectedValues = new ArrayList<>();
    public final ArrayList<String> valueOptions = new ArrayList<>();
    /**
     * Filled and swapped exactly like valueOptions.
     */
    public final ArrayList<String> valueOptionsBackup = new ArrayList<>();
    public CellValueChangeListener cellValueChangeListener;
    /**
     * Per-row pair of labels: first is shown when the option's state is true, second when it is
     * false.
     */
    public final ArrayList<Pair<String, String>> toggles = new ArrayList<>();
    /**
     * Keyed by option text, so two options with the same text share one toggle state.
     */
    public final HashMap<String, Boolean> togglesStates = new HashMap<>();

    public CheckableListCell(Context context) {
        super(context, null);
        dragLayout = new DragLayout(context);
        addView(dragLayout);
        setClickable(false);
        // Small screens use the base dimensions, while medium and large both use the _large ones;
        // forWidth picks one for this context.
        ResponsiveDimension startMarginSize = new ResponsiveDimension(getContext());
        startMarginSize.small = (int) getResources().getDimension(R.dimen.checkable_list_start_margin);
        startMarginSize.medium = (int) getResources().getDimension(R.dimen.checkable_list_start_margin_large);
        startMarginSize.large = (int) getResources().getDimension(R.dimen.checkable_list_start_margin_large);
        startMargin = startMarginSize.forWidth(context);
        ResponsiveDimension endMarginSize = new ResponsiveDimension(getContext());
        endMarginSize.small = (int) getResources().getDimension(R.dimen.checkable_list_end_margin);
        endMarginSize.medium = (int) getResources().getDimension(R.dimen.checkable_list_end_margin_large);
        endMarginSize.large = (int) getResources().getDimension(R.dimen.checkable_list_end_margin_large);
        endMargin = endMarginSize.forWidth(context);
        // With no attribute set and no default style, the values come only from the context theme
        // or from the defaults passed to each getter.
        TypedArray array = context.obtainStyledAttributes(null, R.styleable.CheckableListCell, 0, 0);
        try {
            setKeyEnabled(array.getBoolean(10, true));
            setKey(array.getString(9));
            setErrorEnabled(array.getBoolean(3, false));
            setError(array.getString(2));
            setHelperEnabled(array.getBoolean(5, false));
            setHelperText(array.getString(6));
            // Options must be set before the initial values, because setValue rebuilds rows from
            // the current valueOptions and checks only values found there.
            if (array.hasValue(1)) {
                int resourceId = array.getResourceId(1, 0);
                setValueOptions(Arrays.asList(array.getResources().getStringArray(resourceId)));
            }
            if (array.hasValue(11)) {
                String[] stringArray = getResources().getStringArray(array.getResourceId(11, 0));
                ArrayList<String> initialValues = new ArrayList<>();
                Collections.addAll(initialValues, stringArray);
                setValue(initialValues);
            }
            // setEditable also enables or disables the rows, so calling setEnabled afterwards lets
            // the enabled attribute decide the final row state.
            setEditable(array.getBoolean(8, true));
            setEnabled(array.getBoolean(0, true));
        } finally {
            // Recycled in finally, so the TypedArray is released even if a setter throws.
            array.recycle();
        }
        // Runs after all visibility setters, so the margins match the final label and helper
        // visibility.
        updateFormCellLayout();
        dragLayout.setOnViewSwapListener(this::onRowsSwapped);
        getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(0, this));
    }

    public int getCellType() {
        return 18;
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return this.cellValueChangeListener;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The null check covers calls made before dragLayout is assigned in the constructor.
        ViewGroup container = this.dragLayout;
        if (container != null) {
            int childCount = container.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                container.getChildAt(i).setEnabled(enabled);
            }
        }
    }

    public DragLayout getDragLayout() {
        return this.dragLayout;
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    public TextView getErrorView() {
        return this.errorEnabled ? this.helperView : null;
    }

    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    public CharSequence getKey() {
        TextView label = this.labelView;
        return label != null ? label.getText() : null;
    }

    public TextView getKeyLabel() {
        return this.labelView;
    }

    /**
     * Getters return copies, so callers cannot change the cell's lists or map.
     */
    public List<Pair<String, String>> getToggles() {
        return new ArrayList<>(this.toggles);
    }

    public HashMap<String, Boolean> getTogglesStates() {
        return new HashMap<>(this.togglesStates);
    }

    public List<String> getValue() {
        return new ArrayList<>(this.selectedValues);
    }

    /**
     * A read-only view rather than a copy: it reflects later changes to the options.
     */
    public List<String> getValueOptionsList() {
        return Collections.unmodifiableList(this.valueOptions);
    }

    /**
     * Text is shown only for a checked row whose option has a state: state true picks the first
     * label and false the second, and the text is also announced and set as the handle's
     * description. toggles must have an entry at childIndex, which setToggles ensures by padding.
     */
    public final void updateToggleLabel(boolean isChecked, int childIndex, TextView labelView, TextView valueView, FrameLayout dragHandler) {
        if (isChecked) {
            if (this.togglesStates.containsKey(this.valueOptions.get(childIndex))) {
                boolean state = this.togglesStates.get(this.valueOptions.get(childIndex));
                String text = state ? this.toggles.get(childIndex).first : this.toggles.get(childIndex).second;
                valueView.setText(text);
                valueView.announceForAccessibility(text);
                dragHandler.setContentDescription(text);
            } else {
                valueView.setText((CharSequence) null);
            }
        } else {
            valueView.setText((CharSequence) null);
        }

        // A non-empty value gets horizontal padding; an empty one gets none, so it adds no width
        // to the row.
        if (valueView.getText() != null && valueView.getText().length() > 0) {
            int padding = (int) this.getResources().getDimension(R.dimen.formcell_dropdown_value_padding_horizontal);
            valueView.setPaddingRelative(padding, 0, padding, 0);
        } else {
            valueView.setPaddingRelative(0, 0, 0, 0);
        }

        this.adjustValueWidth(labelView, valueView);
    }

    /**
     * Caps the value width so label and value share the row: maxWidth = width - endMargin -
     * startMargin - 2 * rowPadding, and two icon widths plus a gap are reserved. Example: width
     * 1000, margins 40, rowPadding 16 gives 888; icon 48 and gap 8 reserve 104.
     */
    public final void adjustValueWidth(TextView labelView, TextView valueView) {
        int rowPadding = (int) this.getResources().getDimension(R.dimen.rowview_padding_horizontal);
        int maxWidth = this.width - this.endMargin - rowPadding - (this.startMargin + rowPadding);
        int hGap = (int) this.getResources().getDimension(R.dimen.checkable_list_value_gap);
        int reservedWidth = (int) this.getResources().getDimension(R.dimen.checkable_list_reserved_icon_width) * 2 + hGap;
        // Mode 0 is MeasureSpec.UNSPECIFIED, so the measures below give the natural, unwrapped
        // widths.
        int mPadding = View.MeasureSpec.makeMeasureSpec(0, 0);
        // Clears any earlier cap first, or the value would be measured at its old limit.
        valueView.setMaxWidth(Integer.MAX_VALUE);
        // Off-screen copy of the label, used only to measure its natural width
        TextView tvLabel = new TextView(this.getContext());
        tvLabel.setTextAppearance(2132083556);
        tvLabel.setText(labelView.getText());
        tvLabel.measure(mPadding, mPadding);
        valueView.measure(mPadding, mPadding);
        int labelMeasuredWidth = tvLabel.getMeasuredWidth();
        int valueMeasuredWidth = valueView.getMeasuredWidth();

        // A label wider than its value limits the value to half the row, for example 444 of 888.
        if (labelMeasuredWidth > valueMeasuredWidth) {
            valueView.setMaxWidth(maxWidth / 2);
        } else if (labelMeasuredWidth + valueMeasuredWidth > maxWidth - reservedWidth) {
            int mPaddingSupplement = View.MeasureSpec.makeMeasureSpec(maxWidth / 2, Integer.MIN_VALUE);
            labelView.measure(mPaddingSupplement, mPadding);
            valueView.setMaxWidth(maxWidth - labelView.getMeasuredWidth() - reservedWidth);
        }
    }

    /**
     * Every option without a state gets TRUE, and existing entries are kept.
     */
    public final void syncTogglesStates() {
        for (int i = 0; i < this.valueOptions.size(); ++i) {
            this.togglesStates.putIfAbsent(this.valueOptions.get(i), Boolean.TRUE);
        }
    }

    /**
     * v must be a direct row of dragLayout, and its option must already have a state, or unboxing
     * the missing Boolean throws; the flipped state is reported along with the unchanged
     * selection.
     */
    public final void onToggleClicked(View v, TextView labelView, TextView valueView, FrameLayout dragHandler) {
        int childIndex = this.dragLayout.indexOfChild(v);
        this.togglesStates.put(this.valueOptions.get(childIndex), !this.togglesStates.get(this.valueOptions.get(childIndex)));
        this.updateToggleLabel(true, childIndex, labelView, valueView, dragHandler);
        CellValueChangeListener listener = this.cellValueChangeListener;
        if (listener != null) {
            listener.onValueChanged(this.getValue());
        }
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean checked) {
        ViewGroup container = this.dragLayout;
        int childCount = container.getChildCount();
        int childIndex = 0;
        while (childIndex < childCount) {
            CheckBox checkBox = container.getChildAt(childIndex).findViewById(R.id.checkbox);
            if (checkBox != buttonView) {
                childIndex++;
                continue;
            }
            String option = this.valueOptions.get(childIndex);
            if (checked) {
                if (this.selectedValues.size() > 0) {
                    // Keep selected values in the same order as the options
                    int insertIndex = 0;
                    for (int i = 0; i < this.selectedValues.size(); i++) {
                        if (childIndex > this.valueOptions.indexOf(this.selectedValues.get(i))) {
                            insertIndex = i + 1;
                        }
                    }
                    if (insertIndex >= this.selectedValues.size()) {
                        this.selectedValues.add(option);
                    } else {
                        this.selectedValues.add(insertIndex, option);
                    }
                } else {
                    this.selectedValues.add(option);
                }
            } else {
                // Removes the first entry equal to the option text.
                this.selectedValues.remove(option);
            }
            break;
        }
        // The listener is notified even when no row matched; rebuildRows nulls it, so programmatic
        // checks there stay silent.
        CellValueChangeListener listener = this.cellValueChangeListener;
        if (listener != null) {
            listener.onValueChanged(this.getValue());
        }
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        FormCellSavedState savedState = (FormCellSavedState) state;
        super.onRestoreInstanceState(savedState.getSuperState());
        // Options are restored first, because setValue and setToggles both work on the rows they
        // create.
        this.setValueOptions((List) savedState.items);
        this.setValue((List) savedState.selectedItems);
        Pair<String, String> toggle = new Pair<>("", "");

        // Toggle labels are stored flattened as alternating first/second entries
        for (int i = 0; i < savedState.pendingItems.size(); ++i) {
            if (i % 2 == 0) {
                toggle = new Pair<>((String) savedState.pendingItems.get(i), "");
            } else {
                toggle = new Pair<>(toggle.first, (String) savedState.pendingItems.get(i));
                this.toggles.add(toggle);
            }
        }

        // Also reruns setToggles, which puts the restored labels and handle listeners on the
        // rebuilt rows.
        this.setTogglesStates(savedState.stateMap);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        FormCellSavedState savedState = new FormCellSavedState(superState);
        ArrayList<String> arrayList = new ArrayList<>();
        List valueOptions = new ArrayList<>(this.getValueOptionsList());
        // A copy, as for the selection: restoring rebuilds valueOptions from it.
        savedState.items = valueOptions;
        valueOptions = this.getValue();
        savedState.selectedItems = valueOptions;

        // Each pair becomes two entries in pendingItems, the format the restore loop reads back.
        for (int i = 0; i < this.toggles.size(); ++i) {
            arrayList.add(this.toggles.get(i).first);
            arrayList.add(this.toggles.get(i).second);
        }

        savedState.pendingItems = arrayList;
        HashMap<String, Boolean> states = this.getTogglesStates();
        savedState.stateMap = states;
        return (Parcelable) savedState;
    }

    /**
     * A row was dragged past its neighbour: the options (with their toggles) follow the rows, and
     * the selection is kept in the new option order.
     */
    public final void onRowsSwapped(View firstView, int firstPosition, View secondView, int secondPosition) {
        Collections.swap(this.valueOptions, firstPosition, secondPosition);
        Collections.swap(this.valueOptionsBackup, firstPosition, secondPosition);
        // toggles can be shorter than the options before setToggles pads it, so pairs move only
        // when both indexes exist.
        if (firstPosition < this.toggles.size() && secondPosition < this.toggles.size()) {
            Collections.swap(this.toggles, firstPosition, secondPosition);
        }
        // Walking the options in their new order rebuilds the selection in that order, which is
        // why the listener is notified of a move.
        ArrayList<String> selection = new ArrayList<>();
        for (String option : this.valueOptions) {
            if (this.selectedValues.contains(option)) {
                selection.add(option);
            }
        }
        this.selectedValues.clear();
        this.selectedValues.addAll(selection);
        if (this.cellValueChangeListener != null) {
            this.cellValueChangeListener.onValueChanged(this.getValue());
        }
    }

    /**
     * Flipping the checkbox runs onCheckedChanged to update the selection; the toggle text is then
     * refreshed, since it shows only for checked rows.
     */
    public final void onRowClicked(View v) {
        CheckBox checkBox = v.findViewById(R.id.checkbox);
        TextView labelView = v.findViewById(R.id.option_label);
        TextView valueView = v.findViewById(R.id.option_value);
        FrameLayout dragHandler = v.findViewById(R.id.option_drag_handle);
        checkBox.setChecked(!checkBox.isChecked());
        this.updateToggleLabel(checkBox.isChecked(), this.dragLayout.indexOfChild(v), labelView, valueView, dragHandler);
    }

    /**
     * Replaces all rows; selectedValues is emptied here and filled again through onCheckedChanged
     * when rows are checked at the end of each iteration.
     */
    public final void rebuildRows(List<String> checkableOptions, List<String> checkedValues) {
        this.valueOptionsBackup.clear();
        this.valueOptions.clear();
        this.selectedValues.clear();
        this.valueOptions.addAll(checkableOptions);
        this.valueOptionsBackup.addAll(checkableOptions);
        DragLayout layout = this.dragLayout;
        int childCount = layout.getChildCount();
        // Detaches the old checkboxes so the removed rows no longer report into this cell.
        for (int i = 0; i < childCount; i++) {
            ((CheckBox) layout.getChildAt(i).findViewById(R.id.checkbox)).setOnCheckedChangeListener(null);
        }
        layout.removeAllViews();
        // Suppress change notifications while the rows are rebuilt
        CellValueChangeListener listener = getCellValueChangeListener();
        setCellValueChangeListener(null);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        MultiDispatchClickListener rowClickListener = new MultiDispatchClickListener(29, this);
        for (int i = 0; i < checkableOptions.size(); i++) {
            String option = checkableOptions.get(i);
            View row = inflater.inflate(R.layout.fiori_checkable_list_cell_row, null);
            ((TextView) row.findViewById(R.id.option_label)).setText(option);
            row.setBackgroundResource(R.drawable.fiori_checkable_list_row_background);
            row.setOnClickListener(rowClickListener);
            CheckBox checkBox = row.findViewById(R.id.checkbox);
            ViewGroup.MarginLayoutParams checkBoxParams = (ViewGroup.MarginLayoutParams) checkBox.getLayoutParams();
            checkBoxParams.setMarginStart(this.startMargin);
            checkBox.setLayoutParams(checkBoxParams);
            // This cell listens to the checkbox before setChecked below, and the row joins
            // dragLayout before that, so the scan in onCheckedChanged can find it.
            checkBox.setOnCheckedChangeListener(this);
            layout.addView(row);
            ImageView dragHandleIcon = row.findViewById(R.id.option_drag_handle_icon);
            ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) dragHandleIcon.getLayoutParams();
            iconParams.setMarginEnd(this.endMargin);
            dragHandleIcon.setLayoutParams(iconParams);
            FrameLayout dragHandle = row.findViewById(R.id.option_drag_handle);
            // Every row layout must contain a drag handle, or the rebuild stops here.
            if (dragHandle == null) {
                throw new IllegalArgumentException("Draggable children and their drag handles must not be null.");
            }
            ViewParent parent = row.getParent();
            ArrayList handleEntries = layout.handleEntries;
            // The row was just added, so it is taken out and reinserted at the index equal to the
            // handle entry count, keeping rows and handleEntries aligned; a stale entry at its old
            // index is detached and dropped first.
            if (parent == layout) {
                int existingIndex = layout.indexOfChild(row);
                layout.removeView(row);
                if (existingIndex < handleEntries.size()) {
                    DragHandleEntry existingEntry = (DragHandleEntry) handleEntries.get(existingIndex);
                    Reference handleRef = existingEntry.handleRef;
                    ((View) handleRef.get()).setOnTouchListener(null);
                    handleRef.clear();
                    existingEntry.target = null;
                    handleEntries.remove(existingIndex);
                }
            }
            layout.addView(row, handleEntries.size());
            dragHandle.setOnTouchListener(new MultiDispatchTouchListener(1, layout));
            dragHandle.setOnClickListener(new HandleClickListener(0));
            row.setOnLongClickListener(new HandleLongClickListener(layout, dragHandle));
            int rowIndex = layout.indexOfChild(row);
            DragHandleEntry entry = new DragHandleEntry();
            // The entry holds its handle only weakly, so it does not keep a removed row alive.
            entry.handleRef = new WeakReference<>(dragHandle);
            handleEntries.add(rowIndex, entry);
            dragHandleIcon.setVisibility(View.VISIBLE);
            // Checked values that are not among the options match no row and are dropped from the
            // selection.
            if (checkedValues.contains(this.valueOptions.get(i))) {
                checkBox.setChecked(true);
            }
        }
        // New rows follow editable rather than the enabled state.
        boolean enabled = this.editable;
        ViewGroup container = this.dragLayout;
        if (container != null) {
            int rowCount = container.getChildCount();
            for (int i = 0; i < rowCount; i++) {
                container.getChildAt(i).setEnabled(enabled);
            }
        }
        setCellValueChangeListener(listener);
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    public void setEditable(boolean isEditable) {
        this.editable = isEditable;
        // Turning editing off disables the whole cell as well as its rows.
        this.setEnabled(isEditable);
    }

    @Override
    public void setError(CharSequence errorText) {
        super.setError(errorText);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        int originState = LabeledFormCellBase.visibilityOf(this.helperView);
        super.setErrorEnabled(enabled);
        // Layout is redone only when the helper view's visibility really changed.
        if (originState != LabeledFormCellBase.visibilityOf(this.helperView)) {
            this.updateFormCellLayout();
        }
    }

    @Override
    public void setErrorTextAppearance(int errorTextAppearanceResId) {
        super.setErrorTextAppearance(errorTextAppearanceResId);
    }

    @Override
    public void setHelperEnabled(boolean enabled) {
        int originState = LabeledFormCellBase.visibilityOf(this.helperView);
        super.setHelperEnabled(enabled);
        if (originState != LabeledFormCellBase.visibilityOf(this.helperView)) {
            this.updateFormCellLayout();
        }
    }

    @Override
    public void setHelperText(CharSequence helperText) {
        super.setHelperText(helperText);
    }

    @Override
    public void setHelperTextAppearance(int helperTextAppearanceResId) {
        super.setHelperTextAppearance(helperTextAppearanceResId);
    }

    public void setKey(CharSequence key) {
        this.setLabel(key);
    }

    public void setKeyEnabled(boolean enabled) {
        int originState = LabeledFormCellBase.visibilityOf(this.labelView);
        super.setLabelEnabled(enabled);
        // Layout is redone only when the label's visibility really changed.
        if (originState != LabeledFormCellBase.visibilityOf(this.labelView)) {
            this.updateFormCellLayout();
        }
    }

    public void setKeyTextAppearance(int keyTextAppearanceResId) {
        this.setLabelTextAppearance(keyTextAppearanceResId);
    }

    public void setToggles(List<Pair<String, String>> options) {
        this.toggles.clear();
        this.toggles.addAll(options);
        // Gives each option that has no state the state TRUE before any handler can flip it.
        this.syncTogglesStates();

        // Options without a row are skipped.
        for (int i = 0; i < this.valueOptions.size(); ++i) {
            View childView = this.dragLayout.getChildAt(i);
            if (childView != null) {
                CheckBox checkBox = childView.findViewById(R.id.checkbox);
                FrameLayout dragHandler = childView.findViewById(R.id.option_drag_handle);
                TextView valueView = childView.findViewById(R.id.option_value);
                TextView labelView = childView.findViewById(R.id.option_label);
                ImageView dragHandle = childView.findViewById(R.id.option_drag_handle_icon);
                // Pads with empty pairs so updateToggleLabel can read index i; those rows show
                // empty text even when checked.
                if (i >= this.toggles.size()) {
                    this.toggles.add(new Pair<>("", ""));
                }

                this.updateToggleLabel(checkBox.isChecked(), i, labelView, valueView, dragHandler);
                // setOn...Listener replaces the previous listener, so calling setToggles again
                // does not stack handlers.
                dragHandler.setOnClickListener(new ViewHolderClickListener(this, childView, labelView, valueView, dragHandler));
                dragHandler.setOnLongClickListener(new ImageLongClickListener(this, dragHandle));
            }
        }
    }

    public void setTogglesStates(Map<String, Boolean> states) {
        this.togglesStates.clear();
        this.togglesStates.putAll(states);
        this.syncTogglesStates();
        // Passes a copy because setToggles clears this.toggles before adding; passing the field
        // itself would empty it.
        this.setToggles(new ArrayList<>(this.toggles));
    }

    public void setValue(List<String> values) {
        // A copy is needed since rebuildRows clears valueOptions before reading it; null checks
        // nothing, and setToggles must run again for the new rows to get toggle text and handle
        // listeners.
        this.rebuildRows(new ArrayList<>(this.valueOptions), values == null ? new ArrayList<>() : values);
    }

    public void setValueOptions(List<String> options) {
        // New options always start with nothing selected.
        this.rebuildRows(options, new ArrayList<>());
    }

    @Override
    public final void updateFormCellLayout() {
        LOGGER.debug("Change in view configuration detected: adjusting margins again");
        if (this.isViewVisible(this.labelView)) {
            int topMargin = (int) this.getResources().getDimension(R.dimen.checkable_list_key_margin_top);
            int bottomMargin = (int) this.getResources().getDimension(R.dimen.checkable_list_key_margin_bottom);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(this.labelView.getLayoutParams());
            int horizontalMargin = this.horizontalMargin;
            labelLayoutParams.leftMargin = horizontalMargin;
            labelLayoutParams.rightMargin = horizontalMargin;
            labelLayoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin);
            this.labelView.setLayoutParams(labelLayoutParams);
            this.labelView.setPadding(0, 0, 0, (int) this.getResources().getDimension(R.dimen.formcell_label_padding_bottom));
        }

        if (this.isViewVisible(this.dragLayout)) {
            LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(this.dragLayout.getLayoutParams());
            contentLayoutParams.leftMargin = 0;
            contentLayoutParams.rightMargin = 0;
            // Bottom padding goes under the rows only when no helper text follows them.
            if (!this.isViewVisible(this.helperView)) {
                this.dragLayout.setPadding(0, 0, 0, (int) this.getResources().getDimension(R.dimen.formcell_content_padding_bottom));
            } else {
                this.dragLayout.setPadding(0, 0, 0, 0);
            }

            this.dragLayout.setLayoutParams(contentLayoutParams);
        }

        if (this.isViewVisible(this.helperView)) {
            int topMargin = (int) this.getResources().getDimension(R.dimen.formcell_helper_margin_top);
            int bottomMargin = (int) this.getResources().getDimension(R.dimen.formcell_helper_margin_bottom);
            LinearLayout.LayoutParams helperLayoutParams = new LinearLayout.LayoutParams(this.helperView.getLayoutParams());
            helperLayoutParams.topMargin = topMargin;
            helperLayoutParams.bottomMargin = bottomMargin;
            helperLayoutParams.rightMargin = helperLayoutParams.leftMargin = this.horizontalMargin;
            // -2 is LayoutParams.WRAP_CONTENT.
            helperLayoutParams.width = -2;
            this.helperView.setLayoutParams(helperLayoutParams);
            this.helperView.setPadding(0, 0, 0, (int) this.getResources().getDimension(R.dimen.formcell_label_padding_bottom));
        }
    }
}

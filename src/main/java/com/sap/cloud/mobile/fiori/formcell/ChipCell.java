/*
 * A labeled form cell whose value is the index of the checked chip, or a negative number when none
 * is checked. setSingleLine picks the active chip group, either one inside a horizontal scroll
 * view or a wrapping one, and setValueOptions inflates one chip per option into it. Chip checks
 * reach onChipChecked, which updates value and notifies the change listener, while checks made
 * from code mute that listener. Label and helper changes re-run updateFormCellLayout only when a
 * view's visibility changes.
 */
package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

public final class ChipCell extends LabeledFormCellBase implements FormCell<Integer> {
    /**
     * Selected chip index: null before any value is set, and negative when cleared.
     */
    public Integer value;

    /**
     * When false, unchecking the current chip is undone in onChipChecked, so tapping cannot clear
     * the selection.
     */
    public boolean allowDeselect;

    /**
     * Within this class it is assigned only by setSingleLine, which must therefore run before
     * setValue, setEditable or setValueOptions use it.
     */
    public ChipGroup chipGroup;

    public CellValueChangeListener cellValueChangeListener;

    public LinearLayout.LayoutParams chipLayoutParams;

    public boolean editable;

    public boolean outlined;

    /**
     * True after the selection was last cleared; onChipChecked resets it whenever a chip is
     * checked.
     */
    public boolean selectionCleared;

    /**
     * Option labels, one chip each, stored as a copy so later changes to the caller's array do not
     * reach the chips.
     */
    public String[] valueOptions;

    public boolean singleLine;

    public int spacing;

    public CharSequence key;

    /** The value before the last change, and whether the chips are built (set by the form cell adapter). */
    public Integer previousValue;

    /**
     * initView sets this to whether valueOptions is non-null.
     */
    public boolean optionsInitialized;

    public ChipCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getCellType() {
        return 12;
    }

    public Integer getValue() {
        return this.value;
    }

    public void setValue(Integer selectedValue) {
        int i;
        // A null selection is treated as -1, the cleared state.
        if (selectedValue == null) {
            i = -1;
        } else {
            i = selectedValue;
        }
        // Indexes at or past the chip count are ignored and value stays as it was. With three
        // chips, setValue(5) does nothing and setValue(1) checks the second chip; with no chips
        // yet, only negative values get through.
        if (i < this.chipGroup.getChildCount()) {
            this.value = Integer.valueOf(i);
            if (i < 0) {
                this.selectionCleared = true;
                this.chipGroup.clearCheck();
            } else if (this.valueOptions != null && this.chipGroup.getChildCount() > this.value.intValue()) {
                ChipGroup chipGroup = this.chipGroup;
                int id = chipGroup.getChildAt(this.value.intValue()).getId();
                // If this changes the check state, the group's listener calls onChipChecked, which
                // also notifies the change listener when one is set.
                chipGroup.check(id);
            }
        }
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return this.cellValueChangeListener;
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    /**
     * Errors are shown in the helper view, so it serves as the error view only while errors are
     * enabled; otherwise null is returned.
     */
    public TextView getErrorView() {
        return this.errorEnabled ? this.helperView : null;
    }

    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    public CharSequence getKey() {
        return this.key;
    }

    public TextView getKeyLabel() {
        return this.labelView2;
    }

    /**
     * Returns a copy, or an empty array when no options are set, so callers cannot change the
     * stored options.
     */
    public String[] getValueOptions() {
        return (this.valueOptions != null) ? (String[])this.valueOptions.clone() : new String[0];
    }

    public void setAllowDeselect(boolean isAllowDeselect) {
        this.allowDeselect = isAllowDeselect;
    }

    public void setCellValueChangeListener(CellValueChangeListener cellValueChangeListener) {
        this.cellValueChangeListener = cellValueChangeListener;
    }

    public void setEditable(boolean isEditable) {
        this.editable = isEditable;
        // Only Chip children are toggled; any other child keeps its enabled state.
        int childCount = this.chipGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View view = this.chipGroup.getChildAt(i);
            if (view instanceof Chip)
                view.setEnabled(isEditable);
        }
    }

    @Override
    public void setError(CharSequence text) {
        super.setError(text);
    }

    @Override
    public void setErrorEnabled(boolean isErrorEnabled) {
        // A missing helper view counts as GONE, and the layout is recomputed only when the call
        // changed the helper's visibility.
        int oldVisibility = (this.helperView != null) ? this.helperView.getVisibility() : View.GONE;
        super.setErrorEnabled(isErrorEnabled);
        int newVisibility = (this.helperView != null) ? this.helperView.getVisibility() : View.GONE;
        if (newVisibility != oldVisibility)
            updateFormCellLayout();
    }

    @Override
    public void setErrorTextAppearance(int errorTextAppearance) {
        super.setErrorTextAppearance(errorTextAppearance);
    }

    @Override
    public void setHelperEnabled(boolean isHelperEnabled) {
        int oldVisibility = (this.helperView != null) ? this.helperView.getVisibility() : View.GONE;
        super.setHelperEnabled(isHelperEnabled);
        int newVisibility = (this.helperView != null) ? this.helperView.getVisibility() : View.GONE;
        if (newVisibility != oldVisibility)
            updateFormCellLayout();
    }

    @Override
    public void setHelperText(CharSequence text) {
        super.setHelperText(text);
    }

    @Override
    public void setHelperTextAppearance(int helperTextAppearance) {
        super.setHelperTextAppearance(helperTextAppearance);
    }

    public void setKey(CharSequence text) {
        this.key = text;
        setLabel(text);
    }

    public void setKeyEnabled(boolean b) {
        setLabelEnabled(b);
    }

    public void setKeyTextAppearance(int keyTextAppearance) {
        setLabelTextAppearance(keyTextAppearance);
    }

    @Override
    public void setLabelEnabled(boolean isLabelEnabled) {
        // Re-layout is needed only if the label's visibility flipped, because the label's margins
        // decide the content's top margin.
        int oldVisibility = visibilityOf(this.labelView2);
        super.setLabelEnabled(isLabelEnabled);
        if (visibilityOf(this.labelView2) != oldVisibility)
            updateFormCellLayout();
    }

    public void setOutlined(boolean isOutlined) {
        this.outlined = isOutlined;
        // Chips are rebuilt because the outline style comes from the layout inflated for each
        // chip, and that layout is chosen only while building.
        setValueOptions(this.valueOptions);
    }

    public void setSingleLine(boolean isSingleLine) {
        this.singleLine = isSingleLine;
        // Both groups live in the inflated layout. The one not chosen is hidden, and the chosen
        // one gets the check listener and a fresh set of chips.
        View view = (HorizontalScrollView)findViewById(R.id.chip_scroll_view);
        ChipGroup chipGroupSingleLine = (ChipGroup)findViewById(R.id.chip_group_single_line);
        ChipGroup chipGroupMultiline = (ChipGroup)findViewById(R.id.chip_group_multi_line);
        if (this.singleLine) {
          view.setVisibility(View.VISIBLE);
          view.setFocusable(false);
          chipGroupMultiline.setVisibility(View.GONE);
          this.chipGroup = chipGroupSingleLine;
        } else {
          view.setVisibility(View.GONE);
          chipGroupMultiline.setVisibility(View.VISIBLE);
          this.chipGroup = chipGroupMultiline;
        }
        ChipGroup chipGroup = this.chipGroup;
        // Registers onChipChecked on the newly active group before its chips are rebuilt.
        chipGroup.setOnCheckedChangeListener(this::onChipChecked);
        updateFormCellLayout();
        setValueOptions(this.valueOptions);
    }

    /**
     * The checked chip's index becomes the value (-1 when no chip is checked) and is reported to the listener.
     */
    public final void onChipChecked(ChipGroup group, int checkedId) {
        // Scans the children for the checked id; an id that matches no child, such as the
        // no-selection id, leaves index at -1.
        int index = -1;
        for (int i = 0; i < group.getChildCount(); i++) {
            if (group.getChildAt(i).getId() == checkedId) {
                index = i;
            }
        }
        // Deselection is undone when it is not allowed and the old value is a valid index. With
        // value 2, unchecking chip 2 reports index -1, so chip 2 is checked again and the method
        // returns without notifying.
        if (index < 0 && !this.allowDeselect && this.value != null && this.value >= 0 && this.value < group.getChildCount()) {
            CellValueChangeListener currentListener = this.cellValueChangeListener;
            // The listener is muted while re-checking, because check re-enters this method with
            // the old index and would otherwise report it as a change.
            this.cellValueChangeListener = null;
            group.check(group.getChildAt(this.value).getId());
            this.cellValueChangeListener = currentListener;
            return;
        }
        this.selectionCleared = index < 0;
        this.value = index;
        if (this.cellValueChangeListener != null) {
            this.cellValueChangeListener.onValueChanged(index);
        }
    }

    public void setValueOptions(String[] options) {
        // A null options array is stored as empty, clears the chips and stops there, so the cell
        // shows no chips.
        this.valueOptions = (options != null) ? (String[])options.clone() : new String[0];
        this.chipGroup.removeAllViews();
        if (options == null)
            return;
        // The listener is muted during the build, so checking the preselected chip is not reported
        // as a user change.
        CellValueChangeListener currentListener = getCellValueChangeListener();
        setCellValueChangeListener(null);
        for (int i = options.length, j = 0; j < i; j++) {
            Chip chip;
            if (this.outlined) {
                LayoutInflater from = LayoutInflater.from(getContext());
                chip = (Chip)from.inflate(R.layout.fiori_cell_chip_outline_layout, this.chipGroup, false);
            } else {
                chip = (Chip)LayoutInflater.from(getContext()).inflate(R.layout.fiori_cell_chip_layout, this.chipGroup, false);
            }
            chip.setText(options[j]);
            // Generated ids are unique, which ChipGroup needs for single selection and
            // onChipChecked needs to map an id back to an index.
            chip.setId(View.generateViewId());
            this.chipGroup.addView(chip, j, this.chipLayoutParams);
            // value is unboxed here, so it must be non-null whenever options has entries; the chip
            // at that index starts checked.
            if (j == this.value.intValue()) {
                ChipGroup chipGroup = this.chipGroup;
                int id = chip.getId();
                chipGroup.check(id);
            }
            chip.setCheckable(this.editable);
        }
        setEditable(this.editable);
        setCellValueChangeListener(currentListener);
    }

    @Override
    public final boolean ensureHelperView() {
        // The extra top margin and minimum height are applied only when the base class reports
        // that it created the helper view.
        if (super.ensureHelperView()) {
            LinearLayout.LayoutParams helperLayoutParams = new LinearLayout.LayoutParams(this.helperView.getLayoutParams());
            helperLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_top_margin_after_chip);
            this.helperView.setLayoutParams(helperLayoutParams);
            this.helperView.setMinHeight((int)getResources().getDimension(R.dimen.fiori_form_cell_min_height));
            return true;
        }
        return false;
    }

    @Override
    public final boolean ensureLabelView() {
        if (super.ensureLabelView()) {
            this.labelView2.setMinHeight((int)getResources().getDimension(R.dimen.fiori_form_cell_min_height_less_vertical_padding));
        }
        return false;
    }

    @Override
    public final void onRestoreInstanceState(Parcelable parcelable) {
        CellSavedState ss = (CellSavedState)parcelable;
        super.onRestoreInstanceState(ss.getSuperState());
        // The selection is restored through setValue, so it takes effect only if the chips already
        // exist: with none built, a saved index of 2 is ignored, while -1 still clears.
        setValue(ss.selectedValue);
        setError(ss.errorText);
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        CellSavedState ss = new CellSavedState(superState);
        ss.selectedValue = this.value;
        ss.errorText = getError();
        return ss;
    }

    /** Lays the cell out once its layout is inflated and its options are set. */
    public final void initView() {
        optionsInitialized = valueOptions != null;
        updateFormCellLayout();
    }

    @Override
    public final void updateFormCellLayout() {
        // The no-label top padding goes to the label when the label is visible, and the content
        // then starts right under it with a zero top margin; otherwise the content takes that
        // padding.
        int topMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_top_padding_when_no_label);
        if (isViewVisible(this.labelView2)) {
            int bottomMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_spacing_between_label_and_primary_content);
            LinearLayout.LayoutParams labelLayoutParams = new LinearLayout.LayoutParams(this.labelView2.getLayoutParams());
            int horizontalMargin = this.horizontalMargin;
            labelLayoutParams.leftMargin = horizontalMargin;
            labelLayoutParams.rightMargin = horizontalMargin;
            labelLayoutParams.setMargins(horizontalMargin, topMargin, horizontalMargin, bottomMargin);
            this.labelView2.setLayoutParams(labelLayoutParams);
            topMargin = 0;
        }
        // In single-line mode the margins go on the scroll view that holds the group, not on the
        // group itself.
        if (this.singleLine) {
            View view = (HorizontalScrollView)findViewById(R.id.chip_scroll_view);
            if (isViewVisible(view)) {
                LinearLayout.LayoutParams primaryContentLayoutParams = new LinearLayout.LayoutParams(view.getLayoutParams());
                primaryContentLayoutParams.topMargin = topMargin;
                primaryContentLayoutParams.leftMargin = this.horizontalMargin;
                primaryContentLayoutParams.rightMargin = this.horizontalMargin;
                // Without a visible helper, the content gets the bottom padding, since nothing
                // follows it.
                if (isViewVisible(this.helperView)) {
                    primaryContentLayoutParams.bottomMargin = 0;
                } else {
                    primaryContentLayoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_bottom_padding_when_no_helper);
                }
                view.setLayoutParams(primaryContentLayoutParams);
                view.setFocusable(false);
            }
        } else if (isViewVisible(this.chipGroup)) {
          LinearLayout.LayoutParams primaryContentLayoutParams = new LinearLayout.LayoutParams(this.chipGroup.getLayoutParams());
          primaryContentLayoutParams.topMargin = topMargin;
          primaryContentLayoutParams.leftMargin = this.horizontalMargin;
          primaryContentLayoutParams.rightMargin = this.horizontalMargin;
          if (isViewVisible(this.helperView)) {
            primaryContentLayoutParams.bottomMargin = 0;
          } else {
            primaryContentLayoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_bottom_padding_when_no_helper);}
          this.chipGroup.setLayoutParams(primaryContentLayoutParams);
        }
        if (isViewVisible(this.helperView)) {
            LinearLayout.LayoutParams helperLayoutParams = new LinearLayout.LayoutParams(this.helperView.getLayoutParams());
            helperLayoutParams.topMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_top_padding_when_no_label_and_primary_content);
            helperLayoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.fiori_form_cell_bottom_padding_when_no_label_and_primary_content);
            helperLayoutParams.leftMargin = this.horizontalMargin;
            helperLayoutParams.rightMargin = this.horizontalMargin;
            this.helperView.setLayoutParams(helperLayoutParams);
        }
    }
}

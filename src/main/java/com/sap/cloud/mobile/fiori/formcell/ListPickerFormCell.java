/*
 * Keeps the picked option indices as its value and shows them in displayValueView as an override
 * text, an empty text, the one option's text, or a count. launchPicker sends the options and
 * current picks to the filter activity, then waits on a local broadcast whose result replaces the
 * value and is reported to the change listener. Each setter that affects the shown text calls
 * updateDisplayValue, which does nothing while displayValueView is null.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sap.cloud.mobile.fiori.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A form cell whose value is the list of picked option indices. A tap opens the list filter
 * (TextViewFormCellFilterActivity) over the cell's options; the rows picked there, handed back when
 * the filter closes, become the value, and the cell shows them.
 */
public class ListPickerFormCell extends LabeledFormCell implements FormCell<List<Integer>> {
    public boolean multiSelect;
    public boolean searchable;
    public CharSequence emptyValueText;
    public CharSequence selectedCountText;
    public GestureDetector gestureDetector;
    public TextView displayValueView;
    /**
     * Never null: setValue swaps null for an empty list, and updateDisplayValue relies on that.
     */
    public List<Integer> value = new ArrayList<>();
    public String[] valueOptions;
    public CharSequence key;
    public CharSequence displayValue;
    public String activityTitle;
    /**
     * When false, launchPicker returns without opening anything.
     */
    public boolean editable = true;
    public boolean showSelected = true;
    public CellValueChangeListener<List<Integer>> cellValueChangeListener;

    public ListPickerFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCellType() {
        return WidgetType.LISTPICKER.ordinal();
    }

    @Override
    public List<Integer> getValue() {
        // Returns the held list itself, so changing it alters the value without refreshing the
        // shown text.
        return value;
    }

    @Override
    public void setValue(List<Integer> value) {
        // Copied so later changes to the caller's list don't reach the cell.
        this.value = value == null ? new ArrayList<>() : new ArrayList<>(value);
        updateDisplayValue();
    }

    @Override
    public CellValueChangeListener<List<Integer>> getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    @Override
    public void setCellValueChangeListener(CellValueChangeListener<List<Integer>> listener) {
        cellValueChangeListener = listener;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        setEnabled(editable);
    }

    @Override
    public CharSequence getKey() {
        return key;
    }

    @Override
    public void setKey(CharSequence key) {
        this.key = key;
        setLabel(key);
    }

    @Override
    public String[] getValueOptions() {
        return valueOptions;
    }

    @Override
    public void setValueOptions(String[] options) {
        valueOptions = options;
        // Refreshed because a single pick is shown by its option's text.
        updateDisplayValue();
    }

    public void setLabelEnabled(boolean enabled) {
        if (labelView != null) {
            labelView.setVisibility(enabled ? VISIBLE : GONE);
        }
    }

    /** Text shown instead of the picked options, until it is set to null. */
    public void setDisplayValue(CharSequence displayValue) {
        this.displayValue = displayValue;
        updateDisplayValue();
    }

    public void setActivityTitle(String title) {
        activityTitle = title;
    }

    public void setShowSelected(boolean showSelected) {
        this.showSelected = showSelected;
    }

    public void setDisplayValueTextAppearance(int textAppearance) {
        displayValueView.setTextAppearance(textAppearance);
    }

    public void setSelectIconDrawable(int drawable) {
        displayValueView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0);
    }

    /** Binds the views of the inflated layout and shows the current value. */
    public void initView() {
        setLabelView(findViewById(R.id.fiori_list_picker_key));
        setLabel(key);
        updateDisplayValue();
    }

    public final void updateDisplayValue() {
        if (displayValueView == null) return;
        CharSequence text;
        // Precedence is override text, then emptyValueText for no picks, then the option text for
        // one pick within range, else a count; picks [0, 2] show "2 " plus selectedCountText, and
        // a lone pick 5 with three options also falls through to "1 " plus it.
        if (displayValue != null) {
            text = displayValue;
        } else if (value.isEmpty()) {
            text = emptyValueText;
        } else if (value.size() == 1 && valueOptions != null && value.get(0) < valueOptions.length) {
            text = valueOptions[value.get(0)];
        } else {
            text = value.size() + " " + selectedCountText;
        }
        displayValueView.setText(text);
    }

    /** Opens the list filter over the options; its result becomes the value. */
    public void launchPicker() {
        if (!editable) return;
        Context context = getContext();
        Intent intent = new Intent(context, TextViewFormCellFilterActivity.class);
        intent.putExtra("isSingleSelectOnly", !multiSelect);
        intent.putIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM", new ArrayList<>(value));
        intent.putExtra("SHOW_SELECTED_ITEM_SECTION", showSelected);
        // This instance only packs the options through saveItems; the activity actually started is
        // a new one built from the intent.
        TextViewFormCellFilterActivity items = new TextViewFormCellFilterActivity();
        items.setItemList(valueOptions == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(valueOptions)));
        items.saveItems(intent);
        final LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiver, Intent result) {
                // Unregistering at once keeps one result per launch; without it each launch would
                // leave a receiver behind, and a single broadcast would set the value and notify
                // the listener several times.
                manager.unregisterReceiver(this);
                ArrayList<Integer> picked = result.getIntegerArrayListExtra("IDS_FOR_SELECTED_ITEM");
                // Captured before setValue swaps in a new list, so the listener gets the previous
                // and the new value as separate lists; a missing result extra becomes an empty
                // value.
                List<Integer> old = value;
                setValue(picked);
                if (cellValueChangeListener != null) {
                    cellValueChangeListener.onValueChanged(value);
                    cellValueChangeListener.notifyValueUpdated(old, value);
                }
            }
        }, new IntentFilter(ListFormCellFilterActivity.ACTION_ITEMS_SELECTED));
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses the start.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

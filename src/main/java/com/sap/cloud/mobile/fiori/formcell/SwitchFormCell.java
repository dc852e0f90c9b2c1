package com.sap.cloud.mobile.fiori.formcell;

import com.sap.cloud.mobile.fiori.R;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import app.styles.StyleableIds;

import com.google.android.material.materialswitch.MaterialSwitch;

import logging.LogFactory;

/** Switch FormCell. Contains a key label and a material switch.
 *  The cell has a helper label below.
 */
public class SwitchFormCell extends LabeledFormCellBase implements FormCell {

    static {
        // Loads the class logger once when the class is first used; the returned logger is not
        // kept.
        LogFactory.getLogger(SwitchFormCell.class);
    }

    public final AppCompatTextView keyLabel;
    public final MaterialSwitch switchView;
    public final LinearLayout container;
    /**
     * Called on every change of the switch's checked state, including changes from setValue,
     * performClick and state restore. May be null.
     */
    public CellValueChangeListener cellValueChangeListener;

    public Boolean getValue() {
        return switchView.isChecked();
    }

    /**
     * Any non-Boolean value throws ClassCastException. Null is passed through and treated as off.
     */
    public void setValue(Object value) {
        setValue((Boolean) value);
    }

    public void setValue(Boolean value) {
        if (value == null) {
            value = false;
        }
        switchView.setChecked(value);
    }

    /**
     * Inflates SwitchFormCell via inflation from XML.
     *
     * @param context The Context the view is running in, through which it can access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public SwitchFormCell(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the findViewById calls, since the final view fields only exist after
        // inflation.
        inflate(getContext(), R.layout.fiori_formcell_baseswitchcell, this);
        keyLabel = findViewById(R.id.formcell_key_label);
        switchView = findViewById(R.id.formcell_switch_value);
        container = findViewById(R.id.status_container);
        keyLabel.setTextIsSelectable(false);
        keyLabel.setKeyListener(null);
        keyLabel.setTextAlignment(View.TEXT_ALIGNMENT_VIEW_START);
        // Each index below is a position in StyleableIds.attrSet33 and must stay in step with that
        // array's order.
        TypedArray attrArray = context.obtainStyledAttributes(attrs, StyleableIds.attrSet33, 0, 0);
        String keyName = attrArray.getString(7);
        setKey(keyName);
        boolean switchValue = attrArray.getBoolean(9, false);
        setValue(switchValue);
        // setEditable only forwards to setEnabled, so the enabled attribute read further down
        // is combined with this value.
        boolean isEditable = attrArray.getBoolean(6, true);
        setEditable(isEditable);
        int KeyTextAppearanceInt = attrArray.getResourceId(8, R.style.FioriTextAppearance_M_Regular_Bright);
        setKeyTextAppearance(KeyTextAppearanceInt);
        int valueTextAppearanceInt = attrArray.getResourceId(3, 2132083212);
        setValueTextAppearance(valueTextAppearanceInt);
        int helperTextAppearanceInt = attrArray.getResourceId(5, R.style.FioriTextAppearance_S_Hint);
        setHelperTextAppearance(helperTextAppearanceInt);
        boolean isClickable = attrArray.getBoolean(2, true);
        setClickable(isClickable);
        boolean isEnabled = attrArray.getBoolean(0,true);
        setEnabled(isEnabled && isEditable);
        // Must come after the last attribute read, because a recycled TypedArray can no longer be
        // read.
        attrArray.recycle();
        // Registered after the initial setValue, so the value from XML never reaches a change
        // listener.
        switchView.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (cellValueChangeListener != null) {
                cellValueChangeListener.onValueChanged(isChecked);
            }
        });

        // Margins depend on which views are visible. Setters that change visibility call this
        // again.
        updateFormCellLayout();
    }

    @Override
    public final void updateFormCellLayout() {
        final int labelMarginTop = (int) getResources().getDimension(R.dimen.fiori_switch_form_cell_label_top_margin);
        if (isViewVisible(labelView)) {
            // Only width and height carry over from the old params. Any margin not set here ends
            // up as zero.
            LinearLayout.LayoutParams labelParams = new LinearLayout.LayoutParams(labelView.getLayoutParams());
            labelParams.topMargin = labelMarginTop;
            labelParams.leftMargin = horizontalMargin;
            labelParams.rightMargin = horizontalMargin;
            labelView.setLayoutParams(labelParams);
        }

        int keyLabelMarginTop = (int) getResources().getDimension(R.dimen.switch_cell_key_margin_top);
        boolean isHelperViewVisible = isViewVisible(helperView);
        if (isViewVisible(container)) {
            LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(container.getLayoutParams());
            containerParams.topMargin = keyLabelMarginTop;
            containerParams.leftMargin = horizontalMargin;
            containerParams.rightMargin = horizontalMargin;
            // The container's bottom margin changes depending on whether helper text follows it.
            if (isHelperViewVisible) {
                //Case with helper text
                containerParams.bottomMargin = (int) getResources().getDimension(R.dimen.switch_cell_container_margin_bottom_helper);
            } else {
                //Case with no helper text
                containerParams.bottomMargin = (int) getResources().getDimension(R.dimen.switch_cell_container_margin_bottom);
            }
            container.setLayoutParams(containerParams);
        }
        if (isHelperViewVisible) {
            LinearLayout.LayoutParams helperViewParams = new LinearLayout.LayoutParams(helperView.getLayoutParams());
            helperViewParams.bottomMargin = (int) getResources().getDimension(R.dimen.switch_cell_helper_margin_bottom);
            helperViewParams.leftMargin = horizontalMargin;
            helperViewParams.rightMargin = horizontalMargin;
            helperView.setLayoutParams(helperViewParams);
        }
    }

    public int getCellType() {
        return 0;
    }

    public CellValueChangeListener getCellValueChangeListener() {
        return cellValueChangeListener;
    }

    @Override
    public CharSequence getError() {
        return super.getError();
    }

    public TextView getErrorView() {
        // The helper view doubles as the error view, so there is no separate error view while
        // errors are off.
        return (errorEnabled) ? helperView : null;
    }

    @Override
    public CharSequence getHelperText() {
        return super.getHelperText();
    }

    /**
     * Returns the key label text
     *
     * @return key label text
     */
    public CharSequence getKey() {
        return keyLabel.getText();
    }

    /**
     * Returns the switch view
     *
     * @return switch view
     *
     */
    public MaterialSwitch getSwitch() {
        return switchView;
    }

    /**
     * Returns the key label
     *
     * @return key label
     */
    public TextView getSwitchLabel() {
        return keyLabel;
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);

        // Reported as a platform Switch so accessibility services announce it as one.
        info.setClassName("android.widget.Switch");
        String switchState;

        if (getValue()) {
            switchState = getResources().getString(R.string.fiori_on);
        } else {
            switchState = getResources().getString(R.string.fiori_off);
        }

        // From API 30 the on/off state goes into the state description. Older versions fold the
        // state into the text and add a click action labelled as a toggle.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            info.setText(getKey());
            info.setStateDescription(switchState);
            info.setCheckable(true);
        } else {
            info.setText(switchState + " " + getKey());
            info.getActionList()
                    .add(new AccessibilityNodeInfo.AccessibilityAction(AccessibilityNodeInfo.ACTION_CLICK,
                                                                       getResources().getString(R.string.fiori_switch_toggle)));
        }
    }


    @Override
    public final boolean onInterceptTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Down and up events are taken from the children, including the switch. Taps are then
        // handled by the cell itself, which ends in performClick while the cell is clickable.
        return action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN ||
                        super.onInterceptTouchEvent(ev);
    }

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Only Bundles built by onSaveInstanceState are unpacked here. Any other state goes
        // straight to super.
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            // These keys must match the ones written in onSaveInstanceState.
            super.onRestoreInstanceState(bundle.getParcelable("super"));
            boolean isChecked = bundle.getBoolean("switchOn");
            // If the restored state differs, this fires the change listener.
            switchView.setChecked(isChecked);
            CharSequence keyValue = bundle.getCharSequence("keyValue");
            keyLabel.setText(keyValue);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public final Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        bundle.putBoolean("switchOn", switchView.isChecked());
        bundle.putCharSequence("keyValue", keyLabel.getText());
        return bundle;
    }

    /**
     * Click listeners run inside super.performClick, before the toggle, so they see the old value.
     * Always returns true.
     */
    @Override
    public final boolean performClick() {
        // Call the superclass's performClick()
        super.performClick();
        // Toggle the switch when clicked
        switchView.setChecked(!switchView.isChecked());
        // Return true if the click was handled
        return true;
    }

    public void setCellValueChangeListener(CellValueChangeListener callback) {
        this.cellValueChangeListener = callback;
    }

    /**
     * Enable or disable this cell
     *
     * @param editable Boolean indicating whether this cell is editable or not.
     *
     */
    public void setEditable(boolean editable) {
        // Editability is simply the enabled state. There is no separate read-only mode.
        setEnabled(editable);
    }

    @Override
    public void setError(CharSequence str) {
        super.setError(str);
    }

    @Override
    public void setErrorEnabled(boolean enabled) {
        // The layout is recomputed only when the helper view's visibility actually changes. The
        // same rule applies to the other enable setters.
        int before = visibilityOf(helperView);
        super.setErrorEnabled(enabled);
        int after = visibilityOf(helperView);
        if ( before != after ) {
            updateFormCellLayout();
        }
    }

    /**
     * Sets the appearance of the text displayed as the error.
     *
     * @param errorTextAppearance Resource identifier of the appearance
     *
     *
     */
    @Override
    public void setErrorTextAppearance(int errorTextAppearance) {
        super.setErrorTextAppearance(errorTextAppearance);
    }

    @Override
    public void setHelperEnabled(boolean enabled) {
        int before = visibilityOf(helperView);
        super.setHelperEnabled(enabled);
        int after = visibilityOf(helperView);
        if ( before != after ) {
            updateFormCellLayout();
        }
    }

    @Override
    public void setHelperText(CharSequence str) {
        super.setHelperText(str);
    }

    /**
     * Sets the appearance of the helper text
     *
     * @param helperTextAppearance Resource identifier of the appearance
     */
    @Override
    public void setHelperTextAppearance(int helperTextAppearance) {
        super.setHelperTextAppearance(helperTextAppearance);
    }

    /**
     * Sets the text displayed in the key label
     *
     * @param key Text required to be displayed in the key label
     */
    public void setKey(CharSequence key) {
        keyLabel.setText(key);
    }

    /**
     * Sets the appearance of the key label text
     *
     * @param keyTextAppearance Resource identifier of the appearance
     */
    public void setKeyTextAppearance(int keyTextAppearance) {
        keyLabel.setTextAppearance(keyTextAppearance);
    }

    @Override
    public void setLabelEnabled(boolean labelEnabled) {
        int before = visibilityOf(labelView);
        super.setLabelEnabled(labelEnabled);
        int after = visibilityOf(labelView);
        if ( before != after ) {
            updateFormCellLayout();
        }
    }

    /**
     * Sets the appearance of the switch text
     *
     * @param valueTextAppearance Resource identifier of the appearance
     */
    public void setValueTextAppearance(int valueTextAppearance) {
        switchView.setTextAppearance(valueTextAppearance);
    }
}

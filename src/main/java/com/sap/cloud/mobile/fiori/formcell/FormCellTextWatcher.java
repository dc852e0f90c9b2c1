/*
 * Reacts to text edits in a form cell, with the behavior chosen by mode. Mode 0 only refreshes the
 * cell's typeface after each change. Any other mode treats the cell as a SimplePropertyFormCell
 * and also manages its end, error and barcode icons. It also notifies the cell's value-change
 * listener and refreshes counter-related state.
 */
package com.sap.cloud.mobile.fiori.formcell;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

public final class FormCellTextWatcher implements TextWatcher {

    /**
     * 0 selects the typeface-only path, and any other value selects the SimplePropertyFormCell
     * path, whose cast throws if the cell is not one.
     */
    public final int mode;
    public final LabeledFormCell cell;

    public FormCellTextWatcher(final LabeledFormCell cell, final int mode) {
        this.mode = mode;
        this.cell = cell;
    }

    private final void notifyBeforeChange(int start, int count, int before, CharSequence s) {

    }

    private final void notifyAfterChange(int start, int count, int before, CharSequence s) {

    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (mode) {
            case 0: {
                // a GenericListPickerFormCell
                this.cell.updateTypeface();
                break;
            }
            default: {
                final SimplePropertyFormCell cell = (SimplePropertyFormCell) this.cell;
                cell.updateTypeface();
                // A nonzero end icon mode is restored once the value becomes empty, and non-empty
                // text leaves the icon untouched.
                if (cell.endIconMode != 0) {
                    if (TextUtils.isEmpty(cell.getValue())) {
                        cell.restoreEndIcon();
                    }
                } else if (TextUtils.isEmpty(cell.getValue())) {
                    if (!TextUtils.isEmpty(cell.getError())) {
                        cell.setErrorIconVisible(true);
                    } else if (!cell.isPasswordEndIconMode()) {
                        // Skipped when isPasswordEndIconMode reports true, so that mode's end icon
                        // is not replaced.
                        cell.inputLayout.setEndIconMode(0);
                    }
                }
                break;
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                SimplePropertyFormCell cell = (SimplePropertyFormCell) this.cell;
                CellValueChangeListener listener = cell.cellValueChangeListener;
                if (listener != null) {
                    cell.valueView.getText();
                }
                break;
            }
        }
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (mode) {
            case 0: {
                break;
            }
            default: {
                final SimplePropertyFormCell cell = (SimplePropertyFormCell) this.cell;
                // Only a focused, single-line cell swaps its error icon for the barcode action
                // icon while typing, and multi-line cells keep their icons as they are.
                if (!(cell instanceof MultiLineFormCell) && cell.valueView.isFocused()) {
                    cell.setErrorIconVisible(false);
                    if (!cell.isPasswordEndIconMode()) {
                        cell.showBarcodeActionIcon();
                    }
                }

                final CellValueChangeListener listener = cell.cellValueChangeListener;
                // The listener receives the whole current text on every change, not just the
                // edited range.
                if (listener != null) {
                    listener.onValueChanged(cell.valueView.getText());
                }

                // Drawable state is refreshed only when the input layout has its character counter
                // enabled.
                if (cell.inputLayout.isCounterEnabled()) {
                    cell.drawableStateChanged();
                    cell.isCharacterCounterOverflowed();
                    cell.getOnCharacterCounterOverflowListener();
                }
                break;
            }
        }
    }
}

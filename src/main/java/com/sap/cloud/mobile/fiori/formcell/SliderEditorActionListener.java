package com.sap.cloud.mobile.fiori.formcell;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class SliderEditorActionListener implements TextView.OnEditorActionListener {

    public final SliderFormCell cell;

    /**
     * Create an editor action listener for SliderFormCell
     *
     * @param cell the SliderFormCell to associate with this editor action listener
     */
    public SliderEditorActionListener(SliderFormCell cell) {

        this.cell = cell;
    }

    @Override
    public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {

        // Only Done is handled. Returning false leaves other actions to the default IME handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            // While the end label cannot take focus, the typed value is ignored.
            if (!cell.endLabel.isFocusable()) {
                return false;
            }

            try {
                String str = cell.endLabel.getText().toString();
                float newValue = Float.parseFloat(str);
                // Kept so the slider can be put back when the input is out of range.
                float oldValue = cell.seekbar.getValue();

                // Negated comparisons so that NaN is treated as out of range
                if (!(newValue >= cell.getMinimumValue()) || !(newValue <= cell.getMaximumValue())) {
                    // The exception thrown below lands in the last catch, which sets the error
                    // state and forces a layout pass.
                    cell.setErrorEnabled(true);
                    cell.seekbar.setValue(oldValue);
                    // Send illegal argument exception to show error in range.
                    throw new IllegalArgumentException("Value out of range");
               }

                // The error state is cleared before the new value is applied.
                cell.endLabelLayout.setSelectedErrorState(false);
                cell.setErrorEnabled(false);
                cell.seekbar.setValue(newValue);
                cell.validateEndLabelValue();

                // Returning true consumes the action, so the IME's default Done handling does not
                // run.
                return true;

            } catch (NumberFormatException nfe) {
                // Text that does not parse as a float, such as an empty field, shows the error
                // state.
                cell.endLabelLayout.setSelectedErrorState(true);
                cell.setErrorEnabled(true);

               return false;
            } catch (IllegalStateException ise) {
                cell.endLabelLayout.setSelectedErrorState(true);
                cell.setErrorEnabled(true);
                return false;
            } catch (Exception e) {
                // Set the error state
                cell.endLabelLayout.setSelectedErrorState(true);
                cell.setErrorEnabled(true);
                // Force a layout pass
                cell.forceLayout();
                return false;
            }
        }
        return false;
    }

}

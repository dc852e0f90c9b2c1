package com.sap.cloud.mobile.fiori.misc;

import android.view.View;
import com.sap.cloud.mobile.fiori.R;

/**
 * Provide a {@link android.view.View.OnClickListener OnClickListener} which drives the toggle view in the {@link KeyValueCell}.
 */
public final class ToggleClickListener implements View.OnClickListener {

    public final KeyValueCell cell;

    public ToggleClickListener(KeyValueCell kvCell) {
        this.cell = kvCell;
    }

    /**
     * Fire when the view is clicked.
     */
    @Override
    public final void onClick(View view) {
        // A click on the cell goes to the value listener when one is set. Clicks on the toggle
        // button, or on a cell without a listener, switch between COLLAPSED and EXPANDED; DEFAULT
        // ignores them.
        if (view == this.cell && this.cell.valueClickListener != null) {
            this.cell.valueClickListener.onClick(this.cell);
            return;
        }

        // Check if the KeyValueCell is in an expandable and toggleable state
        if (!this.cell.expandable) {
            return;
        }

        if (this.cell.state == KeyValueCell.STATE.EXPANDED) {
            this.cell.collapse();
            // After toggling, the new state is announced and focus returns to the cell.
            this.cell.announceForAccessibility(this.cell.getContext().getResources().getString(R.string.key_value_cell_state_collapsed));
            this.cell.requestFocus();
            this.cell.performAccessibilityAction(64, null);
            this.cell.sendAccessibilityEvent(4);
        } else if (this.cell.state == KeyValueCell.STATE.COLLAPSED) {
            this.cell.expand();
            this.cell.announceForAccessibility(this.cell.getContext().getResources().getString(R.string.key_value_cell_state_expanded));
            this.cell.requestFocus();
            this.cell.performAccessibilityAction(64, null);
            this.cell.sendAccessibilityEvent(4);
        }
    }
}

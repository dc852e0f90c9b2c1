package com.sap.cloud.mobile.fiori.misc;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import android.view.View;
import com.sap.cloud.mobile.fiori.R;

/**
 * Defines accessibility operations performed on the {@link KeyValueCell} view elements.
 */
public final class KeyValueCellAccessibilityDelegate extends AccessibilityDelegateCompat {
    /**
     * Cell (view) instance this delegate was created for.
     */
    public final KeyValueCell cell;

    /**
     * Instantiates a new Accessibility delegate w/ the {@code cell} object.
     *
     * @param cell cell (view) object for which this accessibility delegate is created
     */
    public KeyValueCellAccessibilityDelegate(KeyValueCell cell) {
        super();
        this.cell = cell;
    }

    /**
     * Initializes the node info with information about a particular {@code host} view, which is
     * in our case a {@link KeyValueCell}.
     * <p>
     * We'll use this to present to TalkBack (or other screen readers) the appropriate state of the details, and what
     * action a tap would perform.
     *
     * @param host The {@link View} hosting the delegate.
     * @param info The node info to populate.
     */
    @Override
    @SuppressWarnings("checkstyle:MagicNumber")
    public final void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        // Runs before the action, state description and hint are set below.
        super.onInitializeAccessibilityNodeInfo(host, info);

        // Both stay null when the state is neither EXPANDED nor COLLAPSED, so the click action
        // gets a null label and the hint is null.
        String stateDescription = null;
        String popupStateDescription = null;

        if (cell.state == KeyValueCell.STATE.EXPANDED) {
            // Already selected/expanded.
            popupStateDescription = host.getContext().getResources().getString(R.string.key_value_cell_popup_expanded);
            stateDescription = host.getContext().getResources().getString(R.string.key_value_cell_state_expanded);
        } else if (cell.state == KeyValueCell.STATE.COLLAPSED) {
            // Not yet selected/collapsed.
            popupStateDescription = host.getContext().getResources().getString(R.string.key_value_cell_popup_collapsed);
            stateDescription = host.getContext().getResources().getString(R.string.key_value_cell_state_collapsed);
        }

        // Bind tapping this view to the click action (action id 16).
        info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(16, popupStateDescription));
        info.setStateDescription(stateDescription);
        // capitalize first letter for the label.
        String label = popupStateDescription;
        // A null or empty label skips capitalization and is passed on unchanged.
        int length = label == null ? 0 : label.length();
        if (length != 0) {
            // Only the first code point is title-cased, for example "expand details" becomes
            // "Expand details"; the rest is copied as is.
            int firstCodePoint = label.codePointAt(0);
            int titleCase = Character.toTitleCase(firstCodePoint);
            // A label whose first code point is already title case is kept without rebuilding.
            if (firstCodePoint != titleCase) {
                // The char length is never smaller than the code point count, so the array cannot
                // overflow; count trims the unused slots.
                int[] codePoints = new int[length];
                codePoints[0] = titleCase;
                // A surrogate pair counts as one code point, so the index advances by one or two
                // chars.
                int index = Character.charCount(firstCodePoint);
                int count = 1;
                while (index < length) {
                    int codePoint = label.codePointAt(index);
                    codePoints[count] = codePoint;
                    index += Character.charCount(codePoint);
                    count++;
                }
                label = new String(codePoints, 0, count);
            }
        }
        info.setHintText(label);
    }
}

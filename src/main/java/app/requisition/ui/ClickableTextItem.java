/*
 * Text input type whose clickability comes from the low bit of a defaults mask and whose
 * action-button text is always null. Equality, hashing and printing use only that flag.
 */
package app.requisition.ui;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;

public final class ClickableTextItem extends ClickableItem {
    public final boolean clickable2;

    /**
     * Mask 3 or 1 gives a clickable item; 0 or 2 gives a non-clickable one.
     */
    public ClickableTextItem(int defaultsMask) {
        // bit 1 of the mask makes the item clickable
        super((defaultsMask & 1) != 0, null);
        // The overridden isClickable reads this copy, not the inherited field.
        clickable2 = (defaultsMask & 1) != 0;
    }

    @Override // app.requisition.ui.ClickableItem
    public final Integer getActionButtonTextStringRes() {
        return null;
    }

    @Override // app.requisition.ui.ClickableItem
    public final boolean isClickable() {
        return clickable2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ClickableTextItem)) {
            return false;
        }
        ClickableTextItem clickableTextItem = (ClickableTextItem) obj;
        // Only the flag is compared, so items built from masks 1 and 3 are equal.
        if (clickable2 != clickableTextItem.clickable2) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // For a clickable item this is 1231 * 31 = 38161.
        return Boolean.hashCode(clickable2) * 31;
    }

    public final String toString() {
        return MetadataUtils.appendBoolean(new StringBuilder("Text(isClickable="), clickable2, ", actionButtonTextStringRes=null)");
    }
}

/*
 * Immutable value holding a line item's quantity, its minimum quantity and whether it is editable.
 * Equality, hashing and text all use all three fields, so two states are equal only when every
 * field matches.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import app.player.base.StringFormatter;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;

public final class LineItemDetailsQuantityState {
    public final boolean isEditable;
    public final int minimumQuantity;
    public final int quantity;

    /**
     * Values are stored as given; nothing here enforces quantity >= minimumQuantity.
     */
    public LineItemDetailsQuantityState(int quantity, int minimumQuantity, boolean isEditable) {
        this.quantity = quantity;
        this.minimumQuantity = minimumQuantity;
        this.isEditable = isEditable;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof LineItemDetailsQuantityState) {
            LineItemDetailsQuantityState lineItemDetailsQuantityState = (LineItemDetailsQuantityState) obj;
            return this.quantity == lineItemDetailsQuantityState.quantity && this.minimumQuantity == lineItemDetailsQuantityState.minimumQuantity && this.isEditable == lineItemDetailsQuantityState.isEditable;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Quantity and minimum are mixed with a multiplier of 31 through combineHash, then the
        // boolean's hash is added. Only the fields that equals compares are read, so equal states
        // hash alike.
        return Boolean.hashCode(this.isEditable) + StringFormatter.combineHash(this.minimumQuantity, Integer.hashCode(this.quantity) * 31, 31);
    }

    @Override
    public final String toString() {
        return MetadataUtils.appendBoolean(new StringBuilder("LineItemDetailsQuantityState(quantity=").append(this.quantity).append(", minimumQuantity=").append(this.minimumQuantity).append(", isEditable="), this.isEditable, ")");
    }
}

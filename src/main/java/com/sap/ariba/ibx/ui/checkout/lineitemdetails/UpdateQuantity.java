/*
 * Quantity action that sets an explicit value, unlike the fixed one-step actions. It passes the
 * value to QuantityAction as the amount, with the same second argument 3 the step actions use, and
 * keeps its own copy for equality.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import actions.QuantityAction;

import app.player.base.StringFormatter;

public final class UpdateQuantity extends QuantityAction {
    public final int value;

    public UpdateQuantity(int i) {
        super(i, 3);
        this.value = i;
    }

    @Override // actions.QuantityAction
    public final int getAmount() {
        return this.value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UpdateQuantity)) {
            return false;
        }
        // Equal only with the same value: Update(value=5) equals another Update(value=5) but not
        // Update(value=6).
        return this.value == ((UpdateQuantity) obj).value;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return StringFormatter.appendInt(new StringBuilder("Update(value="), this.value, ")");
    }
}

/*
 * A quantity action that steps the amount down by one. Every DecreaseQuantity equals every other,
 * whatever its amount, and all share one hash code, so DECREASE can stand for them all.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import actions.QuantityAction;

public final class DecreaseQuantity extends QuantityAction {
    public static final DecreaseQuantity DECREASE = new DecreaseQuantity(-1, 3);

    public DecreaseQuantity(int amount, int flags) {
        super(amount, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof DecreaseQuantity);
    }

    @Override
    public final int hashCode() {
        return -766442922;
    }

    @Override
    public final String toString() {
        return "Decrease";
    }
}

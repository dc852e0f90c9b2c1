/*
 * A quantity action that steps the amount up by one. Every IncreaseQuantity equals every other,
 * whatever its amount, and all share one hash code, so INCREASE can stand for them all.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import actions.QuantityAction;

public final class IncreaseQuantity extends QuantityAction {
    public static final IncreaseQuantity INCREASE = new IncreaseQuantity(1, 3);

    public IncreaseQuantity(int amount, int flags) {
        super(amount, flags);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof IncreaseQuantity);
    }

    @Override
    public final int hashCode() {
        return -1244727302;
    }

    @Override
    public final String toString() {
        return "Increase";
    }
}

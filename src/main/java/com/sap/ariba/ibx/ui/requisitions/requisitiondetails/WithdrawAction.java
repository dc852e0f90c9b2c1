package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import metadata.ButtonStyle;

public final class WithdrawAction extends ButtonStyle {
    /**
     * A single shared withdraw action that carries a fixed icon and text resource.
     */
    public static final WithdrawAction WITHDRAW = new WithdrawAction(2131231559, 2132018557);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawAction)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 1732869091;
    }

    @Override
    public final String toString() {
        return "Withdraw";
    }

    public WithdrawAction(int icon, int text) {
        super(icon, text);
    }

}

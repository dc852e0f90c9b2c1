/*
 * Defines the withdraw button style as one shared constant that pairs a withdraw icon with a
 * withdraw label, and treats every WithdrawAction instance as equal.
 */
package com.sap.ariba.ibx.ui.requisitions.requisitiondetails;

import com.sap.ariba.ibx.R;
import metadata.ButtonStyle;

public final class WithdrawAction extends ButtonStyle {
    public static final WithdrawAction WITHDRAW = new WithdrawAction(R.drawable.requisition_withdraw_icon, R.string.requisition_withdraw);

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WithdrawAction)) {
            return false;
        }
        // Equality ignores all state, so any WithdrawAction equals any other, and the constant
        // hashCode keeps hash-based collections consistent with that.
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

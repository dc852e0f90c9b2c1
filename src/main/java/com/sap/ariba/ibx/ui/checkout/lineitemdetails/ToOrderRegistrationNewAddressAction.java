/*
 * Navigation direction from line item details to the new-address registration screen. It has no
 * state and always passes isLineItemAddress set to true. The Bundle is rebuilt on each call.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.R;

public final class ToOrderRegistrationNewAddressAction implements NavDirections {
    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The only argument, and it has the same value on every call.
        bundle.putBoolean("isLineItemAddress", true);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_lineItemDetailsFragment_to_orderRegistrationNewAddressFragment;
    }

    @Override
    public final boolean equals(Object obj) {
        // With no fields, any two instances are equal. hashCode returns the constant hash of true,
        // which keeps it consistent with that.
        if (this != obj) {
            return obj instanceof ToOrderRegistrationNewAddressAction;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    @Override
    public final String toString() {
        return "ActionLineItemDetailsFragmentToOrderRegistrationNewAddressFragment(isLineItemAddress=true)";
    }
}

/*
 * Navigation directions from order registration to details, carrying a DetailsArguments value and
 * a cart-icon flag that is always false.
 */
package com.sap.ariba.ibx.ui.checkout;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.sap.ariba.ibx.R;

import com.sap.ariba.ibx.ui.details.DetailsArguments;

import java.io.Serializable;

public final class ActionOrderRegistrationToDetails implements NavDirections {
    public final DetailsArguments data;

    public ActionOrderRegistrationToDetails(DetailsArguments data) {
        this.data = data;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The check is on the declared class, so every call takes the same branch; a type that is
        // neither Parcelable nor Serializable throws UnsupportedOperationException here.
        if (Parcelable.class.isAssignableFrom(DetailsArguments.class)) {
            bundle.putParcelable("data", this.data);
        } else {
            if (!Serializable.class.isAssignableFrom(DetailsArguments.class)) {
                throw new UnsupportedOperationException(DetailsArguments.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
            }
            bundle.putSerializable("data", (Serializable) (Object) this.data);
        }
        bundle.putBoolean("isCartIconHidden", false);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_navigation_order_registration_to_details;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // Compares only data, since the flag is the same constant in every instance; null data
            // makes equals and hashCode throw NullPointerException.
            return (obj instanceof ActionOrderRegistrationToDetails) && this.data.equals(((ActionOrderRegistrationToDetails) obj).data);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Example: a data hash of 2 gives 2 * 31 + 1237 = 1299, 1237 being
        // Boolean.hashCode(false).
        return Boolean.hashCode(false) + (this.data.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActionNavigationOrderRegistrationToDetailsNestedGraph(data=" + this.data + ", isCartIconHidden=" + false + ')';
    }
}

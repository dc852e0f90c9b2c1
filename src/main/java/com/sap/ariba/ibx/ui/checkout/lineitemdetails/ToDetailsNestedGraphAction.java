/*
 * Navigation direction from line item details into the details nested graph. It carries a
 * DetailsArguments under the key data and always sets isCartIconHidden to false. getActionId names
 * the navigation action, and getArguments builds the Bundle for it on each call.
 */
package com.sap.ariba.ibx.ui.checkout.lineitemdetails;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.R;
import com.sap.ariba.ibx.ui.details.DetailsArguments;

import java.io.Serializable;

public final class ToDetailsNestedGraphAction implements NavDirections {
    public final DetailsArguments data;

    public ToDetailsNestedGraphAction(DetailsArguments detailsArguments) {
        this.data = detailsArguments;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // The choice depends on the declared class, not the runtime object. Parcelable is tried
        // first, then Serializable. If DetailsArguments is neither, every call throws
        // UnsupportedOperationException.
        if (Parcelable.class.isAssignableFrom(DetailsArguments.class)) {
            bundle.putParcelable("data", this.data);
        } else if (Serializable.class.isAssignableFrom(DetailsArguments.class)) {
            bundle.putSerializable("data", (Serializable) (Object) this.data);
        } else {
            throw new UnsupportedOperationException(DetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
        }
        // Always false; no constructor parameter changes it.
        bundle.putBoolean("isCartIconHidden", false);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_lineItemDetailsFragment_to_detailsNestedGraph;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equal when the other object is the same type with equal data. isCartIconHidden is
        // constant, so it needs no comparison.
        if (this != obj) {
            return (obj instanceof ToDetailsNestedGraphAction) && this.data.equals(((ToDetailsNestedGraphAction) obj).data);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The data hash times 31 plus the hash of the constant false, matching the two arguments
        // put in the Bundle.
        return Boolean.hashCode(false) + (this.data.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ActionLineItemDetailsFragmentToDetailsNestedGraph(data=" + this.data + ", isCartIconHidden=false)";
    }
}

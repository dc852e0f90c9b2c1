/*
 * Navigation directions to the product details screen. They carry a DetailsArguments object under
 * the key "data" and a flag that hides the cart icon. equals, hashCode and toString all use both
 * fields.
 */
package com.sap.ariba.ibx;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.api.ariba.data.metadata.openapi.MetadataUtils;
import com.sap.ariba.ibx.ui.details.DetailsArguments;

import java.io.Serializable;

public final class ShowProductDetailsAction implements NavDirections {
    public final DetailsArguments details;
    public final boolean isCartIconHidden;

    /**
     * details is stored by reference and must be non-null, because equals and hashCode call
     * methods on it.
     */
    public ShowProductDetailsAction(DetailsArguments detailsArguments, boolean isCartIconHidden) {
        this.details = detailsArguments;
        this.isCartIconHidden = isCartIconHidden;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Tries Parcelable first, then Serializable. A class that is neither makes getArguments
        // throw UnsupportedOperationException before the flag is added, so no partial bundle is
        // returned.
        boolean isAssignableFrom = Parcelable.class.isAssignableFrom(DetailsArguments.class);
        Parcelable parcelable = this.details;
        if (isAssignableFrom) {
            bundle.putParcelable("data", parcelable);
        } else {
            if (!Serializable.class.isAssignableFrom(DetailsArguments.class)) {
                throw new UnsupportedOperationException(DetailsArguments.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
            }
            bundle.putSerializable("data", (Serializable) parcelable);
        }
        // Added after "data", whichever way the details were stored.
        bundle.putBoolean("isCartIconHidden", this.isCartIconHidden);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.actionToProductDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowProductDetailsAction) {
            ShowProductDetailsAction showProductDetailsAction = (ShowProductDetailsAction) obj;
            // Both fields must match. Equality of the details follows DetailsArguments.equals.
            return this.details.equals(showProductDetailsAction.details) && this.isCartIconHidden == showProductDetailsAction.isCartIconHidden;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: with details.hashCode() of 2 and isCartIconHidden true, the result is 2 × 31 +
        // 1231 = 1293.
        return Boolean.hashCode(this.isCartIconHidden) + (this.details.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ActionToProductDetails(data=");
        sb.append(this.details);
        sb.append(", isCartIconHidden=");
        // appendTail receives the builder, the flag and the closing ")", and its result is what
        // toString returns.
        return MetadataUtils.appendTail(sb, this.isCartIconHidden, ")");
    }
}

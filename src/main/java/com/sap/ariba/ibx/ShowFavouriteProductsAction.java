/*
 * Navigation directions for the favourites list. They use the same actionShowAllProducts
 * destination as ShowAllProductsAction, but with the favourite-products title, isFavourites true
 * and isRecentlyViewed false. Only the ids vary between instances, so equality and hashing depend
 * on them alone.
 */
package com.sap.ariba.ibx;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.player.base.StringFormatter;

import java.util.Arrays;

public final class ShowFavouriteProductsAction implements NavDirections {
    public final String[] idsList;

    public ShowFavouriteProductsAction(String[] strArr) {
        // Keeps the caller's array by reference, so later changes to it reach the bundle and
        // equality.
        this.idsList = strArr;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("title", R.string.favourite_products_title);
        bundle.putStringArray("idsList", this.idsList);
        bundle.putBoolean("isFavourites", true);
        bundle.putBoolean("isRecentlyViewed", false);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        // Shares its action id with ShowAllProductsAction. The destination can tell the two lists
        // apart only by the bundle's title and flags.
        return R.id.actionShowAllProducts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowFavouriteProductsAction) {
            ShowFavouriteProductsAction showFavouriteProductsAction = (ShowFavouriteProductsAction) obj;
            // A ShowAllProductsAction with the same ids is never equal to this, because the
            // instanceof check fails for the other class.
            return Arrays.equals(this.idsList, showFavouriteProductsAction.idsList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds Boolean.hashCode(false), 1237, where ShowAllProductsAction adds 1231, and passes
        // true rather than false to combineHash.
        return Boolean.hashCode(false) + StringFormatter.combineHash(((Integer.hashCode(R.string.favourite_products_title) * 31) + Arrays.hashCode(this.idsList)) * 31, 31, true);
    }

    @Override
    public final String toString() {
        // Uses the same ActionShowAllProducts label as ShowAllProductsAction; only the printed
        // title and flags tell the two apart.
        return StringFormatter.concat("ActionShowAllProducts(title=2132017823, idsList=", Arrays.toString(this.idsList),
                ", isFavourites=true, isRecentlyViewed=false)");
    }
}

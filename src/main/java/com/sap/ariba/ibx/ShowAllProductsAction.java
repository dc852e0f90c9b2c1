/*
 * Navigation directions that open the product list through actionShowAllProducts. They carry the
 * all-products title, a caller-given array of ids, and flags set for recently viewed rather than
 * favourites. Only the ids vary between instances, so equality and hashing depend on them alone.
 */
package com.sap.ariba.ibx;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import app.player.base.StringFormatter;

import java.util.Arrays;

public final class ShowAllProductsAction implements NavDirections {
    public final String[] idsList;

    public ShowAllProductsAction(String[] strArr) {
        // Keeps the caller's array, not a copy, so changing it later changes the bundle, equals
        // and hashCode.
        this.idsList = strArr;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putInt("title", R.string.all_products_title);
        bundle.putStringArray("idsList", this.idsList);
        bundle.putBoolean("isFavourites", false);
        bundle.putBoolean("isRecentlyViewed", true);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.actionShowAllProducts;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof ShowAllProductsAction) {
            ShowAllProductsAction showAllProductsAction = (ShowAllProductsAction) obj;
            // Compares contents, so two actions with equal ids in the same order are equal. Two
            // null arrays also count as equal.
            return Arrays.equals(this.idsList, showAllProductsAction.idsList);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fixed title id and Arrays.hashCode of the ids, which is 0 for a null array,
        // through StringFormatter.combineHash, then adds Boolean.hashCode(true), 1231.
        return Boolean.hashCode(true) + StringFormatter.combineHash(((Integer.hashCode(R.string.all_products_title) * 31) + Arrays.hashCode(this.idsList)) * 31, 31, false);
    }

    @Override
    public final String toString() {
        return StringFormatter.concat("ActionShowAllProducts(title=2132017826, idsList=", Arrays.toString(this.idsList),
                ", isFavourites=false, isRecentlyViewed=true)");
    }
}

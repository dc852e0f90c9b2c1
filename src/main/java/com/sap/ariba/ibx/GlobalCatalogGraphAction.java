/*
 * Navigation directions along action_global_catalogGraph, with the fromMenu argument fixed to
 * false. With no fields, every instance is equal to every other, and hashCode returns
 * Boolean.hashCode(false), 1237, for all of them, which keeps hashCode consistent with equals.
 */
package com.sap.ariba.ibx;

import android.os.Bundle;

import androidx.navigation.NavDirections;

public final class GlobalCatalogGraphAction implements NavDirections {

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        // Always false, matching the text that toString prints.
        bundle.putBoolean("fromMenu", false);
        return bundle;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_global_catalogGraph;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof GlobalCatalogGraphAction;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(false);
    }

    @Override
    public final String toString() {
        return "ActionGlobalCatalogGraph(fromMenu=false)";
    }
}

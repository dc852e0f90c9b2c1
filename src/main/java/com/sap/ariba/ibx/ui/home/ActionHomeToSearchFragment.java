/*
 * Navigation directions for the home-to-search action, whose argument bundle always sets
 * isFromHome to true. Because that argument is constant, hashCode, toString and equals treat every
 * instance as the same value.
 */
package com.sap.ariba.ibx.ui.home;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.sap.ariba.ibx.R;

public final class ActionHomeToSearchFragment implements NavDirections {

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on each call, so callers can change it without affecting other
        // calls.
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFromHome", true);
        return bundle;
    }

    @Override
    public final int getActionId() {
        return R.id.action_home_to_searchFragment;
    }

    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "ActionHomeToSearchFragment(isFromHome=true)";
    }

    /**
     * Any instance of this class compares equal, since it carries no state; all other types
     * compare unequal.
     */
    public final boolean equals(Object obj) {
        boolean isEqual = true;
        if (this != obj) {
            if (obj instanceof ActionHomeToSearchFragment) {
                ((ActionHomeToSearchFragment) obj).getClass();
            } else {
                isEqual = false;
            }
        }
        return isEqual;
    }
}

/*
 * Navigation directions to the sort and filter screen that carry the current SortAndFilterState.
 * getArguments packs the state under "data" and puts a null "value". Equality, hashing and the
 * string form depend only on the state.
 */
package com.sap.ariba.ibx.ui.search.results;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavDirections;
import com.sap.ariba.ibx.R;

import com.sap.ariba.ibx.ui.search.results.filter.SortAndFilterState;

import java.io.Serializable;

public final class SortAndFilterNavAction implements NavDirections {
    public final SortAndFilterState state;

    public SortAndFilterNavAction(SortAndFilterState sortAndFilterState) {
        this.state = sortAndFilterState;
    }

    @Override 
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("value", null);
        // The type check runs on every call: a Parcelable state is stored as Parcelable, otherwise
        // a Serializable one as Serializable, and a class that is neither makes the call throw
        // instead of returning a bundle.
        if (Parcelable.class.isAssignableFrom(SortAndFilterState.class)) {
            bundle.putParcelable("data", this.state);
        } else if (Serializable.class.isAssignableFrom(SortAndFilterState.class)) {
            bundle.putSerializable("data", (Serializable) (Object) this.state);
        } else {
            throw new UnsupportedOperationException(SortAndFilterState.class.getName().concat(" must implement Parcelable or Serializable or must be an Enum."));
        }
        return bundle;
    }

    @Override 
    public final int getActionId() {
        return R.id.action_navigation_sort_and_filter;
    }

    @Override 
    public final boolean equals(Object object) {
        if (this == object) return true;
        // state must be non-null here and in hashCode, because both call methods on it.
        return (object instanceof SortAndFilterNavAction && this.state.equals(((SortAndFilterNavAction) object).state));
    }

    @Override 
    public final int hashCode() {
        return this.state.hashCode() * 31;
    }

    @Override 
    public final String toString() {
        return "ActionNavigationSortAndFilter(data=" + this.state + ", value=null)";
    }
}

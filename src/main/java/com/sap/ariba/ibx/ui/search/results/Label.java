/*
 * Row for the search history label: any two Label objects are equal, and all share one hash taken
 * from the search_history_label string resource id.
 */
package com.sap.ariba.ibx.ui.search.results;

import com.sap.ariba.ibx.R;

public final class Label extends ResultItem {
    public Label(String key, String value) {
        super(key, value);
    }

    @Override 
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof Label)) {
            return false;
        }
        ((Label) object).getClass();
        return true;
    }

    @Override 
    public final int hashCode() {
        return Integer.hashCode(R.string.search_history_label);
    }

    @Override 
    public final String toString() {
        return "Label(textResId=2132018501)";
    }
}

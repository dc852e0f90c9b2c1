package com.sap.ariba.ibx.ui.search.results;

public final class Label extends ResultItem {
    public Label(String key, String value) {
        super(key, value);
    }

    @Override 
    public final boolean equals(Object object) {
        // Every Label equals every other Label because key and value are never compared. hashCode
        // is a constant to match.
        if (this == object) return true;
        if (!(object instanceof Label)) {
            return false;
        }
        ((Label) object).getClass();
        return true;
    }

    @Override 
    public final int hashCode() {
        return Integer.hashCode(2132018501);
    }

    @Override 
    public final String toString() {
        return "Label(textResId=2132018501)";
    }
}

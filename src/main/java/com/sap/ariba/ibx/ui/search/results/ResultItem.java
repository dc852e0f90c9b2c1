package com.sap.ariba.ibx.ui.search.results;

public abstract class ResultItem {
    public final String key;
    public final String value;

    /**
     * key and value are stored as given, and null is accepted.
     */
    public ResultItem(String str, String str2) {
        this.key = str;
        this.value = str2;
    }

    /** The row's key, as the list's diff callback compares rows by it. */
    public String key() {
        return this.key;
    }

    public String getKey() {
        return this.key;
    }

    public String getValue() {
        return this.value;
    }
}

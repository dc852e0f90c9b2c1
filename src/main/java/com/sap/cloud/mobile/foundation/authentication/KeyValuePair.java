package com.sap.cloud.mobile.foundation.authentication;

/**
 * Holds two strings that are never reassigned. Either one may be null.
 */
public final class KeyValuePair {
    public static final qf.b_2 log = qf.d_2.b(KeyValuePair.class);
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

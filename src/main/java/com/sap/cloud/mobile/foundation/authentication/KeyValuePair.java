/*
 * Holds a fixed key and value pair of strings. OtpChallengeInterceptor uses one as the OTP
 * processor's config.
 */
package com.sap.cloud.mobile.foundation.authentication;

public final class KeyValuePair {
    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(KeyValuePair.class);
    public final String key;
    public final String value;

    public KeyValuePair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}

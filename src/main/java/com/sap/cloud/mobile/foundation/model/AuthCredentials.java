/*
 * Read-only view of a credential set: its token, secret and user.
 */
package com.sap.cloud.mobile.foundation.model;

public interface AuthCredentials {
    String getToken();

    String getSecret();

    String getUser();
}

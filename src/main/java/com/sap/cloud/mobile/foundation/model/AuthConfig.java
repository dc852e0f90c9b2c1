/*
 * Common base of the authentication settings; each subclass names its AuthMethod through
 * authMethod().
 */
package com.sap.cloud.mobile.foundation.model;

public abstract class AuthConfig {
    public abstract AuthMethod authMethod();
}

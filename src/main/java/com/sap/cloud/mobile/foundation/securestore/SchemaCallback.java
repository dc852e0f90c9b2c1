/*
 * Callbacks for database creation and for upgrade from a given old version.
 */
package com.sap.cloud.mobile.foundation.securestore;

public interface SchemaCallback {
    void onCreate(SecureDatabase database);
    void onUpgrade(SecureDatabase database, int oldVersion);
}

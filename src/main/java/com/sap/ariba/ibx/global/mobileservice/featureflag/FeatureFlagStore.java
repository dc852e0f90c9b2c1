package com.sap.ariba.ibx.global.mobileservice.featureflag;

import androidx.security.crypto.EncryptedSharedPreferences;

import kotlinx.serialization.json.Json;

/**
 * Both fields are final and set only in the constructor. Null arguments are not rejected.
 */
public final class FeatureFlagStore {

    public final Json json;
    public final EncryptedSharedPreferences encryptedPrefs;

    public FeatureFlagStore(Json json, EncryptedSharedPreferences encryptedPrefs) {
        this.json = json;
        this.encryptedPrefs = encryptedPrefs;
    }

    /** The encrypted preferences, under the name the dispatcher reads the saved flags from. */
    public final EncryptedSharedPreferences getPreferences() {
        return this.encryptedPrefs;
    }

}

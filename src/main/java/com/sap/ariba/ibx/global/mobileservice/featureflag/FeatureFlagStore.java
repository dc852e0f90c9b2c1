package com.sap.ariba.ibx.global.mobileservice.featureflag;

import kotlinx.serialization.json.Json;

/**
 * Both fields are final and set only in the constructor. Null arguments are not rejected.
 */
public final class FeatureFlagStore {

    public final Json json;
    public final androidx.security.crypto.b_2 encryptedPrefs;

    public FeatureFlagStore(Json json, androidx.security.crypto.b_2 encryptedPrefs) {
        this.json = json;
        this.encryptedPrefs = encryptedPrefs;
    }

}

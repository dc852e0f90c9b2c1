/*
 * Authentication setting for API-key-only access, serialized with kotlinx.serialization; toString
 * returns its JSON form through the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.model;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

@kotlinx.serialization.Serializable
public final class APIKeyOnlyAuth extends AuthConfig {
    public static final APIKeyOnlyAuthCompanion Companion = new APIKeyOnlyAuthCompanion();

    public final String type;

    public boolean requireOtp;

    /**
     * Builds the default setting with type fixed to apikeyonly and requireOtp left at its Java
     * default of false.
     */
    public APIKeyOnlyAuth()
    {
        this.type = "apikeyonly";
    }

    // Deserialization constructor; seen is the bitmask of the fields present in the input.
    public APIKeyOnlyAuth(String str, int seen, boolean requireOtp) {
        // Bit 1 marks type as present; without it the serializer's missing-fields error is thrown.
        if (1 != (seen & 1)) {
            throw AuthConfigSerializersKt.missingFields(APIKeyOnlyAuthSerializer.INSTANCE.getDescriptor(), seen, 1);
        }
        this.type = str;
        // Bit 2 marks requireOtp, which is optional, so for seen 1 it becomes false whatever the
        // argument holds.
        if ((seen & 2) == 0) {
            this.requireOtp = false;
        } else {
            this.requireOtp = requireOtp;
        }
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.CF_API_KEY_ONLY;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

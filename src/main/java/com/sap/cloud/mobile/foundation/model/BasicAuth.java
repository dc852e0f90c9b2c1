/*
 * Basic authentication setting keyed by username, serialized with kotlinx.serialization; toString
 * returns its JSON form through the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.model;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

@kotlinx.serialization.Serializable
public final class BasicAuth extends AuthConfig {
    public static final BasicAuthCompanion Companion = new BasicAuthCompanion();

    public final String username;

    public boolean requireOtp;

    // Deserialization constructor; seen is the bitmask of the fields present in the input.
    public BasicAuth(String str, int seen, boolean requireOtp) {
        // Bit 1 marks username as present; without it the missing-fields error is thrown.
        if (1 != (seen & 1)) {
            throw AuthConfigSerializersKt.missingFields(BasicAuthSerializer.INSTANCE.getDescriptor(), seen, 1);
        }
        this.username = str;
        // requireOtp is optional and falls back to false when bit 2 is clear, as it is for seen 1.
        if ((seen & 2) == 0) {
            this.requireOtp = false;
        } else {
            this.requireOtp = requireOtp;
        }
    }

    /**
     * requireOtp keeps its Java default of false here.
     */
    public BasicAuth(String username) {
        this.username = username;
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.BASIC;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

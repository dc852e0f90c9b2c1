/*
 * Setting for no authentication, with type none by default and an optional requireOtp flag;
 * toString returns its JSON form through the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.model;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

@kotlinx.serialization.Serializable
public final class NoneAuth extends AuthConfig {
    public static final NoneAuthCompanion Companion = new NoneAuthCompanion();

    public final String type;

    public boolean requireOtp;

    public NoneAuth() {
        this.type = "none";
    }

    // Deserialization constructor; seen is the bitmask of the fields present in the input.
    public NoneAuth(String str, int seen, boolean requireOtp) {
        // Bit 1 marks type as present; otherwise the missing-fields error is thrown.
        if (1 != (seen & 1)) {
            throw AuthConfigSerializersKt.missingFields(NoneAuthSerializer.INSTANCE.getDescriptor(), seen, 1);
        }
        this.type = str;
        // When bit 2 is clear requireOtp falls back to false, so seen 1 ignores the passed flag.
        if ((seen & 2) == 0) {
            this.requireOtp = false;
        } else {
            this.requireOtp = requireOtp;
        }
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.NONE;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

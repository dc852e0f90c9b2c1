/*
 * Certificate authentication setting whose certificate and requireOtp are both final and
 * serialized; toString returns its JSON form through the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.model;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

@kotlinx.serialization.Serializable
public final class CertsAuth extends AuthConfig {
    public static final CertsAuthCompanion Companion = new CertsAuthCompanion();

    public final String certificate;

    public final boolean requireOtp;

    // Deserialization constructor; both fields are required.
    public CertsAuth(String str, int seen, boolean requireOtp) {
        // Mask 3 demands both bits: seen 1 gives 1 & 3 = 1, not 3, so the missing-fields error is
        // thrown.
        if (3 != (seen & 3)) {
            throw AuthConfigSerializersKt.missingFields(CertsAuthSerializer.INSTANCE.getDescriptor(), seen, 3);
        }
        this.certificate = str;
        this.requireOtp = requireOtp;
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.CERTS;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

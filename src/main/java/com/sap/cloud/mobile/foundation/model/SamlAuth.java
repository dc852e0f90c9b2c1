/*
 * SAML authentication setting with a required binding, an optional SamlConfig provider and an
 * optional requireOtp flag. The public constructor fixes the binding to saml2.web.post, and
 * toString returns JSON through the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.model;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

@kotlinx.serialization.Serializable
public final class SamlAuth extends AuthConfig {
    public static final SamlAuthCompanion Companion = new SamlAuthCompanion();

    public final String binding;

    public final SamlConfig provider;

    public boolean requireOtp;

    // Deserialization constructor; only the binding is required.
    public SamlAuth(int seen, SamlConfig samlConfig, String str, boolean requireOtp) {
        // Only bit 2, the binding, is required; seen 5 gives 5 & 2 = 0 and throws.
        if (2 != (seen & 2)) {
            throw AuthConfigSerializersKt.missingFields(SamlAuthSerializer.INSTANCE.getDescriptor(), seen, 2);
        }
        // Bit 1 marks the provider; when it is absent the provider is null, so seen 2 yields a
        // null provider and requireOtp false.
        if ((seen & 1) == 0) {
            this.provider = null;
        } else {
            this.provider = samlConfig;
        }
        this.binding = str;
        if ((seen & 4) == 0) {
            this.requireOtp = false;
        } else {
            this.requireOtp = requireOtp;
        }
    }

    /**
     * requireOtp keeps its Java default of false.
     */
    public SamlAuth(SamlConfig samlConfig) {
        this.provider = samlConfig;
        this.binding = "saml2.web.post";
    }

    /** The SAML provider's settings (finish endpoint), or null. */
    public final SamlConfig getConfig() {
        return provider;
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.SAML;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

/*
 * OAuth setting holding an OAuthConfig, the requireOtp flag and a type tag that the public
 * constructor sets to oauth2. toString builds its JSON-shaped text by hand instead of going
 * through the serializer.
 */
package com.sap.cloud.mobile.foundation.model;

@kotlinx.serialization.Serializable
public final class OAuth extends AuthConfig {
    public static final OAuthCompanion Companion = new OAuthCompanion();

    public final OAuthConfig config;

    public final boolean requireOtp;

    public final String type;

    // Deserialization constructor; all three fields are required.
    public OAuth(int seen, OAuthConfig oAuthConfig, boolean requireOtp, String str) {
        // Mask 7 needs all three bits set; seen 3 gives 3 & 7 = 3, not 7, and throws.
        if (7 != (seen & 7)) {
            throw AuthConfigSerializersKt.missingFields(OAuthSerializer.INSTANCE.getDescriptor(), seen, 7);
        }
        this.config = oAuthConfig;
        this.requireOtp = requireOtp;
        this.type = str;
    }

    public OAuth(OAuthConfig oAuthConfig, boolean requireOtp) {
        this.config = oAuthConfig;
        this.requireOtp = requireOtp;
        this.type = "oauth2";
    }

    @Override
    public final AuthMethod authMethod() {
        return AuthMethod.OAUTH;
    }

    @Override
    public final String toString() {
        // config is spliced in through its own toString, and trimIndent strips the common leading
        // indent along with the blank first and last lines.
        return kotlin.text.StringsKt.trimIndent("\n            {\n                \"type\": \"" + this.type + "\",\n                \"config\": " + this.config + ",\n                \"requireOtp\": " + this.requireOtp + "\n            }\n        ");
    }
}

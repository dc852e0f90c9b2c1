package com.sap.cloud.mobile.foundation.settings.policies;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

/**
 * An attestation policy.
 *
 * passcodePolicy: attestation policy that depends on the passcode setting.
 * rootPolicy: attestation policy that depends on the device root status.
 */
@kotlinx.serialization.Serializable
public final class AttestationPolicy extends PolicyBase {
    public static final AttestationPolicyCompanion Companion = new AttestationPolicyCompanion();
    public final PlayIntegrityPolicy passcodePolicy;
    public final PlayIntegrityPolicy rootPolicy;

    // Bits of seen mark which fields were present
    public AttestationPolicy(int seen, PlayIntegrityPolicy passcodePolicy, PlayIntegrityPolicy rootPolicy) {
        // A field whose bit is clear in seen stays null whatever argument was passed: bit 1 is
        // passcodePolicy, bit 2 is rootPolicy.
        if ((seen & 1) == 0) {
            this.passcodePolicy = null;
        } else {
            this.passcodePolicy = passcodePolicy;
        }
        if ((seen & 2) == 0) {
            this.rootPolicy = null;
            return;
        }
        this.rootPolicy = rootPolicy;
    }

    @Override
    public final String toString() {
        // The string form is the JSON encoding, so it follows the shared serializer configuration.
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

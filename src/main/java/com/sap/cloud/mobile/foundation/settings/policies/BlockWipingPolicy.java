/*
 * Holds a block-or-wipe policy read from settings: whether wiping is enabled, an attempt count and
 * a delay. The mask constructor is used when deserializing and takes each field only when its bit
 * is set, so absent fields are false or zero. equals and hashCode cover all three fields, and
 * toString writes the policy as JSON with the shared jsonConfig.
 */
package com.sap.cloud.mobile.foundation.settings.policies;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

import hashing.HashCodes;

@kotlinx.serialization.Serializable
public final class BlockWipingPolicy extends PolicyBase {
    public static final BlockWipingPolicyCompanion Companion = new BlockWipingPolicyCompanion();
    public final boolean wipeEnabled;
    public final int attempts;
    public final int delay;

    // Bits of seen mark which fields were present
    public BlockWipingPolicy(int seen, int attempts, int delay, boolean wipeEnabled) {
        // Bit 1 is wipeEnabled, bit 2 attempts and bit 4 delay, whatever the parameter order; for
        // example, seen 6 with wipeEnabled true still leaves wipeEnabled false.
        if ((seen & 1) == 0) {
            this.wipeEnabled = false;
        } else {
            this.wipeEnabled = wipeEnabled;
        }
        if ((seen & 2) == 0) {
            this.attempts = 0;
        } else {
            this.attempts = attempts;
        }
        if ((seen & 4) == 0) {
            this.delay = 0;
            return;
        }
        this.delay = delay;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BlockWipingPolicy)) {
            return false;
        }
        BlockWipingPolicy other = (BlockWipingPolicy) o;
        if (wipeEnabled != other.wipeEnabled) {
            return false;
        }
        if (attempts != other.attempts) {
            return false;
        }
        return delay == other.delay;
    }

    @Override
    public final int hashCode() {
        // Seeds with wipeEnabled's hash times 31, passes that and attempts to HashCodes.mixInt
        // with 31, then adds delay's hash, so every field that equals compares feeds the hash.
        int result = Boolean.hashCode(wipeEnabled) * 31;
        int combined = HashCodes.mixInt(attempts, result, 31);
        return Integer.hashCode(delay) + combined;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

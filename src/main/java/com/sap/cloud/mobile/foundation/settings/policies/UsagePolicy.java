/*
 * Holds a usage policy from settings: whether it is enabled, a maximum count and whether usage is
 * logged. The mask constructor is used when deserializing and sets each field only when its bit is
 * set, otherwise false or zero. equals, hashCode and the JSON toString cover all three fields.
 */
package com.sap.cloud.mobile.foundation.settings.policies;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

import hashing.HashCodes;

@kotlinx.serialization.Serializable
public final class UsagePolicy extends PolicyBase {
    public static final UsagePolicyCompanion Companion = new UsagePolicyCompanion();
    public final boolean enabled;
    public final int maxCount;
    public final boolean logged;

    // Bits of seen mark which fields were present
    public UsagePolicy(int seen, int maxCount, boolean enabled, boolean logged) {
        // Bit 1 is enabled, bit 2 maxCount and bit 4 logged, whatever the parameter order; for
        // example, seen 3 with logged true still leaves logged false.
        if ((seen & 1) == 0) {
            this.enabled = false;
        } else {
            this.enabled = enabled;
        }
        if ((seen & 2) == 0) {
            this.maxCount = 0;
        } else {
            this.maxCount = maxCount;
        }
        if ((seen & 4) == 0) {
            this.logged = false;
            return;
        }
        this.logged = logged;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof UsagePolicy)) {
            return false;
        }
        UsagePolicy other = (UsagePolicy) o;
        if (enabled != other.enabled) {
            return false;
        }
        if (maxCount != other.maxCount) {
            return false;
        }
        return logged == other.logged;
    }

    @Override
    public final int hashCode() {
        // Seeds with enabled's hash times 31, passes that and maxCount to HashCodes.mixInt with
        // 31, then adds logged's hash.
        int result = Boolean.hashCode(enabled) * 31;
        int combined = HashCodes.mixInt(maxCount, result, 31);
        return Boolean.hashCode(logged) + combined;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

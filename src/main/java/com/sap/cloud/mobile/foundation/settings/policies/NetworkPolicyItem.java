/*
 * Holds which kinds of network a settings policy allows: Wi-Fi, cellular and roaming. The
 * no-argument constructor allows none of them. The mask constructor is used when deserializing and
 * takes each flag only when its bit in seen is set, otherwise leaving it false. equals and
 * hashCode compare and mix all three flags, and toString writes the item as JSON with the shared
 * jsonConfig.
 */
package com.sap.cloud.mobile.foundation.settings.policies;

import com.sap.cloud.mobile.foundation.common.OkHttpClientUtilsKt;

/**
 * Network policy item.
 *
 * @param allowWifi - Allow/Disallow access to network via Wi-Fi connection
 * @param allowCellular - Allow/Disallow access to network via Cellular connection
 * @param allowRoaming - Allow/Disallow access to network via Roaming
 */
@kotlinx.serialization.Serializable
public final class NetworkPolicyItem {
    public static final NetworkPolicyItemCompanion Companion = new NetworkPolicyItemCompanion();
    public final boolean allowWifi;
    public final boolean allowCellular;
    public final boolean allowRoaming;

    public NetworkPolicyItem() {
        allowWifi = false;
        allowCellular = false;
        allowRoaming = false;
    }

    // Bits of seen mark which fields were present
    public NetworkPolicyItem(int seen, boolean allowWifi, boolean allowCellular, boolean allowRoaming) {
        // Bit 1 gates allowWifi, bit 2 allowCellular and bit 4 allowRoaming; for example, seen 5
        // with all three arguments true allows Wi-Fi and roaming but leaves cellular false.
        if ((seen & 1) == 0) {
            this.allowWifi = false;
        } else {
            this.allowWifi = allowWifi;
        }
        if ((seen & 2) == 0) {
            this.allowCellular = false;
        } else {
            this.allowCellular = allowCellular;
        }
        if ((seen & 4) == 0) {
            this.allowRoaming = false;
            return;
        }
        this.allowRoaming = allowRoaming;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof NetworkPolicyItem)) {
            return false;
        }
        NetworkPolicyItem other = (NetworkPolicyItem) o;
        if (allowWifi != other.allowWifi) {
            return false;
        }
        if (allowCellular != other.allowCellular) {
            return false;
        }
        return allowRoaming == other.allowRoaming;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier scheme in field order, ((wifi * 31) + cellular) * 31 +
        // roaming, where Boolean.hashCode gives 1231 for true and 1237 for false.
        int combined = (Boolean.hashCode(allowWifi) * 31 + Boolean.hashCode(allowCellular)) * 31;
        return Boolean.hashCode(allowRoaming) + combined;
    }

    @Override
    public final String toString() {
        return OkHttpClientUtilsKt.jsonConfig.encodeToString(Companion.serializer(), this);
    }
}

/*
 * Event that reports network availability; dispatch copies its flag into
 * EventDispatcher.networkAvailable and emits a NetworkAvailableState with the same value. Equality
 * and hash depend only on the flag, so events with equal flags compare equal.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class NetworkStateEvent extends ServiceEvent {
    public final boolean available;

    public NetworkStateEvent(boolean available) {
        this.available = available;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NetworkStateEvent)) {
                return false;
            } else if (this.available != ((NetworkStateEvent)obj).available) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.available);
    }

    public final String toString() {
        return "NetworkState(isNetworkAvailable=" + this.available + ")";
    }
}

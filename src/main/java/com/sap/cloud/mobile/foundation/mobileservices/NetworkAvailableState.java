/*
 * State that EventDispatcher.dispatch emits for each NetworkStateEvent, even when availability has
 * not changed, carrying the value dispatch also stores in networkAvailable. Equality and hash use
 * only the flag, and toString matches NetworkStateEvent's text.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class NetworkAvailableState extends ServiceState {
    public final boolean available;

    public NetworkAvailableState(boolean available) {
        this.available = available;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof NetworkAvailableState)) {
                return false;
            } else if (this.available != ((NetworkAvailableState)obj).available) {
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

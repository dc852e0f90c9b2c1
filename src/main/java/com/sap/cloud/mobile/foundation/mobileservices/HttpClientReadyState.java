/*
 * Field-less state that EventDispatcher.dispatch emits for every HttpClientReadyEvent; any two
 * instances compare equal and share the hash of Boolean true.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class HttpClientReadyState extends ServiceState {

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof HttpClientReadyState)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(true);
    }

    public final String toString() {
        return "HTTPClientReady(ready=true)";
    }
}

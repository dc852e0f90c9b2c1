/*
 * State that EventDispatcher.dispatch emits only when its static authenticated flag flips: true on
 * an AuthSuccessEvent while unauthenticated, false on AuthFailureEvent or TimerEvent while
 * authenticated. AuthResetEvent clears the flag without this state. Equality uses only the flag.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class AuthenticationChangeState extends ServiceState {
    public final boolean authenticated;


    public AuthenticationChangeState(boolean authenticated) {
        this.authenticated = authenticated;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof AuthenticationChangeState)) {
                return false;
            } else if (this.authenticated != ((AuthenticationChangeState)obj).authenticated) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.authenticated);
    }

    public final String toString() {
        return "AuthenticationChange(authenticated=" + this.authenticated + ")";
    }
}

/*
 * State that EventDispatcher.dispatch emits for each ApplicationLockEvent, copying its locked
 * flag. Equality and hash use only the flag, and toString prints the same text as
 * ApplicationLockEvent, so the two types look alike in logs.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class ApplicationLockState extends ServiceState {
    public final boolean locked;

    public ApplicationLockState(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ApplicationLockState)) {
                return false;
            } else if (this.locked != ((ApplicationLockState)obj).locked) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.locked);
    }

    public final String toString() {
        return "ApplicationLock(locked=" + this.locked + ")";
    }
}

/*
 * Immutable event that reports whether the application is locked; EventDispatcher.dispatch turns
 * each one into an ApplicationLockState with the same flag. Equality and hash depend only on the
 * flag, so two events with equal flags compare equal.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class ApplicationLockEvent extends ServiceEvent {
    public final boolean locked;

    public ApplicationLockEvent(boolean locked) {
        this.locked = locked;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof ApplicationLockEvent)) {
                return false;
            } else if (this.locked != ((ApplicationLockEvent)obj).locked) {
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

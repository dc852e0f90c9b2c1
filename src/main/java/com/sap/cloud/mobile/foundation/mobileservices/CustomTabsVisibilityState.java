/*
 * State that EventDispatcher.dispatch emits for each CustomTabsVisibleEvent, carrying the same
 * visible flag that dispatch also stores in its static customTabsVisible field. Equality and hash
 * depend only on the flag, so states with equal flags compare equal.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class CustomTabsVisibilityState extends ServiceState {
    public final boolean visible;

    public CustomTabsVisibilityState(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CustomTabsVisibilityState)) {
                return false;
            } else if (this.visible != ((CustomTabsVisibilityState)obj).visible) {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.visible);
    }

    public final String toString() {
        return "CustomTabsVisibility(visible=" + this.visible + ")";
    }
}

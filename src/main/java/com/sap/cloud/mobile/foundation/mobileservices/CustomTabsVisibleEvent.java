/*
 * Event that reports whether custom tabs are visible; dispatch stores the flag in
 * EventDispatcher.customTabsVisible, which moves that field from null to a value, and emits a
 * CustomTabsVisibilityState. Equality and hash depend only on the flag.
 */
package com.sap.cloud.mobile.foundation.mobileservices;

public final class CustomTabsVisibleEvent extends ServiceEvent {
    public final boolean visible;

    public CustomTabsVisibleEvent(boolean visible) {
        this.visible = visible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof CustomTabsVisibleEvent)) {
                return false;
            } else if (this.visible != ((CustomTabsVisibleEvent)obj).visible) {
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
        return "CustomTabsVisible(visible=" + this.visible + ")";
    }
}

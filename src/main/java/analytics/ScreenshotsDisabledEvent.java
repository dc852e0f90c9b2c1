/*
 * Analytics event for screenshots being disabled, kept as INSTANCE with the name
 * "screenshotsDisabled". All instances compare equal, since only the class is checked, and all
 * share one constant hash.
 */
package analytics;

public final class ScreenshotsDisabledEvent extends AnalyticsEvent {
    public static final ScreenshotsDisabledEvent INSTANCE = new ScreenshotsDisabledEvent("screenshotsDisabled");

    public ScreenshotsDisabledEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ScreenshotsDisabledEvent);
    }

    @Override
    public final int hashCode() {
        return -235280445;
    }

    @Override
    public final String toString() {
        return "ScreenshotsDisabled";
    }
}

/*
 * Analytics event for screenshots being enabled, paired with the disabled event, with INSTANCE
 * named "screenshotsEnabled".
 */
package analytics;

public final class ScreenshotsEnabledEvent extends AnalyticsEvent {
    public static final ScreenshotsEnabledEvent INSTANCE = new ScreenshotsEnabledEvent("screenshotsEnabled");

    public ScreenshotsEnabledEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof ScreenshotsEnabledEvent);
    }

    @Override
    public final int hashCode() {
        return 1006475546;
    }

    @Override
    public final String toString() {
        // The display text is capitalised, while the name field keeps the lowercase start.
        return "ScreenshotsEnabled";
    }
}

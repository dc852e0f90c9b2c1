/*
 * Analytics event for a settings button tap; INSTANCE carries "settingsButtonTapped". Equality
 * ignores the name, so any instance matches INSTANCE and hashes to the same constant.
 */
package analytics;

public final class SettingsButtonTappedEvent extends AnalyticsEvent {
    public static final SettingsButtonTappedEvent INSTANCE = new SettingsButtonTappedEvent("settingsButtonTapped");

    public SettingsButtonTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof SettingsButtonTappedEvent);
    }

    @Override
    public final int hashCode() {
        return -1484222201;
    }

    @Override
    public final String toString() {
        return "SettingsButtonTapped";
    }
}

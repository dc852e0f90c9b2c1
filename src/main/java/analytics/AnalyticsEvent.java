/*
 * Abstract base for analytics events, each carrying one fixed name string.
 */
package analytics;

public abstract class AnalyticsEvent {
    public final String name;

    public AnalyticsEvent(String name) {
        this.name = name;
    }
}

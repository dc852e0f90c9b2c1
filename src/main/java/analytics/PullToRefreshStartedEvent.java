/*
 * Analytics event for the start of a pull-to-refresh; INSTANCE holds the name
 * "pullToRefreshStarted".
 */
package analytics;

public final class PullToRefreshStartedEvent extends AnalyticsEvent {
    public static final PullToRefreshStartedEvent INSTANCE = new PullToRefreshStartedEvent("pullToRefreshStarted");

    public PullToRefreshStartedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Checks the class only, so all instances are equal and share the constant hash.
        return this == obj || (obj instanceof PullToRefreshStartedEvent);
    }

    @Override
    public final int hashCode() {
        return -1529207348;
    }

    @Override
    public final String toString() {
        return "PullToRefreshStarted";
    }
}

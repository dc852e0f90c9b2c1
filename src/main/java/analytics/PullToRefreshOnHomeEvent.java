/*
 * Analytics event for a pull-to-refresh on the home screen, with INSTANCE named
 * "pullToRefreshOnHome"; toString gives "PullToRefreshOnHome" rather than the name. Equality
 * checks only the class.
 */
package analytics;

public final class PullToRefreshOnHomeEvent extends AnalyticsEvent {
    public static final PullToRefreshOnHomeEvent INSTANCE = new PullToRefreshOnHomeEvent("pullToRefreshOnHome");

    public PullToRefreshOnHomeEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof PullToRefreshOnHomeEvent);
    }

    @Override
    public final int hashCode() {
        return 384054451;
    }

    @Override
    public final String toString() {
        return "PullToRefreshOnHome";
    }
}

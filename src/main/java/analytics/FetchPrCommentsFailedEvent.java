/*
 * Analytics event for a failed fetch of Pr comments; INSTANCE uses the name
 * "fetchPrCommentsFailed".
 */
package analytics;

public final class FetchPrCommentsFailedEvent extends AnalyticsEvent {
    public static final FetchPrCommentsFailedEvent INSTANCE = new FetchPrCommentsFailedEvent("fetchPrCommentsFailed");

    public FetchPrCommentsFailedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any instance equals any other one, whatever name it was given.
        return this == obj || (obj instanceof FetchPrCommentsFailedEvent);
    }

    @Override
    public final int hashCode() {
        return -1139675993;
    }

    @Override
    public final String toString() {
        return "FetchPrCommentsFailed";
    }
}

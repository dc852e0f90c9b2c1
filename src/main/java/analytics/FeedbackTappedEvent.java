/*
 * Analytics event for a feedback tap, normally used through INSTANCE with the name
 * "feedbackTapped". Every instance equals every other one, since equals checks only the class.
 */
package analytics;

public final class FeedbackTappedEvent extends AnalyticsEvent {
    public static final FeedbackTappedEvent INSTANCE = new FeedbackTappedEvent("feedbackTapped");

    public FeedbackTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FeedbackTappedEvent);
    }

    @Override
    public final int hashCode() {
        return -2092057641;
    }

    @Override
    public final String toString() {
        return "FeedbackTapped";
    }
}

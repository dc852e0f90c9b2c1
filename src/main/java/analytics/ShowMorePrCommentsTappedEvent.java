/*
 * Analytics event for a tap that shows more Pr comments, with the shared INSTANCE named
 * "showMorePrCommentsTapped".
 */
package analytics;

public final class ShowMorePrCommentsTappedEvent extends AnalyticsEvent {
    public static final ShowMorePrCommentsTappedEvent INSTANCE = new ShowMorePrCommentsTappedEvent("showMorePrCommentsTapped");

    public ShowMorePrCommentsTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any object of this class, regardless of the name it holds.
        return this == obj || (obj instanceof ShowMorePrCommentsTappedEvent);
    }

    @Override
    public final int hashCode() {
        return 631630394;
    }

    @Override
    public final String toString() {
        return "ShowMorePrCommentsTapped";
    }
}

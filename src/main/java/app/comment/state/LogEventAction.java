/*
 * A comment-state action that carries one analytics event and takes its equality, hash and text
 * from that event.
 */
package app.comment.state;

import analytics.AnalyticsEvent;

public final class LogEventAction extends CommentAction {
    public final AnalyticsEvent logEvent;

    public LogEventAction(AnalyticsEvent analyticsEvent) {
        this.logEvent = analyticsEvent;
    }

    /**
     * Identity returns true at once; any other LogEventAction compares by its event, and every
     * other type is unequal.
     */
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LogEventAction) {
                return this.logEvent.equals(((LogEventAction) obj).logEvent);
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.logEvent.hashCode();
    }

    public String toString() {
        return "LogEventAction(logEvent=" + this.logEvent + ")";
    }
}

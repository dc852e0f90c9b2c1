/*
 * Analytics event for a sign-out tap; INSTANCE holds "signOutTapped", and toString returns
 * "SignOutTapped".
 */
package analytics;

public final class SignOutTappedEvent extends AnalyticsEvent {
    public static final SignOutTappedEvent INSTANCE = new SignOutTappedEvent("signOutTapped");

    public SignOutTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // The name is ignored here; the class alone decides equality.
        return this == obj || (obj instanceof SignOutTappedEvent);
    }

    @Override
    public final int hashCode() {
        return 176489495;
    }

    @Override
    public final String toString() {
        return "SignOutTapped";
    }
}

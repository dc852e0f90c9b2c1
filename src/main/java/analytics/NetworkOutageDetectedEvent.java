/*
 * Analytics event for a detected network outage, shared as INSTANCE with the name
 * "networkOutageDetected".
 */
package analytics;

public final class NetworkOutageDetectedEvent extends AnalyticsEvent {
    public static final NetworkOutageDetectedEvent INSTANCE = new NetworkOutageDetectedEvent("networkOutageDetected");

    public NetworkOutageDetectedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // True for any instance of this class, even one built with another name.
        return this == obj || (obj instanceof NetworkOutageDetectedEvent);
    }

    @Override
    public final int hashCode() {
        return 1005495867;
    }

    @Override
    public final String toString() {
        return "NetworkOutageDetected";
    }
}

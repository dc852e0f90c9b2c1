/*
 * Analytics event for a EULA tap; INSTANCE carries "eulaTapped", while toString returns
 * "EulaTapped" rather than the name field.
 */
package analytics;

public final class EulaTappedEvent extends AnalyticsEvent {
    public static final EulaTappedEvent INSTANCE = new EulaTappedEvent("eulaTapped");

    public EulaTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof EulaTappedEvent);
    }

    @Override
    public final int hashCode() {
        // The hash is a constant, which keeps it consistent with the class-only equals.
        return -467687049;
    }

    @Override
    public final String toString() {
        return "EulaTapped";
    }
}

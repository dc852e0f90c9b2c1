/*
 * Success counterpart of the line item details failure event, with INSTANCE named
 * "fetchLineItemDetailsSuccess".
 */
package analytics;

public final class FetchLineItemDetailsSuccessEvent extends AnalyticsEvent {
    public static final FetchLineItemDetailsSuccessEvent INSTANCE = new FetchLineItemDetailsSuccessEvent("fetchLineItemDetailsSuccess");

    public FetchLineItemDetailsSuccessEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Class-only equality with a constant hash makes all instances interchangeable as map or
        // set keys.
        return this == obj || (obj instanceof FetchLineItemDetailsSuccessEvent);
    }

    @Override
    public final int hashCode() {
        return -336476132;
    }

    @Override
    public final String toString() {
        return "FetchLineItemDetailsSuccess";
    }
}

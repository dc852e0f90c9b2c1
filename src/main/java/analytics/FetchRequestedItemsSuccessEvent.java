/*
 * Analytics event for a successful requested items fetch; INSTANCE carries
 * "fetchRequestedItemsSuccess". Equality depends on the class alone, and the hash is a constant to
 * match.
 */
package analytics;

public final class FetchRequestedItemsSuccessEvent extends AnalyticsEvent {
    public static final FetchRequestedItemsSuccessEvent INSTANCE = new FetchRequestedItemsSuccessEvent("fetchRequestedItemsSuccess");

    public FetchRequestedItemsSuccessEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FetchRequestedItemsSuccessEvent);
    }

    @Override
    public final int hashCode() {
        return -234923907;
    }

    @Override
    public final String toString() {
        return "FetchRequestedItemsSuccess";
    }
}

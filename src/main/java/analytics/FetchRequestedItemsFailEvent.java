/*
 * Analytics event for a failed requested items fetch, with INSTANCE named
 * "fetchRequestedItemsFail".
 */
package analytics;

public final class FetchRequestedItemsFailEvent extends AnalyticsEvent {
    public static final FetchRequestedItemsFailEvent INSTANCE = new FetchRequestedItemsFailEvent("fetchRequestedItemsFail");

    public FetchRequestedItemsFailEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FetchRequestedItemsFailEvent);
    }

    @Override
    public final int hashCode() {
        return -1072750364;
    }

    @Override
    public final String toString() {
        // Differs from the name field by its capital first letter, so the two strings are not
        // interchangeable.
        return "FetchRequestedItemsFail";
    }
}

/*
 * Analytics event for a failed line item details fetch, shared as INSTANCE with the name
 * "fetchLineItemDetailsFail".
 */
package analytics;

public final class FetchLineItemDetailsFailEvent extends AnalyticsEvent {
    public static final FetchLineItemDetailsFailEvent INSTANCE = new FetchLineItemDetailsFailEvent("fetchLineItemDetailsFail");

    public FetchLineItemDetailsFailEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FetchLineItemDetailsFailEvent);
    }

    @Override
    public final int hashCode() {
        return 1737551269;
    }

    @Override
    public final String toString() {
        // The display text differs from the name field by its capital first letter, so the two
        // strings are not interchangeable.
        return "FetchLineItemDetailsFail";
    }
}

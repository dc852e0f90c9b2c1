/*
 * Analytics event for a successful purchase requests fetch, exposed as INSTANCE with the name
 * "fetchPurchaseRequestsSuccess".
 */
package analytics;

public final class FetchPurchaseRequestsSuccessEvent extends AnalyticsEvent {
    public static final FetchPurchaseRequestsSuccessEvent INSTANCE = new FetchPurchaseRequestsSuccessEvent("fetchPurchaseRequestsSuccess");

    public FetchPurchaseRequestsSuccessEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof FetchPurchaseRequestsSuccessEvent);
    }

    @Override
    public final int hashCode() {
        // One fixed value is shared by all instances, matching equals, which ignores the name.
        return -716240086;
    }

    @Override
    public final String toString() {
        return "FetchPurchaseRequestsSuccess";
    }
}

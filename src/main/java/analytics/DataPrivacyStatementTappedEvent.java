/*
 * Analytics event for a data privacy statement tap, used through INSTANCE, whose name is
 * "dataPrivacyStatementTapped".
 */
package analytics;

public final class DataPrivacyStatementTappedEvent extends AnalyticsEvent {
    public static final DataPrivacyStatementTappedEvent INSTANCE = new DataPrivacyStatementTappedEvent("dataPrivacyStatementTapped");

    public DataPrivacyStatementTappedEvent(String name) {
        super(name);
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the class only, so an instance built with any other name still equals INSTANCE.
        return this == obj || (obj instanceof DataPrivacyStatementTappedEvent);
    }

    @Override
    public final int hashCode() {
        return 770813155;
    }

    @Override
    public final String toString() {
        return "DataPrivacyStatementTapped";
    }
}

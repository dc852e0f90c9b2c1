/*
 * Plain pair that binds a property path collection to an aggregation method.
 */
package odata.query;

public final class AggregateBinding {
    public PropertyPathCollection property;
    public AggregationMethod method;
}

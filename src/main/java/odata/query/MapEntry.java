/*
 * A key string paired with a DataValue, the form that DataValueMap entries take.
 */
package odata.query;

public final class MapEntry {
    public String key;
    public DataValue value;
}

/*
 * Pair of a string key and a string value, both empty by default; getName returns the key.
 */
package odata.query;

public final class StringMapEntry {

    public String key = "";
    public String value = "";

    public final String getKey() { return key; }
    public final String getName() { return key; }
    public final String getValue() { return value; }

    public StringMapEntry() {
    }
}

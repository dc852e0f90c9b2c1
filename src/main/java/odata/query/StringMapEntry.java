package odata.query;

public final class StringMapEntry {

    /**
     * Key and value start empty rather than null.
     */
    public String key = "";
    public String value = "";

    public StringMapEntry() {
    }
}

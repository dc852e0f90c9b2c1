/*
 * Map-backed data collection that DataSchema and PathAnnotations fill through buffer to build
 * their toString output; the no-argument constructor uses capacity 16.
 */
package odata.query;

import odata.support.UntypedMap;

public final class JsonObjectBuilder extends DataCollection {

    public UntypedMap buffer = UntypedMap.EMPTY;

    static {
        new JsonObjectBuilder(Integer.MIN_VALUE);
    }

    public JsonObjectBuilder() {
        this(16);
    }

    public JsonObjectBuilder(final int capacity) {
        if (capacity != Integer.MIN_VALUE) {
            this.buffer = new UntypedMap(capacity);
        }
    }

    @Override
    public final UntypedMap getItems() {
        return this.buffer;
    }
}

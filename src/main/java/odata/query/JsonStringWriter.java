/*
 * Data collection backed by an UntypedMap; a capacity of Integer.MIN_VALUE keeps the shared empty
 * map, and any other value creates a map of that size.
 */
package odata.query;

import odata.support.UntypedMap;

public final class JsonStringWriter extends DataCollection {

    public UntypedMap buffer = UntypedMap.EMPTY;

    static {
        new JsonStringWriter(Integer.MIN_VALUE);
    }

    public JsonStringWriter(final int capacity) {
        if (capacity != Integer.MIN_VALUE) {
            this.buffer = new UntypedMap(capacity);
        }
    }

    @Override
    public final UntypedMap getItems() {
        return this.buffer;
    }
}

/*
 * Map-backed data collection; LongStatistics.DEFAULT_BUFFER holds one built with capacity 16.
 */
package odata.query;

import odata.support.UntypedMap;

public final class RawJsonWriter extends DataCollection {

    public UntypedMap buffer = UntypedMap.EMPTY;

    static {
        new RawJsonWriter(Integer.MIN_VALUE);
    }

    public RawJsonWriter(final int capacity) {
        // Integer.MIN_VALUE keeps the shared empty map
        if (capacity != Integer.MIN_VALUE) {
            this.buffer = new UntypedMap(capacity);
        }
    }

    @Override
    public final UntypedMap getItems() {
        return this.buffer;
    }
}

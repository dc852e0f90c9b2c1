/*
 * A DataCollection whose entries live in an UntypedMap it owns, or in the shared empty map.
 */
package odata.query;

import odata.support.UntypedMap;

public final class DataBag extends DataCollection {
    public UntypedMap items = UntypedMap.EMPTY;

    static {
        new DataBag(Integer.MIN_VALUE);
    }

    public DataBag(int capacity) {
        // Integer.MIN_VALUE keeps the shared UntypedMap.EMPTY instead of allocating a map.
        if (capacity != Integer.MIN_VALUE) {
            this.items = new UntypedMap(capacity);
        }
    }

    @Override
    public final UntypedMap getItems() {
        return this.items;
    }
}

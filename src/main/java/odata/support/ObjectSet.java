/*
 * Map-backed set whose members are the keys of an underlying map. The constructor argument chooses
 * the map type and its capacity. Integer.MAX_VALUE gives a ConcurrentHashMap with capacity 16.
 * Zero or a negative value gives a HashMap with capacity 0, so ObjectSet(-5) behaves like
 * ObjectSet(0). collectionWasCopied starts true and is cleared only for the shared EMPTY instance.
 * toString lists the keys through an UntypedList.
 */
package odata.support;

import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class ObjectSet {
    public static final ObjectSet EMPTY;
    public boolean collectionWasCopied$odata_runtime;
    public final AbstractMap map;

    static {
        ObjectSet empty = new ObjectSet(0);
        if (empty.collectionWasCopied$odata_runtime) {
            empty.collectionWasCopied$odata_runtime = false;
        }
        EMPTY = empty;
    }

    public ObjectSet(int i) {
        // Integer.MAX_VALUE requests a concurrent map with the default capacity.
        boolean concurrent = i == Integer.MAX_VALUE;
        this.collectionWasCopied$odata_runtime = true;
        if (concurrent) {
            i = 16;
        } else if (i <= 0) {
            i = 0;
        }
        if (concurrent) {
            this.map = new ConcurrentHashMap<>(i);
            return;
        }
        this.map = new HashMap<>(i);
    }

    @Override
    public final String toString() {
        UntypedList untypedList = new UntypedList(this.map.size(), 0);
        for (Object key : this.map.keySet()) {
            untypedList.add(key);
        }
        return untypedList.toString();
    }
}

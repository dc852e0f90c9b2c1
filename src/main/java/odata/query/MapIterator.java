package odata.query;

import java.util.Iterator;
import java.util.Map;

/**
 * Walks the entries of an UntypedMap: each advance moves to the next entry and exposes its key
 * and value.
 */
public final class MapIterator {
    public Object key;

    public Object value;

    public Iterator<? extends Map.Entry<String, ?>> entries;

    /** Moves to the next entry; false when there is none. */
    public boolean advance() {
        if (entries == null || !entries.hasNext()) {
            return false;
        }
        final Map.Entry<String, ?> entry = entries.next();
        key = entry.getKey();
        value = entry.getValue();
        return true;
    }

    public boolean hasNext() {
        return advance();
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }
}

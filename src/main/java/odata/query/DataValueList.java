package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

/**
 * Collection of values that is iterated through a WrappedList of itself.
 */
public final class DataValueList extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new DataValueList(Integer.MIN_VALUE);
    }

    public DataValueList(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

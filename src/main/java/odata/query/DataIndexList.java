/*
 * An iterable ValueCollection with no typed getter; INDEX is the constant 0, set in the static
 * block.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class DataIndexList extends ValueCollection implements Iterable, KMappedMarker {
    public static final int INDEX;

    static {
        INDEX = 0;
        new DataIndexList(Integer.MIN_VALUE);
    }

    public DataIndexList(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        // Iteration goes through a WrappedList view of this list.
        return new WrappedList(this).iterator();
    }
}

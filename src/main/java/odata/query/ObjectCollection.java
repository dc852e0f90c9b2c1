/*
 * Untyped ValueCollection with no accessors of its own, iterated through a WrappedList view of
 * itself.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class ObjectCollection extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new ObjectCollection(Integer.MIN_VALUE);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    public ObjectCollection(int capacity) {
        super(capacity);
    }
}

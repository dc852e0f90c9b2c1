/*
 * Collection of query parameters of any value type, walked with a for-each loop.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class ParameterList extends ValueCollection
    implements Iterable<QueryParameter<?>>, KMappedMarker {

    static {
        new ParameterList(Integer.MIN_VALUE);
    }

    public ParameterList(final int capacity) {
        super(capacity);
    }

    /**
     * Wraps this collection in a new WrappedList on each call and returns its iterator.
     */
    @Override
    public final Iterator<QueryParameter<?>> iterator() {
        return new WrappedList<QueryParameter<?>>(this).iterator();
    }
}

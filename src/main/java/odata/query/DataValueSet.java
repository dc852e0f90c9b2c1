/*
 * An iterable ValueCollection with no typed getter of its own; iteration walks a WrappedList view.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class DataValueSet extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new DataValueSet(Integer.MIN_VALUE);
    }

    public DataValueSet(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

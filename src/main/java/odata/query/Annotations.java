/*
 * A ValueCollection with no element accessors of its own, iterated through a WrappedList view of
 * itself. EMPTY is one shared instance built with capacity Integer.MIN_VALUE.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class Annotations extends ValueCollection implements Iterable, KMappedMarker {
    public static final Annotations EMPTY = new Annotations(Integer.MIN_VALUE);

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    public Annotations(int capacity) {
        super(capacity);
    }
}

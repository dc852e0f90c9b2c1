/*
 * Untyped ValueCollection with no accessors of its own, iterated through a WrappedList view of
 * itself. It also declares the constant DEFAULT_PRECISION as 0.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class Precision2 extends ValueCollection implements Iterable, KMappedMarker {
    public static final int DEFAULT_PRECISION = 0;

    static {
        new Precision2(Integer.MIN_VALUE);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    public Precision2(int capacity) {
        super(capacity);
    }
}

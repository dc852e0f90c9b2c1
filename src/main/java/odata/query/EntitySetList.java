package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

/**
 * Collection of EntitySet2 elements. It has no typed getter and no comparator override.
 */
public final class EntitySetList extends ValueCollection
    implements Iterable<EntitySet2>, KMappedMarker {

    static {
        new EntitySetList(Integer.MIN_VALUE);
    }

    public EntitySetList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<EntitySet2> iterator() {
        return new WrappedList<>(this).iterator();
    }

    public static final int NONE = 0;
}

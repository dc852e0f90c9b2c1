package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

/**
 * Collection of EntitySet elements. It has no typed getter and no comparator override.
 */
public final class EntitySetList extends ValueCollection
    implements Iterable<EntitySet>, KMappedMarker {

    static {
        new EntitySetList(Integer.MIN_VALUE);
    }

    public EntitySetList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<EntitySet> iterator() {
        return new WrappedList<EntitySet>(this).iterator();
    }

    public static final int NONE = 0;
}

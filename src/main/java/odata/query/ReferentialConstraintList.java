/*
 * Collection of referential constraints, walked with a for-each loop through a WrappedList that is
 * made anew on each iterator call.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class ReferentialConstraintList extends ValueCollection
    implements Iterable<ReferentialConstraint>, KMappedMarker {

    static {
        new ReferentialConstraintList(Integer.MIN_VALUE);
    }

    public ReferentialConstraintList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<ReferentialConstraint> iterator() {
        return new WrappedList<ReferentialConstraint>(this).iterator();
    }
}

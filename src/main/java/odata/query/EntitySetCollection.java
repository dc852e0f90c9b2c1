/*
 * List of entity sets kept untyped in untypedList, compared by default with
 * ValueComparator.ENTITY_SET and iterated through a WrappedList view. getEntitySet casts on read,
 * so a slot holding null or any other object fails there with a type-mismatch error.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class EntitySetCollection extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new EntitySetCollection(Integer.MIN_VALUE);
    }

    public EntitySetCollection(int capacity) {
        super(capacity);
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ENTITY_SET;
    }

    public final EntitySet getEntitySet(int index) {
        Object p = this.untypedList.get(index);
        if (p instanceof EntitySet) {
            return (EntitySet) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.EntitySet");
        }
    }

    /**
     * Appends the other collection's elements after this collection's own, in the other
     * collection's order.
     */
    public final void appendAll(EntitySetCollection other) {
        this.untypedList.addAll(other.untypedList);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

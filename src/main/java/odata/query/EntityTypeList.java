/*
 * List of entity types stored untyped, iterated through a WrappedList view and compared with
 * ValueComparator.ENTITY_TYPE by default. EMPTY is one shared instance built with capacity
 * Integer.MIN_VALUE.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class EntityTypeList extends ValueCollection implements Iterable, KMappedMarker {
    public static final EntityTypeList EMPTY = new EntityTypeList(Integer.MIN_VALUE);

    public EntityTypeList(int capacity) {
        super(capacity);
    }

    public final EntityType getEntityType(int index) {
        // A null or non-EntityType element throws a type-mismatch error rather than returning
        // null.
        Object p = this.untypedList.get(index);
        if (p instanceof EntityType) {
            return (EntityType) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.EntityType");
        }
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ENTITY_TYPE;
    }
}

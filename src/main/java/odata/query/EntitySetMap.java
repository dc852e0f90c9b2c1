package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

/**
 * Holds name and entity set entries, iterated through a WrappedList over itself.
 */
public final class EntitySetMap extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new EntitySetMap(Integer.MIN_VALUE);
    }

    public EntitySetMap(int capacity) {
        super(capacity);
    }

    /**
     * A null element fails the instanceof test and throws instead of returning null.
     */
    public EntitySetMap() {
        this(16);
    }

    /** The entity set stored under name, or null. */
    public final EntitySet get(String name) {
        for (int index = 0; index < this.untypedList.getCount(); index++) {
            final EntitySetMapEntry entry = getEntry(index);
            if (entry.name.equals(name)) {
                return entry.entitySet;
            }
        }
        return null;
    }

    public final EntitySetMapEntry getEntry(int index) {
        Object p = this.untypedList.get(index);
        if (p instanceof EntitySetMapEntry) {
            return (EntitySetMapEntry) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.EntitySetMap.Entry");
        }
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

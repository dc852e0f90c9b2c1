/*
 * A list of EntityContainer values with a checked getter, iteration, and a container comparer as
 * its default comparer.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class EntityContainerList extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new EntityContainerList(Integer.MIN_VALUE);
    }

    public EntityContainerList(int capacity) {
        super(capacity);
    }

    /**
     * Any slot that is not an EntityContainer, null included, makes this throw the cast error
     * naming EntityContainer.
     */
    public final EntityContainer getEntityContainer(int index) {
        Object value = this.untypedList.get(index);
        if (!(value instanceof EntityContainer)) {
            int castCode = CastException.defaultCode;
            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.EntityContainer");
        }
        return (EntityContainer) value;
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ENTITY_CONTAINER;
    }
}

/*
 * Keeps entity containers in an UntypedMap keyed by name. It looks them up by name and copies all
 * the values into an EntityContainerList.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import odata.support.StringUtils;
import odata.support.UntypedList;
import odata.support.UntypedMap;

public final class EntityContainerBag extends DataCollection {
    public UntypedMap items = UntypedMap.EMPTY;

    static {
        new EntityContainerBag(Integer.MIN_VALUE);
    }

    public EntityContainerBag(int capacity) {
        if (capacity != Integer.MIN_VALUE) {
            this.items = new UntypedMap(capacity);
        }
    }

    /**
     * The no-argument form allocates a map with capacity 16.
     */
    public EntityContainerBag() {
        this(16);
    }

    @Override
    public final UntypedMap getItems() {
        return this.items;
    }

    /**
     * Returns null when nothing is stored under name; a stored value of another type throws the
     * cast error naming EntityContainer.
     */
    public final EntityContainer findContainer(String name) {
        Object obj = this.items.get(name);
        if (obj != null) {
            if (!(obj instanceof EntityContainer)) {
                int castCode = CastException.defaultCode;
                throw StringUtils.castError(obj, "com.sap.cloud.mobile.kotlin.odata.EntityContainer");
            }
            return (EntityContainer) obj;
        }
        return null;
    }

    public final EntityContainerList toContainerList() {
        // The list is sized to the current entry count before the map's values are appended to its
        // storage.
        EntityContainerList entityContainerList = new EntityContainerList(size());
        UntypedList untypedList = entityContainerList.untypedList;
        this.items.addValuesTo(untypedList);
        return entityContainerList;
    }
}

package odata.query;

import odata.support.StringUtils;
import odata.support.UntypedMap;

/**
 * Entity sets keyed by name.
 */
public final class EntitySetMap extends DataCollection {
    public final UntypedMap entries;

    public EntitySetMap(int capacity) {
        this.entries = capacity == Integer.MIN_VALUE ? UntypedMap.EMPTY : new UntypedMap(capacity);
    }

    public EntitySetMap() {
        this(16);
    }

    @Override
    public final UntypedMap getItems() {
        return this.entries;
    }

    /** The entity set stored under name, or null; a cast error when the entry is not an EntitySet. */
    public final EntitySet get(String name) {
        Object p = this.entries.get(name);
        if (p == null || p instanceof EntitySet) {
            return (EntitySet) p;
        }
        throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.EntitySet");
    }

    /** The entity set bound under name, or null (get). */
    public final EntitySet find(String name) {
        return get(name);
    }

    public final void put(String name, EntitySet entitySet) {
        this.entries.put(entitySet, name);
    }

    /** The entity sets, in the map's order. */
    public final EntitySetList valueList() {
        EntitySetList list = new EntitySetList(size());
        this.entries.addValuesTo(list.untypedList);
        return list;
    }
}

/*
 * List of entities carrying a deltaLink string, iterated through a WrappedList view. copy builds a
 * new list of the same size in which each element is an entity copied through copyEntity.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class EntityValueList extends ValueCollection implements Iterable, KMappedMarker {
    /** The delta link of the list's last page. */
    public String deltaLink;

    static {
        new EntityValueList(Integer.MIN_VALUE);
    }

    public EntityValueList(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    @Override
    public final DataValue copy() {
        EntityValueList result = new EntityValueList(this.size());
        int length = this.size();

        // Each element must be null or an Entity, or copying stops with a type-mismatch error.
        // Null slots stay null, so the copy keeps every position. The new list's deltaLink is not
        // set here.
        for (int index = 0; index < length; ++index) {
            Object value = this.untypedList.get(index);
            Entity item;
            if (value == null) {
                item = null;
            } else if (value instanceof Entity) {
                item = (Entity) value;
            } else {
                throw StringUtils.typeMismatch(value, "com.sap.cloud.mobile.kotlin.odata.EntityValue");
            }

            Entity entity = item;
            if (item != null) {
                entity = entity.copyEntity();
            }

            result.untypedList.add(entity);
        }

        return result;
    }
}

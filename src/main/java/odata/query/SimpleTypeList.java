/*
 * List of simple types stored untyped, iterated through a WrappedList view and compared with
 * ValueComparator.SIMPLE_TYPE by default.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class SimpleTypeList extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new SimpleTypeList(Integer.MIN_VALUE);
    }

    public SimpleTypeList(int capacity) {
        super(capacity);
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.SIMPLE_TYPE;
    }

    public final SimpleType getSimpleType(int index) {
        // A null or non-SimpleType element throws a type-mismatch error instead of returning null.
        Object p = this.untypedList.get(index);
        if (p instanceof SimpleType) {
            return (SimpleType) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.SimpleType");
        }
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

/*
 * List whose elements are read back as ComplexType, compared with ValueComparator.COMPLEX_TYPE by
 * default and iterated through a WrappedList view. EMPTY is one shared instance built with
 * capacity Integer.MIN_VALUE.
 */
package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class TypeProperties extends ValueCollection implements Iterable, KMappedMarker {
    public static final TypeProperties EMPTY = new TypeProperties(Integer.MIN_VALUE);

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.COMPLEX_TYPE;
    }

    public TypeProperties(int capacity) {
        super(capacity);
    }

    public final ComplexType getComplexType(int index) {
        // A null or non-ComplexType element throws a type-mismatch error instead of returning
        // null.
        Object p = this.untypedList.get(index);
        if (p instanceof ComplexType) {
            return (ComplexType) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.ComplexType");
        }
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

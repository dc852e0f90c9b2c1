/*
 * Collection of EnumType values with for-each iteration, ENUM_TYPE as its default comparer and a
 * class-checked read by index.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class EnumTypeCollection extends ValueCollection
    implements Iterable<EnumType>, KMappedMarker {

    static {
        new EnumTypeCollection(Integer.MIN_VALUE);
    }

    public EnumTypeCollection(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<EnumType> iterator() {
        return new WrappedList<EnumType>(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ENUM_TYPE;
    }

    /**
     * A null slot, or an element that is not an EnumType, throws the StringUtils cast error
     * instead of returning null.
     */
    public final EnumType getEnumType(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof EnumType) {
            return (EnumType) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.EnumType");
        }
    }
}

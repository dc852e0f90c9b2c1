/*
 * Collection of EnumValue values with a shared EMPTY instance, for-each iteration, ENUM_VALUE as
 * its default comparer, a class-checked read by index and a copy into a new collection.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.UntypedList;
import odata.support.WrappedList;

public final class EnumValueCollection extends ValueCollection
    implements Iterable<EnumValue>, KMappedMarker {

    /**
     * Built with Integer.MIN_VALUE as its capacity and shared by every reference to EMPTY.
     */
    public static final EnumValueCollection EMPTY = new EnumValueCollection(Integer.MIN_VALUE);

    public EnumValueCollection(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<EnumValue> iterator() {
        return new WrappedList<EnumValue>(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.ENUM_VALUE;
    }

    @Override
    public final DataValue copy() {
        final UntypedList list = this.untypedList;
        // The clamped start and end bound the range taken from this list; the new collection's
        // capacity is their difference, which addRange then fills.
        final int start = list.clampStart(0);
        final int end = list.clampEnd(Integer.MAX_VALUE);
        final ValueCollection collection = new EnumValueCollection(end - start);
        collection.untypedList.addRange(list, start, end);
        return collection;
    }

    /**
     * A null element, or one that is not an EnumValue, throws the cast error.
     */
    public final EnumValue getEnumValue(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof EnumValue) {
            return (EnumValue) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.EnumValue");
        }
    }
}

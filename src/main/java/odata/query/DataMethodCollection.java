/*
 * Collection of DataMethod values with for-each iteration, DATA_METHOD as its default comparer,
 * and class-checked reads by index and of the first element.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class DataMethodCollection extends ValueCollection
    implements Iterable<DataMethod>, KMappedMarker {

    static {
        new DataMethodCollection(Integer.MIN_VALUE);
    }

    public DataMethodCollection(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<DataMethod> iterator() {
        return new WrappedList<DataMethod>(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.DATA_METHOD;
    }

    /**
     * A null slot, or an element of another class, raises the StringUtils cast error.
     */
    public final DataMethod getDataMethod(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof DataMethod) {
            return (DataMethod) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.DataMethod");
        }
    }

    /**
     * Reads through untypedList.getFirst and applies the same class check as getDataMethod, so a
     * first element that is not a DataMethod throws the cast error.
     */
    public final DataMethod getFirst() {
        final Object object = this.untypedList.getFirst();
        if (object instanceof DataMethod) {
            return (DataMethod) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.DataMethod");
        }
    }
}

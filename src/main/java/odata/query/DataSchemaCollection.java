/*
 * Collection of DataSchema values with for-each iteration, DATA_SCHEMA as its default comparer and
 * a class-checked read by index; DataSchemaMap.getDataSchemaCollection fills one from its values.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class DataSchemaCollection extends ValueCollection
    implements Iterable<DataSchema>, KMappedMarker {

    static {
        new DataSchemaCollection(Integer.MIN_VALUE);
    }

    public DataSchemaCollection(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<DataSchema> iterator() {
        return new WrappedList<DataSchema>(this).iterator();
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.DATA_SCHEMA;
    }

    /**
     * Throws the StringUtils cast error, rather than returning null, when the slot is null or
     * holds another class.
     */
    public final DataSchema getDataSchema(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof DataSchema) {
            return (DataSchema) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.DataSchema");
        }
    }
}

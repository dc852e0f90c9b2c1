/*
 * Map of DataSchema values backed by an UntypedMap, with a class-checked lookup by key and a way
 * to put all of its values into a DataSchemaCollection.
 */
package odata.query;

import odata.support.StringUtils;
import odata.support.UntypedMap;

public final class DataSchemaMap extends DataCollection {

    /**
     * Stays the shared UntypedMap.EMPTY only when the constructor is given Integer.MIN_VALUE; any
     * other capacity gets a map of its own.
     */
    public UntypedMap buffer = UntypedMap.EMPTY;

    static {
        new DataSchemaMap(Integer.MIN_VALUE);
    }

    public DataSchemaMap(final int capacity) {
        if (capacity != Integer.MIN_VALUE) {
            this.buffer = new UntypedMap(capacity);
        }
    }

    @Override
    public final UntypedMap getItems() {
        return this.buffer;
    }

    public final DataSchema getDataSchema(final String key) {
        // A null value, or one of another class, under the key ends in the cast error below.
        final Object object = this.buffer.getRequired(key);
        if (object instanceof DataSchema) {
            return (DataSchema) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.DataSchema");
        }
    }

    public final DataSchemaCollection getDataSchemaCollection() {
        // Sized to this map's entry count before addValuesTo fills it.
        final DataSchemaCollection collection = new DataSchemaCollection(this.size());
        this.buffer.addValuesTo(collection.untypedList);
        return collection;
    }
}

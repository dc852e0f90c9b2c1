/*
 * An iterable list of MapEntry key/value pairs, read by position with a checked getter.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class DataValueMap extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new DataValueMap(Integer.MIN_VALUE);
    }

    public DataValueMap(int capacity) {
        super(capacity);
    }

    /**
     * Throws the cast error naming DataValueMap.Entry when the slot holds no MapEntry, null
     * included.
     */
    public final MapEntry getEntry(int index) {
        Object value = this.untypedList.get(index);
        if (!(value instanceof MapEntry)) {
            int castCode = CastException.defaultCode;
            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.DataValueMap.Entry");
        }
        return (MapEntry) value;
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

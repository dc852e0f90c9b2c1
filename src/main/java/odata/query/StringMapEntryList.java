/*
 * Collection of StringMapEntry values with for-each iteration and three index reads, all of which
 * end in the same class-checked getStringMapEntry.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class StringMapEntryList extends ValueCollection
    implements Iterable<StringMapEntry>, KMappedMarker {

    static {
        new StringMapEntryList(Integer.MIN_VALUE);
    }

    public StringMapEntryList(final int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator<StringMapEntry> iterator() {
        return new WrappedList<StringMapEntry>(this).iterator();
    }

    /** The entry at index (getStringMapEntry). */
    public final StringMapEntry get(final int index) {
        return getStringMapEntry(index);
    }

    /** The entry at index (getStringMapEntry), as XmlElement reads it. */
    public final StringMapEntry getMapEntry(final int index) {
        return getStringMapEntry(index);
    }

    /**
     * Throws the StringUtils cast error when the slot is null or holds another class, so none of
     * the three reads ever returns null.
     */
    public final StringMapEntry getStringMapEntry(final int index) {
        final Object object = this.untypedList.get(index);
        if (object instanceof StringMapEntry) {
            return (StringMapEntry) object;
        }
        else {
            throw StringUtils.castError(object, "com.sap.cloud.mobile.kotlin.odata.StringMap.Entry");
        }
    }
}

/*
 * A list of DataValue items with bulk append, get by position, and iteration over a WrappedList
 * view.
 */
package odata.query;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.WrappedList;

public final class DataValueList extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new DataValueList(Integer.MIN_VALUE);
    }

    /** Appends the items of a list; the shared empty storage is replaced first. */
    public final void addAll(odata.support.UntypedList items) {
        if (this.untypedList == odata.support.UntypedList.EMPTY) {
            // The new storage is sized to the count being added, so the first addAll allocates
            // once.
            this.untypedList = new odata.support.UntypedList(items.getCount(), 0);
        }
        this.untypedList.addAll(items);
    }

    /** The value at index. */
    public final DataValue get(int index) {
        // Unchecked cast: a slot holding another type throws ClassCastException here, unlike the
        // checked getters of the other lists.
        return (DataValue) this.untypedList.get(index);
    }

    public DataValueList(int capacity) {
        super(capacity);
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

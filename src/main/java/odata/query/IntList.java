/*
 * List of 32-bit integers kept untyped and read back through Int32Values.valueOf. It is compared
 * with ValueComparator.INT by default and iterated through a TypedElementList view.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.TypedElementList;
import odata.support.UntypedList;

public final class IntList extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new IntList(Integer.MIN_VALUE);
    }

    @Override
    public final ValueComparator defaultComparer() {
        return ValueComparator.INT;
    }

    public IntList(int capacity) {
        super(capacity);
    }

    public final int getInt32Value(int index) {
        return Int32Values.valueOf(this.untypedList.get(index));
    }

    @Override
    public final Iterator iterator() {
        return new TypedElementList(this, 1).iterator();
    }

    @Override
    public final DataValue copy() {
        UntypedList source = this.untypedList;
        // copy takes the range between the clamped bounds and sizes the new list to end - start.
        // It adds that range's elements as they are, with no per-element copy.
        int start = source.clampStart(0);
        int end = source.clampEnd(Integer.MAX_VALUE);
        ValueCollection result = new IntList(end - start);
        result.untypedList.addRange(source, start, end);
        return result;
    }
}

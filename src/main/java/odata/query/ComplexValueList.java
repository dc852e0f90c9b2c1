package odata.query;

import java.util.Iterator;
import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class ComplexValueList extends ValueCollection implements Iterable, KMappedMarker {
    /** The next link of a paged list, as the online provider keeps it. */
    public String name;

    public static final ComplexValueList EMPTY = new ComplexValueList(Integer.MIN_VALUE);

    public ComplexValueList(int capacity) {
        super(capacity);
    }

    /**
     * Unlike the other typed getters here, a null element returns null instead of throwing.
     */
    public final ComplexValue2 getComplexValue(int index) {
        Object p = this.untypedList.get(index);
        if (p == null) {
            return null;
        } else if (p instanceof ComplexValue2) {
            return (ComplexValue2) p;
        } else {
            throw StringUtils.typeMismatch(p, "com.sap.cloud.mobile.kotlin.odata.ComplexValue");
        }
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    /**
     * Each element, null included, goes through ComplexValueCopier and is stored in the same order. The result
     * has the same size as this list.
     */
    @Override
    public final DataValue copy() {
        coil.compose.ComplexValueCopier complexCopy = new coil.compose.ComplexValueCopier(4);
        ValueCollection result = new ComplexValueList(this.size());
        int count = this.size();
        for (int index = 0; index < count; index++) {
            ComplexValue2 copy = (ComplexValue2) complexCopy.invoke(this.getComplexValue(index));
            result.untypedList.add(copy);
        }
        return result;
    }
}

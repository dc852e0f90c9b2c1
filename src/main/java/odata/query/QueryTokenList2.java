/*
 * A list of QueryTokenList values, that is, a list of token lists, with a checked getter and
 * iteration.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;
import odata.support.StringUtils;
import odata.support.WrappedList;

public final class QueryTokenList2 extends ValueCollection implements Iterable, KMappedMarker {
    public static final QueryTokenList2 EMPTY;

    static {
        // Shared empty instance, built with the Integer.MIN_VALUE capacity.
        EMPTY = new QueryTokenList2(Integer.MIN_VALUE);
    }

    public QueryTokenList2(int capacity) {
        super(capacity);
    }

    /**
     * Throws the cast error naming QueryTokenList for any other slot content, null included.
     */
    public final QueryTokenList getQueryToken(int index) {
        Object value = this.untypedList.get(index);
        if (!(value instanceof QueryTokenList)) {
            int castCode = CastException.defaultCode;
            throw StringUtils.castError(value, "com.sap.cloud.mobile.kotlin.odata.QueryTokenList");
        }
        return (QueryTokenList) value;
    }

    @Override
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }
}

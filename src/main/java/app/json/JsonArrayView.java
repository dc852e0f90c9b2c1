/*
 * A ValueCollection that can also be iterated: each iterator comes from a new WrappedList over
 * this collection. The constructor argument goes unchanged to ValueCollection.
 */
package app.json;

import odata.query.ValueCollection;
import odata.support.WrappedList;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class JsonArrayView extends ValueCollection implements Iterable, KMappedMarker {
    static {
        new JsonArrayView(Integer.MIN_VALUE);
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    public JsonArrayView(int i) {
        super(i);
    }
}

/*
 * Keeps a JSON object's entries in the untypedList inherited from ValueCollection, and can be
 * iterated through a WrappedList. Entries are read by position with getEntry, which turns a stored
 * item that is not a JsonEntry into a cast error. EMPTY_OBJECT is built with the Integer.MIN_VALUE
 * argument.
 */
package app.json;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import odata.query.ValueCollection;
import odata.support.StringUtils;
import odata.support.WrappedList;

import java.util.Iterator;

import kotlin.jvm.internal.markers.KMappedMarker;

public final class JsonObject2 extends ValueCollection implements Iterable, KMappedMarker {
    public static final JsonObject2 EMPTY_OBJECT;

    static {
        EMPTY_OBJECT = new JsonObject2(Integer.MIN_VALUE);
    }

    /**
     * Unlike JsonArray2.get, a stored null is not returned: null fails the instanceof test and
     * goes to StringUtils.castError like any other non-entry.
     */
    public final JsonEntry getEntry(int i) {
        Object obj = this.untypedList.get(i);
        if (obj instanceof JsonEntry) {
            return (JsonEntry) obj;
        }
        // Touches the class so that it is initialized.
        int castInit = CastException.defaultCode;
        throw StringUtils.castError(obj, "com.sap.cloud.mobile.kotlin.odata.json.JsonObject.Entry");
    }

    @Override // java.lang.Iterable
    public final Iterator iterator() {
        return new WrappedList(this).iterator();
    }

    public JsonObject2(int i) {
        super(i);
    }
}

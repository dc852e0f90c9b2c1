/*
 * Holds an ordered list of JSON elements in an UntypedList. Typed getters turn an element of the
 * wrong type into an exception. toString serializes the array by writing it through a holder into
 * a ByteCharBuffer.
 */
package app.json;

import com.sap.cloud.mobile.foundation.authentication.TaggedHolder;
import com.sap.cloud.mobile.kotlin.odata.core.CastException;
import com.sap.cloud.mobile.kotlin.odata.core.ExceptionBase;
import com.sap.cloud.mobile.kotlin.odata.core.UnexpectedException;
import com.sap.cloud.mobile.kotlin.odata.json.JsonException;

import odata.support.ByteCharBuffer;
import odata.support.StringUtils;
import odata.support.UntypedList;

public final class JsonArray2 extends JsonElement {
    public static final int EMPTY_MARKER = 0;
    public UntypedList items;

    static {
        new JsonArray2(Integer.MIN_VALUE);
    }

    /**
     * Integer.MIN_VALUE keeps the shared UntypedList.EMPTY. Any other value is passed as the first
     * argument of a new UntypedList(i, 0).
     */
    public JsonArray2(int i) {
        UntypedList untypedList;
        this.items = UntypedList.EMPTY;
        if (i != Integer.MIN_VALUE) {
            untypedList = new UntypedList(i, 0);
        } else {
            untypedList = UntypedList.EMPTY;
        }
        this.items = untypedList;
    }

    /**
     * Kind 4 marks arrays; the sibling elements use 1 for boolean, 2 for number and 3 for string.
     */
    @Override
    public final int kind() {
        return 4;
    }

    public final void add(JsonElement jsonElement) {
        this.items.add(jsonElement);
    }

    /**
     * A stored null comes back as null. Any stored item that is not a JsonElement is thrown as the
     * error built by StringUtils.castError. The index goes straight to UntypedList.get with no
     * check here.
     */
    public final JsonElement get(int i) {
        Object obj = this.items.get(i);
        if (obj == null) {
            return null;
        }
        if (obj instanceof JsonElement) {
            return (JsonElement) obj;
        }
        // Touches the class so that it is initialized.
        int castInit = CastException.defaultCode;
        throw StringUtils.castError(obj, "com.sap.cloud.mobile.kotlin.odata.json.JsonElement");
    }

    /**
     * A null element or one of any other type is reported as a JsonException whose cause is the
     * cast error. Callers therefore see a JSON-level failure rather than a bare cast error.
     */
    public final JsonArray2 getArray(int i) {
        JsonElement jsonElement = get(i);
        if (jsonElement instanceof JsonArray2) {
            return (JsonArray2) jsonElement;
        }
        int jsonInit = JsonException.defaultCode;
        int castInit = CastException.defaultCode;
        CastException castError = StringUtils.castError(jsonElement, "com.sap.cloud.mobile.kotlin.odata.json.JsonArray");
        ExceptionBase jsonException = new JsonException();
        jsonException.setCause(castError);
        throw jsonException;
    }

    public final int size() {
        return this.items.getCount();
    }

    @Override
    public final String toString() {
        // Any Exception raised while writing is rethrown as the cause of an UnexpectedException.
        try {
            TaggedHolder taggedHolder = new TaggedHolder(17, false);
            taggedHolder.setValue(new ByteCharBuffer(1, (byte) 0));
            taggedHolder.writeJsonElement(this);
            return ((ByteCharBuffer) taggedHolder.getValue()).toString();
        } catch (Exception e) {
            ExceptionBase unexpected = new UnexpectedException();
            unexpected.setCause(e);
            throw unexpected;
        }
    }
}

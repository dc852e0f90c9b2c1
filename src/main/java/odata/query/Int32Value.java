/*
 * Wraps an int as a DataValue with type code 7 and data type EdmKinds.INT32. copy returns this
 * same object, so a change to the public value field shows through every reference that copy
 * handed out. hashCode hashes the decimal text, so instances with the same value hash alike.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int32Values;
import odata.support.StringUtils;

public final class Int32Value extends DataValue {
    public static final Int32Value DEFAULT = Int32Values.of(0);
    public int value;

    @Override
    public final boolean equals(Object o) {
        return o instanceof Int32Value && Int32Values.valueOf(o) == this.value;
    }

    @Override
    public final int hashCode() {
        return StringUtils.hash(String.valueOf(this.value));
    }

    @Override
    public final DataValue copy() {
        return this;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmKinds.INT32;
    }

    @Override
    public final int getTypeCode() {
        return 7;
    }
}

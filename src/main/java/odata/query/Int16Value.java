/*
 * Wraps a short as a DataValue with type code 6 and data type EdmKinds.INT16. copy returns this
 * same object, so a change to the public value field shows through every reference that copy
 * handed out. hashCode hashes the decimal text, so instances with the same value hash alike.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int16Values;
import odata.support.StringUtils;

public final class Int16Value extends DataValue {
    public static final Int16Value DEFAULT = Int16Values.of((short)0);
    public short value;

    @Override
    public final boolean equals(Object o) {
        return o instanceof Int16Value && Int16Values.valueOf(o) == this.value;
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
        return EdmKinds.INT16;
    }

    @Override
    public final int getTypeCode() {
        return 6;
    }
}

/*
 * Wraps a long as a DataValue with type code 8 and data type EdmKinds.INT64. copy returns this
 * same object, so a change to the public value field shows through every reference that copy
 * handed out. hashCode hashes the decimal text, so instances with the same value hash alike.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.Int64Values;
import odata.support.StringUtils;

public final class Int64Value extends DataValue {
    public static final Int64Value DEFAULT = Int64Values.of((long)0);
    public long value;

    @Override
    public final boolean equals(Object o) {
        return o instanceof Int64Value && Int64Values.valueOf(o) == this.value;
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
        return EdmKinds.INT64;
    }

    @Override
    public final int getTypeCode() {
        return 8;
    }
}

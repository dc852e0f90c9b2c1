/*
 * Wraps one signed byte as a DataValue of type EdmKinds.BYTE and type code 5.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_common.ByteValues;

import odata.support.IntArray;
import odata.support.PearsonHashTable;
import odata.support.StringUtils;

public final class DataByte extends DataValue {
    public static final DataByte ZERO = ByteValues.of((byte) 0);
    public byte value;

    @Override
    public final boolean equals(Object other) {
        return (other instanceof DataByte) && ByteValues.valueOf(other) == this.value;
    }

    /**
     * Returns the same instance rather than a new one, so a change to value is seen by every
     * holder.
     */
    @Override
    public final DataValue copy() {
        return this;
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmKinds.BYTE;
    }

    @Override
    public final int getTypeCode() {
        return 5;
    }

    @Override
    public final int hashCode() {
        IntArray table = PearsonHashTable.TABLE;
        // Hashes the decimal text, so equal bytes hash equally; 200 cast to byte is -56 and hashes
        // the text "-56".
        return StringUtils.hash(String.valueOf(this.value));
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

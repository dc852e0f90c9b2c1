/*
 * Wraps one char as a DataValue of type EdmKinds.CHAR and type code 4, compared by char value and
 * hashed by its one-character text.
 */
package odata.query;

import com.sap.cloud.mobile.kotlin.odata.core.CastException;

import odata.support.IntArray;
import odata.support.PearsonHashTable;
import odata.support.StringUtils;

public final class DataChar extends DataValue {
    public char value;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof DataChar) {
            DataChar dataChar = (DataChar) other;
            if (dataChar == null) {
                int castCode = CastException.defaultCode;
                throw StringUtils.castError(dataChar, "char");
            }
            if (dataChar.value == this.value) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final DataValue copy() {
        return this;
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmKinds.CHAR;
    }

    @Override
    public final int getTypeCode() {
        return 4;
    }

    @Override
    public final int hashCode() {
        IntArray table = PearsonHashTable.TABLE;
        // Hashing the one-character text keeps the hash in step with equals, since equal chars
        // give the same string.
        return StringUtils.hash(String.valueOf(this.value));
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}

/*
 * Wraps one double as a DataValue of type EdmKinds.DOUBLE and type code 12, using
 * StringUtils.formatDouble for both text and hashing.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.DataDoubles;

import odata.support.IntArray;
import odata.support.PearsonHashTable;
import odata.support.StringUtils;

public final class DataDouble extends DataValue {
    public static final DataDouble ZERO = DataDoubles.of(0.0d);
    public double value;

    @Override
    public final boolean equals(Object other) {
        return (other instanceof DataDouble) && DataDoubles.valueOf(other) == this.value;
    }

    @Override
    public final DataValue copy() {
        return this;
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmKinds.DOUBLE;
    }

    @Override
    public final int getTypeCode() {
        return 12;
    }

    @Override
    public final int hashCode() {
        IntArray table = PearsonHashTable.TABLE;
        return StringUtils.hash(StringUtils.formatDouble(this.value));
    }

    /**
     * NaN gives "NaN", negative infinity gives "-INF" and positive infinity gives "INF". Any
     * finite value gives the same formatDouble text as toString.
     */
    public final String toSpecialString() {
        String str;
        double d10 = this.value;
        if (!Double.isNaN(d10)) {
            if (Double.isInfinite(d10) || Double.isNaN(d10)) {
                if (!Double.isNaN(d10)) {
                    if (d10 < 0.0d) {
                        str = "-INF";
                    } else {
                        str = "INF";
                    }
                    return str;
                }
            } else {
                return StringUtils.formatDouble(this.value);
            }
        }
        return "NaN";
    }

    @Override
    public final String toString() {
        return StringUtils.formatDouble(this.value);
    }
}

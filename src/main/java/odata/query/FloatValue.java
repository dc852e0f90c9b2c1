/*
 * Data value that wraps one float, with type code 11, a float data type, hashing based on its
 * string form, and a literal form that spells out NaN and the infinities.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.FloatValues;

import odata.support.StringUtils;

public final class FloatValue extends DataValue {

    public float value;

    public FloatValue() { }

    @Override
    public final boolean equals(final Object other) {
        return other instanceof FloatValue && FloatValues.valueOf(other) == this.value;
    }

    @Override
    public final int hashCode() {
        return StringUtils.stringHash(StringUtils.floatToString(this.value));
    }

    /**
     * Returns the same instance rather than a new one, so a copy shares its public, writable value
     * field with the source.
     */
    @Override
    public final DataValue copy() {
        return this;
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return EdmKinds.FLOAT;
    }

    @Override
    public final int getTypeCode() {
        return 11;
    }

    /**
     * Example: positive infinity gives INF, negative infinity gives -INF, NaN gives NaN, and a
     * finite value such as 2.5f goes to StringUtils.floatToString.
     */
    public final String toLiteral() {
        if (Float.isNaN(this.value)) {
            return "NaN";
        }
        else if (Float.isInfinite(this.value) || Float.isNaN(this.value)) {
            return this.value < 0 ? "-INF" : "INF";
        }
        else {
            return StringUtils.floatToString(this.value);
        }
    }

    @Override
    public final String toString() {
        return StringUtils.floatToString(this.value);
    }

    public static final FloatValue ZERO = FloatValues.of(0.0f);
}

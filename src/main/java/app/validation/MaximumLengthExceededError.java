/*
 * Validation error for input over the maximum length, shared as INSTANCE with the
 * validation_maximum_length string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class MaximumLengthExceededError extends ValidationError {

    public static final MaximumLengthExceededError INSTANCE = new MaximumLengthExceededError(R.string.validation_maximum_length, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaximumLengthExceededError)) return false;
        // Any two instances compare equal, which keeps the constant hash code consistent with
        // equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1203891759;
    }

    @Override
    public final String toString() {
        return "MaximumLengthExceeded";
    }

    public MaximumLengthExceededError(int msgRes, int type) {
        super(msgRes, type);
    }

}

/*
 * Validation error for a quantity above the maximum, shared as INSTANCE with the
 * validation_maximum_quantity string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class MaximumQuantityExceededError extends ValidationError {

    public static final MaximumQuantityExceededError INSTANCE = new MaximumQuantityExceededError(R.string.validation_maximum_quantity, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaximumQuantityExceededError)) return false;
        // Any instance equals any other, which keeps the fixed hash code consistent with equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1944012918;
    }

    @Override
    public final String toString() {
        return "MaximumQuantityExceeded";
    }

    public MaximumQuantityExceededError(int msgRes, int type) {
        super(msgRes, type);
    }

}

/*
 * Validation error for a quantity below the minimum, shared as INSTANCE with the
 * validation_quantity_minimum string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class QuantityLessThanMinimumError extends ValidationError {

    public static final QuantityLessThanMinimumError INSTANCE = new QuantityLessThanMinimumError(R.string.validation_quantity_minimum, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof QuantityLessThanMinimumError)) return false;
        // Any instance equals any other, which keeps the constant hash code consistent with
        // equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return 1585023233;
    }

    @Override
    public final String toString() {
        return "QuantityLessThanMinimum";
    }

    public QuantityLessThanMinimumError(int msgRes, int type) {
        super(msgRes, type);
    }

}

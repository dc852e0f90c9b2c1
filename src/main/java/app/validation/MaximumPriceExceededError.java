/*
 * Validation error for a price above the maximum, shared as INSTANCE with the
 * validation_maximum_price string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class MaximumPriceExceededError extends ValidationError {

    public static final MaximumPriceExceededError INSTANCE = new MaximumPriceExceededError(R.string.validation_maximum_price, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MaximumPriceExceededError)) return false;
        // All instances compare equal, so the single constant hash below agrees with equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return -184526012;
    }

    @Override
    public final String toString() {
        return "MaximumPriceExceeded";
    }

    public MaximumPriceExceededError(int msgRes, int type) {
        super(msgRes, type);
    }

}

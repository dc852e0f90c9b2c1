/*
 * Validation error for a price that is not positive, shared as INSTANCE with the
 * validation_price_positive string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class PriceMustBePositiveError extends ValidationError {

    public static final PriceMustBePositiveError INSTANCE = new PriceMustBePositiveError(R.string.validation_price_positive, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PriceMustBePositiveError)) return false;
        // All instances are equal to each other, so the fixed hash below agrees with equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return -460717786;
    }

    @Override
    public final String toString() {
        return "PriceMustBePositive";
    }

    public PriceMustBePositiveError(int msgRes, int type) {
        super(msgRes, type);
    }

}

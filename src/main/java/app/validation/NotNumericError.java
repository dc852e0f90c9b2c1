/*
 * Validation error for input that is not numeric, shared as INSTANCE with the
 * validation_not_numeric string and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class NotNumericError extends ValidationError {

    public static final NotNumericError INSTANCE = new NotNumericError(R.string.validation_not_numeric, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NotNumericError)) return false;
        // Every instance compares equal, matching the constant hash code below.
        return true;
    }

    @Override
    public final int hashCode() {
        return -1724834686;
    }

    @Override
    public final String toString() {
        return "NotNumeric";
    }

    public NotNumericError(int msgRes, int type) {
        super(msgRes, type);
    }

}

/*
 * Validation error for empty input, shared as INSTANCE with the validation_cannot_be_empty string
 * and type 0.
 */
package app.validation;

import com.sap.ariba.ibx.R;

public final class CannotBeEmptyError extends ValidationError {

    public static final CannotBeEmptyError INSTANCE = new CannotBeEmptyError(R.string.validation_cannot_be_empty, 0);

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CannotBeEmptyError)) return false;
        // Every instance equals every other, so the fixed hash code below stays consistent with
        // equals.
        return true;
    }

    @Override
    public final int hashCode() {
        return -2071096449;
    }

    @Override
    public final String toString() {
        return "CannotBeEmpty";
    }

    public CannotBeEmptyError(int msgRes, int type) {
        super(msgRes, type);
    }

}

/*
 * Represents a line-item fetch that failed validation and carries the collected errors.
 */
package app.validation.errors

import com.google.android.gms.internal.mlkit_vision_barcode.LineItemFetchResult

data class ValidationFailed(val errors: List<Throwable>) : LineItemFetchResult() {

    /**
     * Equality and hash depend only on the errors list, compared element by element and in order.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ValidationFailed && errors == other.errors
    }

    override fun hashCode(): Int {
        return errors.hashCode()
    }

    override fun toString(): String {
        return "Failed(errors=$errors)"
    }
}

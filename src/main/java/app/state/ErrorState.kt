/*
 * Holds one or more failures as a network-operation state, with equality, hash and text all based
 * on the error list.
 */
package app.state

class ErrorState(val errors: List<Throwable>) : NetworkOperation() {
    constructor(error: Throwable) : this(listOf(error))
    /**
     * An empty list falls back to an IllegalStateException, so firstError is never null.
     */
    val firstError: Throwable = errors.firstOrNull() ?: IllegalStateException("Error but it was empty!!!")

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ErrorState) return false

        if (errors != other.errors) return false

        return true
    }

    override fun hashCode(): Int {
        return errors.hashCode()
    }

    override fun toString(): String {
        return "Error(errors=$errors)"
    }
}

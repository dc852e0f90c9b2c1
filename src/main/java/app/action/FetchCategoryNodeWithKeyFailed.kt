/*
 * Wraps a throwable as an error action named fetchCategoryNodeWithKeyFailed; getError returns it
 * unchanged.
 */
package app.action

class FetchCategoryNodeWithKeyFailed(val throwable: Throwable) : app.action.ErrorAction("fetchCategoryNodeWithKeyFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchCategoryNodeWithKeyFailed) return false

        // Matching types with equal throwables compare equal; hashCode mirrors this by hashing the
        // same throwable.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchCategoryNodeWithKeyFailed(throwable=$throwable)"
    }

}

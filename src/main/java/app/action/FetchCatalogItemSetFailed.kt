/*
 * Wraps a throwable as an error action registered under the fixed name fetchCatalogItemSetFailed
 * and hands it back through getError.
 */
package app.action

class FetchCatalogItemSetFailed(val throwable: Throwable) : app.action.ErrorAction("fetchCatalogItemSetFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchCatalogItemSetFailed) return false

        // Equality, and so the hash, rests only on the throwable's own equals.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchCatalogItemSetFailed(throwable=$throwable)"
    }

}

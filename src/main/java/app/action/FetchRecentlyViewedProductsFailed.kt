/*
 * Wraps any throwable as the error action fetchRecentlyViewedProductsFailed and returns that same
 * throwable from getError.
 */
package app.action

class FetchRecentlyViewedProductsFailed(val throwable: Throwable) :
    app.action.ErrorAction("fetchRecentlyViewedProductsFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRecentlyViewedProductsFailed) return false
        // Instances differing only in identity still compare equal when their throwables do.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRecentlyViewedProductsFailed(throwable=$throwable)"
    }

}

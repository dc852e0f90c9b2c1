/*
 * Error action named fetchProductFailed that holds a ProductFailedToLoad rather than any
 * throwable, so only that type can be wrapped.
 */
package app.action

import com.sap.ariba.ibx.domain.ProductFailedToLoad

class FetchProductFailed(val throwable: ProductFailedToLoad) : ErrorAction("fetchProductFailed") {
    /**
     * Widened to Throwable, the type the overridden getError declares.
     */
    override fun getError(): Throwable {
        return throwable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchProductFailed) return false
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchProductFailed(throwable=$throwable)"
    }

}

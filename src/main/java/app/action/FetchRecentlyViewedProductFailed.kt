/*
 * Error action named fetchRecentlyViewedProductFailed whose payload is typed as
 * ProductFailedToLoad, unlike the neighbouring actions that accept any Throwable.
 */
package app.action

import com.sap.ariba.ibx.domain.ProductFailedToLoad

class FetchRecentlyViewedProductFailed(val throwable: ProductFailedToLoad) :
    ErrorAction("fetchRecentlyViewedProductFailed") {
    override fun getError(): Throwable {
        return throwable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRecentlyViewedProductFailed) return false
        // Equality and hashCode both defer to the wrapped payload, so equal payloads give equal
        // actions.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRecentlyViewedProductFailed(throwable=$throwable)"
    }
}

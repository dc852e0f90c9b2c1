/*
 * Error action named fetchSchemaSetFailed around a single throwable, which getError returns.
 */
package app.action

class FetchSchemaSetFailed(val throwable: Throwable) :
    app.action.ErrorAction("fetchSchemaSetFailed") {
    override fun getError(): Throwable = throwable
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchSchemaSetFailed) return false
        // The throwable alone settles equality, keeping equals and hashCode in step for use in
        // sets or maps.
        if (throwable != other.throwable) return false
        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchSchemaSetFailed(throwable=$throwable)"
    }

}

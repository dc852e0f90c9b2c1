/*
 * Wraps a throwable as the error action fetchRealmSetFailed, exposing it through getError.
 */
package app.action

class FetchRealmSetFailed(val throwable: Throwable) : app.action.ErrorAction("fetchRealmSetFailed") {
    override fun getError(): Throwable {
        return throwable
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRealmSetFailed) return false

        // Identity short-circuits first; otherwise the type and then the throwable must match.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchRealmSetFailed(throwable=$throwable)"
    }

}

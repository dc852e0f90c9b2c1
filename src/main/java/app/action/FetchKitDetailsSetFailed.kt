/*
 * Carries a throwable as an error action whose name string passed to ErrorAction is
 * fetchKitDetailSetFailed.
 */
package app.action

class FetchKitDetailsSetFailed(val throwable: Throwable) : app.action.ErrorAction("fetchKitDetailSetFailed") {
    override fun getError(): Throwable = throwable

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchKitDetailsSetFailed) return false

        // Equal throwables make equal actions, which keeps equals consistent with hashCode.
        if (throwable != other.throwable) return false

        return true
    }

    override fun hashCode(): Int {
        return throwable.hashCode()
    }

    override fun toString(): String {
        return "FetchKitDetailsSetFailed(throwable=$throwable)"
    }
}

package app.action

/**
 * Loading the user's info failed; equality and hash follow the throwable alone.
 */
class FetchUserInfoSetFailed(val throwable: Throwable) : ErrorAction("fetchUserInfoSetFailed") {
    override fun getError(): Throwable = throwable

    override fun equals(other: Any?): Boolean = this === other || (other is FetchUserInfoSetFailed && throwable == other.throwable)

    override fun hashCode(): Int = throwable.hashCode()

    override fun toString(): String = "FetchUserInfoSetFailed(throwable=$throwable)"
}

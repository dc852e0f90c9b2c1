package app.action

/** The user's shipping address could not be read (the profile's address list); equal by its throwable. */
data class FetchUserInfoAddressFailed(val throwable: Throwable) : app.action.ErrorAction("fetchUserInfoAddressFailed") {
    override fun getError(): Throwable = throwable
}

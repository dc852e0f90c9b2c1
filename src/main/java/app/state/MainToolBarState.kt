/*
 * Carries the user-name initial for the main toolbar; two instances with the same initial compare
 * equal and share a hash.
 */
package app.state

class MainToolBarState(val userNameInitial: String) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MainToolBarState) return false

        if (userNameInitial != other.userNameInitial) return false

        return true
    }

    override fun hashCode(): Int {
        return userNameInitial.hashCode()
    }

    override fun toString(): String {
        return "MainToolBarState(userNameInitial=$userNameInitial)"
    }
}

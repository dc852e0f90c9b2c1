/*
 * Action carrying a log message, passed to NamedAction as its name; equality and hash code both
 * come from the message alone.
 */
package app.action

class DevLog(val message: String) : NamedAction(message) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DevLog) return false

        if (message != other.message) return false

        return true
    }

    override fun hashCode(): Int {
        return message.hashCode()
    }

    override fun toString(): String {
        return "DevLog(message=$message)"
    }
}

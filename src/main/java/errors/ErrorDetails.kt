package errors

/** The OData error a service returned: code, message, target and nested details. */
class ErrorDetails() {
    /** An error with room for [capacity] details (the capacity is a hint). */
    constructor(capacity: Int) : this()

    var code: String = ""
    var message: String = ""
    var target: String? = null
    var language: String? = null
    var innerError: String? = null
    val details: ErrorDetailsList = ErrorDetailsList()

    override fun toString(): String = "$code: $message"
}

/** The nested details of an [ErrorDetails]. */
class ErrorDetailsList {
    val items: MutableList<ErrorDetails> = ArrayList()

    /** The details (items), as the online provider's error parser adds them. */
    val list: MutableList<ErrorDetails> get() = items
}

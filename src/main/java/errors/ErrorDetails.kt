package errors

/** The OData error a service returned: code, message, target and nested details. */
class ErrorDetails {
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
}

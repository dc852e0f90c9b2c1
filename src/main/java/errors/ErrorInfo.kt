package errors

/** The OData error of a response (ErrorDetails), under the name the online provider's JSON error parser uses. */
typealias ErrorInfo = ErrorDetails

/** The nested details of an error (ErrorDetailsList). */
typealias ErrorInfoList = ErrorDetailsList

package app.http

/** A set of HTTP headers (CaseInsensitiveHeaders), as the batch code names it. */
typealias HttpHeaders = CaseInsensitiveHeaders

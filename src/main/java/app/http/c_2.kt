package app.http

/** The request headers, under the name the app's remote services use. */
typealias c_2 = CaseInsensitiveHeaders

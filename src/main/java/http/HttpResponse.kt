package http

/** A part of a batch response (app.http.HttpMessage), as the online provider's trace hook takes it. */
typealias HttpResponse = app.http.HttpMessage

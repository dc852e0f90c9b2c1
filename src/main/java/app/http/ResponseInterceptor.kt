package app.http

/** Sees the response of a request before the OData provider closes it. */
fun interface ResponseInterceptor {
    fun intercept(request: HttpRequest)
}

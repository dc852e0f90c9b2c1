package app.errors

/** Receives the failures that use cases and background tasks report. */
interface ErrorInterceptor {
    fun onError(error: Throwable)
}

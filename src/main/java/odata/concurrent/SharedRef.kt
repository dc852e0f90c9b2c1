package odata.concurrent

/** A reference kept per thread, such as the request a thread is sending (app.codec.TypedDelegate). */
typealias SharedRef = app.codec.TypedDelegate<Any?>

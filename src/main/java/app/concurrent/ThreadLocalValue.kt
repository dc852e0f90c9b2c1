package app.concurrent

/** A value kept per thread (app.codec.TypedDelegate). */
typealias ThreadLocalValue = app.codec.TypedDelegate<Any?>

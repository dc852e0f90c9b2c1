package app.codec

/**
 * A value kept per thread: the OData provider's per-thread counters, timeouts and headers. Each thread sees
 * only what it set itself (null before that).
 */
class TypedDelegate<T>(capacity: Int) {
    @JvmField val threadLocal: ThreadLocal<Any?> = ThreadLocal()

    /** Sets this thread's value. */
    fun set(value: Any?) = threadLocal.set(value)

    /** Sets this thread's value (set). */
    fun setValue(value: Any?) = threadLocal.set(value)
}

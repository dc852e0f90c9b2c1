/*
 * Collects AutoCloseable resources so they can be closed later. Once the closed flag is set,
 * register closes each new resource immediately instead of storing it.
 */
package coroutines

class CloseableRegistry {
    @Volatile
    @JvmField
    var closed = false
    @JvmField
    val lock = LockObject()
    @JvmField
    val tags = LinkedHashMap<Any, Any?>()
    @JvmField
    val pendingCloseables = LinkedHashSet<AutoCloseable>()

    fun register(closeable: AutoCloseable) {
        // The flag is read without taking the lock. Being volatile, a write from another thread is
        // visible here.
        if (this.closed) {
            closeQuietly(closeable)
        } else {
            synchronized(this.lock) {
                this.pendingCloseables.add(closeable)
            }
        }
    }

    companion object {
        /** Closes [closeable], wrapping any failure in a [RuntimeException]. */
        @JvmStatic
        fun closeQuietly(closeable: AutoCloseable?) {
            if (closeable != null) {
                try {
                    closeable.close()
                } catch (e: Exception) {
                    // A failure from close is rethrown wrapped, so register on a closed registry
                    // can throw.
                    throw RuntimeException(e)
                }
            }
        }
    }
}

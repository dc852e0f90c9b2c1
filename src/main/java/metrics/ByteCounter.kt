package metrics

/** Running count of the bytes that an HTTP request sends or receives; reset to 0 at the start of each send. */
class ByteCounter(@Suppress("UNUSED_PARAMETER") kind: Int) {
    @JvmField var bytes: Long = 0L

    /** The bytes counted so far (bytes). */
    var count: Long
        get() = bytes
        set(value) { bytes = value }
}

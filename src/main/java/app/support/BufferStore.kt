package app.support

/**
 * A store of up to capacity reusable byte buffers; prepare allocates them.
 */
class BufferStore(val capacity: Int) {
    private val buffers = ArrayList<ByteArray>(capacity)

    fun prepare() {
        while (buffers.size < capacity) {
            buffers.add(ByteArray(BUFFER_SIZE))
        }
    }

    companion object {
        const val BUFFER_SIZE = 8192
    }
}

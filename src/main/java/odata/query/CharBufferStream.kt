package odata.query

import odata.support.ByteCharBuffer

/** The Char buffer stream class is a CharSource which can push back characters read from a stream. */
private class CharBufferStream : CharSource() {
	/** The buffer holding the characters pushed back by [unread]. */
	private var pendingBuffer: ByteCharBuffer? = null
	/** The number of characters pending in [pendingBuffer]. */
	private var pendingCount = 0

	/** The input stream from which this buffer will read. */
	private lateinit var stream: CharSource

	override fun isStreamBased(): Boolean {
		return true
	}

	override fun read(): Int {
		// If we have a buffered value use it.
		var pending = this.pendingCount
		// Pushed-back characters come out last-in first-out. unread('a') then unread('b') makes
		// the next reads return 'b', then 'a'.
		if (pending > 0) {
			val buffer = this.pendingBuffer!!
			val ch = buffer.charAt(--pending)
			this.pendingCount = pending
			buffer.size = pending
			return ch.code
		}
		return this.stream.read()
	}

	override fun unread(ch: Char) {
		this.pendingCount++
		this.pendingBuffer!!.apply {
			appendChar(ch)
		}
	}

	/**
	 * Must run before read or unread, since it creates the pending buffer and drops any
	 * pushed-back characters.
	 */
	override fun prepare() {
		this.stream.prepare()
		this.pendingCount = 0
		this.pendingBuffer = ByteCharBuffer()
	}
}

/*
 * Decodes a UTF-8 byte source into characters one chunk at a time. prepare resets the byte source
 * and creates both buffers, so it must run before read or readAll. read hands out characters from
 * charBuffer until they are used up. It then pulls chunks of up to 2000 bytes, decodes the longest
 * prefix that ends on a complete character, and carries any trailing partial sequence in
 * byteBuffer to join the next chunk. unread either steps the read position back or inserts a
 * character at the front of charBuffer.
 */
package odata.query

import odata.support.ActionObject
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import com.sap.cloud.mobile.kotlin.odata.core.CastException
import com.sap.cloud.mobile.kotlin.odata.core.UTF8Exception

class ChunkedCharStream : CharSource() {
    lateinit var pendingActions: NonNullObjectList

    lateinit var initialActions: NonNullObjectList

    lateinit var byteSource: ByteStream

    /**
     * Holds undecoded bytes carried between chunks: the tail of a chunk that stops inside a
     * multi-byte character, joined with later chunks until a character boundary is reached.
     */
    lateinit var byteBuffer: ByteCharBuffer
    /**
     * Decoded characters of the current chunk; read hands them out in order and clears the buffer
     * once all have been returned.
     */
    lateinit var charBuffer: ByteCharBuffer

    /**
     * Index in charBuffer of the next character read returns, not a count of unread characters; 0
     * with an empty charBuffer means nothing is buffered.
     */
    var pushedBackCount: Int = 0
    /**
     * Takes a shortcut only when nothing has been served from the current buffer and nothing is
     * buffered: the whole remaining input is read and decoded at once, and prepare then resets the
     * state. Otherwise the inherited readAll handles the mix of buffered and unread data.
     */
    override fun readAll(): String {
        if (pushedBackCount == 0 && charBuffer.size == 0) {
            val bs = byteSource.readAllBytes()
            val s = try {
String(bs, Charsets.UTF_8)
} catch (e: Exception) {
val c1 = UTF8Exception.defaultCode
throw StringUtils.malformedInput()
}
            prepare()
            return s
        } else {
            return super.readAll()
        }
    }

    override fun read(): Int {
        val k = charBuffer
        val l = pushedBackCount
        if (l < k.size) {
            val g = k.charAt(l)
            pushedBackCount = l + 1
            return g.code
        } else {
            // The buffer is exhausted, so it is cleared and the position reset; the next decoded
            // text starts at index 0.
            k.size = 0
            pushedBackCount = 0
            val j = byteBuffer
            var bs: ByteArray? = null
            var c = 0
            do {
                val g1 = pendingActions
                if (g1.size > 0) {
                    val o = g1[0]
                    if (o is ActionObject) {
                        throw NullPointerException()
                    }
                    val c1 = CastException.defaultCode
                    throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.core.ActionObject")
                }
                // Reads the next chunk; null means the byte source is exhausted.
                bs = byteSource.readBinary(2000)
                if (bs != null) {
                    val c1 = j.size
                    val length = bs.size
                    // A non-null chunk must hold at least one byte; an empty one is passed to
                    // StringUtils.fail.
                    if (length <= 0) {
                        StringUtils.fail("/Users/home/builduser/data/jenkins/prod-build7010/w/naasmobile-odata-core-framework/naas-mobile-com.sap.odata.core.framework-SP-REL-darwin_aarch64_indirectshipment-darwin_aarch64/src/main/xs/data/stream/CharStream.xs:587:21")
                    }
                    // The fast path is taken only when no bytes are carried over, because carried
                    // bytes must be joined with this chunk before decoding.
                    if (c1 == 0) {
                        // find the end of the last complete UTF-8 character in the chunk
                        val length1 = bs.size
                        var i = length1 - 1
                        var i1 = 1
                        // Scans back from the last byte. Continuation bytes are skipped, and an
                        // ASCII byte ends the scan just after itself. A lead byte ends the scan
                        // after its full sequence only if that many bytes remain in the chunk;
                        // otherwise the scan keeps moving back. Example: a chunk ending 61 E2 82
                        // gives i = length - 2, so it is not decoded here.
                        while (true) {
                            if (i1 != 0) {
                                i1 = 0
                            } else {
                                i--
                            }
                            if (i >= 0) {
                                val b = bs[i].toInt()
                                if ((b and 0x80) == 128) {
                                    if ((b and 0xc0) != 192) {
                                      continue
                                    }
                                    if ((b and 0xe0) == 224) {
                                        if ((b and 0xf0) == 240) {
                                            if (i + 3 < length1) {
                                              i = i + 4
                                            } else {
                                              continue
                                            }
                                        } else {
                                            if (i + 2 < length1) {
                                              i = i + 3
                                            } else {
                                              continue
                                            }
                                        }
                                    } else {
                                        if (i + 1 < length1) {
                                          i = i + 2
                                        } else {
                                          continue
                                        }
                                    }
                                } else {
                                  i = i + 1
                                }
                            } else {
                              i = 0
                            }
                            if (i == length) {
                                // the chunk ends on a character boundary: decode it directly
                                val s = try {
String(bs, Charsets.UTF_8)
} catch (e: Exception) {
val c2 = UTF8Exception.defaultCode
throw StringUtils.malformedInput()
}
                                k.appendString(s)
                                val g2 = k.charAt(0)
                                // Character 0 is returned now, so the next read starts at index 1.
                                pushedBackCount = 1
                                return g2.code
                            }
                            break
                        }
                    }
                    // The whole chunk is carried into byteBuffer; the second scan below splits it
                    // at the character boundary.
                    j.appendBytes(bs)
                }
                c = j.size
                val c1 = j.size
                var i = c1 - 1
                var i1 = 1
                // Same boundary scan as above, over all carried bytes; i ends as the length of the
                // longest prefix made only of complete characters, or 0 if there is none.
                loop2@ while (true) {
                    if (i1 != 0) {
                        i1 = 0
                    } else {
                        i--
                    }
                    if (i < 0) {
                        i = 0
                        break@loop2
                    }
                    val f = j.byteAt(i).toInt()
                    if ((f and 0x80) != 128) {
                        i = i + 1
                        break@loop2
                    }
                    if ((f and 0xc0) != 192) {
                      continue@loop2
                    }
                    if ((f and 0xe0) == 224) {
                        if ((f and 0xf0) == 240) {
                            if (i + 3 < c1) {
                              i = i + 4
                            } else {
                              continue@loop2
                            }
                        } else {
                            if (i + 2 < c1) {
                              i = i + 3
                            } else {
                              continue@loop2
                            }
                        }
                    } else {
                        if (i + 1 < c1) {
                          i = i + 2
                        } else {
                          continue@loop2
                        }
                    }
                    break@loop2
                }
                // Decodes the complete prefix and keeps the incomplete tail as the only content of
                // byteBuffer. Continuing the example, bytes 61 E2 82 yield "a", while E2 82 wait
                // for the next chunk to supply the rest of their sequence.
                if (i != 0) {
                    val bs1 = j.copyRange(0, i)
                    val bs2 = j.copyRange(i, c)
                    j.size = 0
                    j.appendBytes(bs2)
                    val s = try {
String(bs1, Charsets.UTF_8)
} catch (e: Exception) {
val c2 = UTF8Exception.defaultCode
throw StringUtils.malformedInput()
}
                    k.appendString(s)
                    val g2 = k.charAt(0)
                    pushedBackCount = 1
                    return g2.code
                }
                // Nothing was carried and nothing was read, which means end of input.
                if (c == 0) {
                    return -1
                }
            } while (c < 4 && bs != null)
            val c1 = UTF8Exception.defaultCode
            throw StringUtils.malformedInput()
        }
    }

    /**
     * When characters have already been read from charBuffer, only the position steps back, so the
     * buffered character is exposed again and c itself is not stored. With the position at 0, c is
     * inserted at the front so the next read returns it.
     */
    override fun unread(c: Char) {
        val l = pushedBackCount
        if (l > 0) {
            pushedBackCount = l - 1
        } else {
            val k = charBuffer
            var i = k.size
            if (i != 0) {
                k.checkIndex(0)
            }
            // Grows the buffer by one slot for the shift. Example: buffer "ab" becomes "ab\0",
            // then "abb", then "aab", and finally "cab".
            k.appendChar('\u0000')
            var i1 = 1
            // shift the buffered characters right by one and put c in front
            while (true) {
                if (i1 != 0) {
                    i1 = 0
                } else {
                    i--
                }
                if (i > 0) {
                    val g = k.charAt(i - 1)
                    k.checkIndex(i)
                    (k.array as CharArray)[i] = g
                } else {
                    k.checkIndex(0)
                    (k.array as CharArray)[0] = c
                    break
                }
            }
        }
    }

    /**
     * Resets the byte source and replaces both buffers, discarding any carried bytes and undecoded
     * characters. read and readAll depend on this having run, since the lateinit buffers are first
     * set here.
     */
    override fun prepare() {
        byteSource.prepare()
        byteBuffer = ByteCharBuffer(0, 0.toByte())
        charBuffer = ByteCharBuffer(1, 0.toByte())
        pushedBackCount = 0
        val h = initialActions
        if (h.size > 0) {
            val o = h[0]
            if (o is ActionObject) {
                throw NullPointerException()
            }
            val c = CastException.defaultCode
            throw StringUtils.castError(o, "com.sap.cloud.mobile.kotlin.odata.core.ActionObject")
        }
    }

}

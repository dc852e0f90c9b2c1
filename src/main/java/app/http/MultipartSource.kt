/*
 * Reads one part of a multipart body from a shared buffer and upstream ByteStream, and readByte
 * returns -1 where the next boundary delimiter starts. A source also acts as a part iterator:
 * nextPart skips what is left of the current part, finds the next delimiter and parses its MIME
 * headers. For application/http it also parses the request or status line and the inner headers.
 * It then returns an HttpMessage whose content is a child MultipartSource. Parent and children
 * share one buffer and upstream, so a child hands its end position back through boundaryIndex and
 * pos. The buffer is only compacted or cleared while no source holds a recorded boundary position.
 */
package app.http

import com.google.android.gms.internal.mlkit_vision_document_scanner.o4
import com.sap.cloud.mobile.kotlin.odata.http.HttpException
import odata.query.ByteStream
import odata.support.ByteCharBuffer

class MultipartSource(val defaultBoundary: String, upstream: ByteStream, buffer: ByteCharBuffer) : ByteStream() {

    var boundary: ByteArray = ByteArray(0);
    var upstream: ByteStream = ByteStream.DEFAULT_STREAM;
    var buffer: ByteCharBuffer = emptyBuffer;
    /**
     * While this is false, CR bytes are returned as data without boundary checks; readHeaders and
     * the part-header parsing turn it off while reading their own lines.
     */
    var scanningBoundary: Boolean = true;
    /**
     * True only during nextPart, so that a boundary match there starts a new part instead of
     * ending the current one.
     */
    var seekingPart: Boolean = false;
    var pos: Int = 0; //Read position in the buffer; MAX_VALUE once the end of this part is reached.
    var nextPart: HttpMessage? = null;
    /**
     * Buffer index of the delimiter that ended this part, or MAX_VALUE when none is pending;
     * nextPart resumes scanning from this index.
     */
    var boundaryIndex: Int = Integer.MAX_VALUE;
    /**
     * The source that created this one as a part; it receives this source's end position.
     */
    var parent: MultipartSource? = null;
    private var currentPart: MultipartSource? = null;

    init {
        //The delimiter is CRLF, "--" and the boundary, one byte per char.
        val s : String = "\r\n--$defaultBoundary";
        var buf: ByteCharBuffer = ByteCharBuffer(s.length, 0);
        for(i in s)
            // For boundary abc this yields 7 bytes: CR, LF, two dashes and abc.
            buf.appendByte(i.code.toByte());
        this.boundary = buf.toByteArray();
        this.upstream = upstream;
        this.buffer = buffer;
    }

    /**
     * Returns the next data byte of this part, or -1. Bytes other than CR are returned at once.
     * Only at a CR does the method fill the buffer and test for the delimiter, since every
     * delimiter starts with CR LF.
     */
    override fun readByte(): Int {
        var index: Int = this.pos;
        var size: Int = this.buffer.size;
        while (true) {
            if (index < size) {
                val b: Int = buffer.byteAt(index).toInt().and(0xFF);
                if (b != 13) {
                    pos = index + 1;
                    return b;
                }
                // Compaction moves the unread bytes to the front once more than 1024 bytes are
                // consumed. It only runs when neither this source nor its parent holds a recorded
                // boundary position, since those positions are buffer indexes that moving the
                // bytes would invalidate.
                if (index > 1024 && boundaryIndex == Int.MAX_VALUE) {
                    val parent: MultipartSource? = this.parent;
                    if (parent == null || parent.boundaryIndex == Int.MAX_VALUE) {
                        //Compact the buffer
                        size -= index;
                        for (i in 0 until size) {
                            val moved: Byte = buffer.byteAt(index + i);
                            buffer.checkIndex(i);
                            (buffer.array as ByteArray)[i] = moved;
                        }
                        buffer.ensureCapacity(size)
                        index = 0;
                    }
                }
                //Make sure the buffer can hold the boundary and the two bytes after it.
                val end: Int = index + boundary.size + 2;
                // For boundary abc at index 10 the buffer needs size 19; a null read means
                // upstream has ended, and the match below then fails because too few bytes are
                // buffered.
                while (size < end) {
                    val more: ByteArray = upstream.readBinary(end - size) ?: break;
                    buffer.appendBytes(more)
                    size = buffer.size;
                }
                //Check for a boundary match
                if (scanningBoundary && matchesAt(index, boundary)) {
                    // Outside nextPart a match ends the part: readByte keeps returning -1, and the
                    // delimiter's index is recorded here and in the parent, where nextPart
                    // resumes.
                    if (!seekingPart) {
                        pos = Integer.MAX_VALUE;
                        boundaryIndex = index;
                        parent?.boundaryIndex = index;
                        return -1;
                    }

                    // Two dashes after the delimiter mark the close delimiter, which ends the
                    // whole multipart body.
                    if (matchesAt(index + boundary.size, dashDash)) {
                        val parent: MultipartSource? = this.parent;
                        if (parent != null) {
                            // Since end is index plus the delimiter length plus 2, a parent with
                            // the same boundary resumes at index, on the close delimiter itself,
                            // so it sees the end too; any other parent resumes past the two
                            // dashes.
                            parent.pos = if (parent.boundary.contentEquals(boundary)) end - boundary.size - 2 else end;
                        }
                        pos = Integer.MAX_VALUE;
                        return -1;
                    }

                    //Accept a new set of headers and construct new branch.
                    pos = index + boundary.size;
                    scanningBoundary = false;
                    var b: Int
                    while ((readByte().also { b = it }) != -1) {
                        if ((b and 0xFFFF).toChar() == '\r') {
                            b = readByte()
                            if ( b == -1 )
                                throw HttpException("Missing LF for CRLF pair after multipart boundary; found end of stream.");
                            if ((b and 0xFFFF).toChar() != '\n') {
                                val lf: Int = (b and 0xFFFF);
                                val found: String = ByteCharBuffer(8).also {
                                    it.appendString("{U+");
                                    it.appendString(lf.toString(16).padStart(4, '0'));
                                    it.appendString("}");
                                }.toString();
                                throw HttpException("Missing LF for CRLF pair after multipart boundary; found " + found + ".");
                            }

                            // With the line ended, headers are read from pos; next keeps the
                            // position after the blank line, where the child source will start.
                            scanningBoundary = true;
                            pos = pos;
                            var headers : CaseInsensitiveHeaders = this.readHeaders();
                            var next: Int = pos;
                            val contentType : String? = headers["Content-Type"];
                            // Only the exact value application/http, 16 chars long, marks an
                            // embedded HTTP message; any added parameters make it a plain MIME
                            // part.
                            val http : Boolean = (contentType != null) && (contentType.length == 16) && (contentType.compareTo("application/http") == 0);

                            //MIME Part
                            val mimeType: String? = contentType;
                            val multipart: Boolean = o4.b(mimeType);
                            val boundary : String? = o4.a(mimeType);
                            // A multipart part without a boundary is rejected; other parts with no
                            // boundary use defaultBoundary for their child source.
                            if (boundary == null && multipart) {
                                throw HttpException("Missing boundary parameter in Content-Type for MIME part." );
                            }

                            //HTTP Message
                            var method : String = "";
                            var path: String? = null;
                            var protocol: String = "";
                            var success: Boolean = false;
                            var failure: Boolean = false;
                            var code: Int = 0;
                            var message: String = "";
                            // The first line of the embedded message is collected into mb, with
                            // boundary checks off, up to its CRLF.
                            if (http) {
                                path = headers.get("Content-ID");
                                pos = next;
                                scanningBoundary = false;
                                var mb : CharArray = CharArray(16);
                                var ml = mb.size;
                                var mi = 0;
                                while (true) {
                                    val c: Int = readByte();
                                    if (c == -1)
                                        throw HttpException("Missing CR in HTTP message; found end of stream.");
                                    if ((c and 0xFFFF).toChar() == '\r') {
                                        b = readByte();
                                        if ( b == -1 )
                                            throw HttpException("Missing LF in HTTP message; found end of stream.");
                                        if ( (b and 0xFFFF).toChar() != '\n' ) {
                                            throw HttpException("Missing LF after CR in HTTP message; found '" + (b and 0xFFFF).toChar() + "'.");
                                        }

                                        scanningBoundary = true;
                                        val s: String = if (mi == 0) "" else String(mb, 0, mi);

                                        val next2 : Int = pos;
                                        // A status line such as HTTP/1.1 200 OK gives code 200 and
                                        // message OK; a missing or non-numeric code becomes 0, and
                                        // any code outside 100 to 599 is rejected.
                                        if(s.startsWith("HTTP/")) {
                                            val s2 = s.substringAfter(" ");
                                            code = s2.substringBefore(" ").toIntOrNull() ?: 0;
                                            if (code < 100 || code > 599)
                                                throw HttpException("Invalid status " + code.toString() + " in HTTP message within MIME part.");

                                            message = s2.substringAfter(" ");
                                            success = true;
                                            failure = false;
                                            protocol = "";
                                        } else {
                                            // Any other line is taken as a request line: GET
                                            // Customers HTTP/1.1 gives method GET and protocol
                                            // Customers.
                                            code = 0;
                                            method = s.substringBefore(" ");
                                            val s2 = s.substringAfter(" "); //substring after 1st space
                                            protocol = s2.substringBefore(" ");//substring before 2nd space
                                            failure = true;
                                            success = false;
                                            message = "";
                                        }
                                        pos = next2;
                                        // The embedded message's headers replace the MIME headers,
                                        // and only Content-ID is carried over from them, as path.
                                        headers = this.readHeaders();
                                        if (path != null) {
                                            headers.set("Content-ID", path)
                                        }
                                        next = pos;
                                        break;
                                    }
                                    // The array grows to twice the needed size; for example, it
                                    // goes from 16 to 34 chars when the 17th char arrives.
                                    if (mi >= ml && mi + 1 >= ml) {
                                        ml = (mi + 1) * 2;
                                        val nmb  : CharArray = CharArray(ml);
                                        mb.copyInto(nmb, 0, 0, mi);
                                        mb = nmb;
                                    }
                                    mb[mi] = (c and 0xFFFF).toChar();
                                    mi++;
                                }
                            }

                            //Put CRLF back in front of the nested part so that its first boundary matches.
                            if (multipart) {
                                val old: Int = this.buffer.size;
                                buffer.ensureCapacity(old + 2)
                                // Shifts every byte from next to the end two places to the right,
                                // starting from the last so that no byte is overwritten before it
                                // is moved.
                                var i: Int = old - next - 1;
                                while (i >= 0) {
                                    val o : Int = (next + i);
                                    val n : Int = (o + 2);
                                    val b1 : Byte = buffer.byteAt(o);
                                    buffer.checkIndex(n);
                                    (buffer.array as ByteArray)[n] = b1;
                                    i--;
                                }

                                val src = CRLF;
                                val dstOffset : Int = this.buffer.size;
                                val length = src.size;

                                if (next < 0 || (next + length) >= dstOffset) {
                                    buffer.checkIndex(next);
                                    buffer.checkIndex(next + length - 1);
                                }
                                // Writes CR LF into the gap, so that the child's delimiter, which
                                // begins with CRLF, matches the nested body's first boundary line.
                                for (k in 0 until length) {
                                    val d: Int = next + k;
                                    (buffer.array as ByteArray)[d] = src[k]
                                }
                            }

                            // The child shares upstream and buffer with this source and starts
                            // right after the headers.
                            val nestedPartContent : MultipartSource = MultipartSource(
                                boundary ?: defaultBoundary, this.upstream, this.buffer)

                            nestedPartContent.pos = next;
                            nestedPartContent.parent = this;
                            this.currentPart = nestedPartContent;

                            // enabled marks a status line, streaming marks a request line and
                            // cacheable marks a nested multipart part, matching the flags that
                            // MultipartSink writes from.
                            val enabled: Boolean = success;
                            val streaming: Boolean = failure;

                            val nextPart: HttpMessage = HttpMessage();
                            nextPart.enabled = enabled;
                            nextPart.streaming = streaming;
                            nextPart.message = message;
                            nextPart.path = path;
                            nextPart.cacheable = multipart;
                            nextPart.protocol = protocol;
                            nextPart.method = method;
                            nextPart.content = nestedPartContent;
                            nextPart.code = code;
                            nextPart.headers = headers;
                            this.nextPart = nextPart;
                            // This source stops at the part's start; from here the child does the
                            // reading, and nextPart returns the message.
                            pos = Integer.MAX_VALUE;
                            return -1;
                        }
                    }
                    // Reached when the stream ends before the CR that closes the delimiter line.
                    throw HttpException("Missing CR for expected CRLF pair after multipart boundary; found end of stream.");
                }
                // A CR that does not start a delimiter is ordinary data.
                index++;
                pos = index;
                return b;
            }
            //Try to read some more data, before giving up and returning -1.
            if(index == Int.MAX_VALUE) //Hit the boundary.
                return -1;
            // More data is read 1024 bytes at a time; a null read means upstream has ended, and
            // the method returns -1.
            val blob : ByteArray = upstream.readBinary(1024) ?: break;
            val parent: MultipartSource? = this.parent;
            // When nothing must be preserved, the buffer is treated as holding only the new block
            // and reading restarts at index 0.
            val mustFree : Boolean = boundaryIndex == Int.MAX_VALUE && (parent == null || parent.boundaryIndex == Int.MAX_VALUE);
            //Reclaim memory if this doesn't have to be preserved.
            if (mustFree) {
                buffer.ensureCapacity(0);
                buffer.appendBytes(blob);
                index = 0;
            } else {
                buffer.appendBytes(blob);
            }
            size = buffer.size;
        }
        return -1;
    }

    /** The part's text, as a character source (UTF-8). */
    fun toReader(): odata.query.CharSource = toCharSource()

    /** The part's text (toReader's), as the batch reader reads it. */
    fun reader(): MultipartSource = this

    /** The rest of the part as text. */
    fun readText(): String = String(readAllBytes(), Charsets.UTF_8)

    /** The rest of the part's bytes. */
    fun bytes(): ByteArray = readAllBytes()

    /**
     * Returns the next part's message, or null after the close delimiter or at end of stream. If
     * the current child has not reached its delimiter, prepare records where it stopped so
     * scanning continues from there. The recorded index then becomes the new position and is
     * cleared.
     */
    fun nextPart(): HttpMessage? {
        //Automatically skip the remaining bytes if necessary.
        if(boundaryIndex == Int.MAX_VALUE)
            currentPart?.prepare();
        if(boundaryIndex != Int.MAX_VALUE) {
            pos = boundaryIndex;
            boundaryIndex = Integer.MAX_VALUE;
        }
        // Loops over readByte with seekingPart set, so a delimiter match parses a part header and
        // sets nextPart instead of ending this source.
        seekingPart = true;
        //Look for any new parts and break out of the while loop.
        while ( nextPart == null && pos < Int.MAX_VALUE) {
            if (readByte() == -1) break;
        }
        seekingPart = false;
        val part : HttpMessage? = this.nextPart;
        this.nextPart = null;
        return part;
    }

    /**
     * Reads header lines up to the blank line, taking each byte as one char and splitting each
     * line at its first colon with both sides trimmed; lines "A: 1" and then "A: 2" give A =
     * "1,2". A line without a colon, or a stream end before the blank line, throws.
     */
    fun readHeaders(): CaseInsensitiveHeaders {
        this.scanningBoundary = false;
        var headers : CaseInsensitiveHeaders = CaseInsensitiveHeaders();
        var buffer: ByteCharBuffer = ByteCharBuffer(1);
        while(true) {
            val c:Int= this.readByte();
            if(c == -1) {
                throw HttpException("Missing CR in MIME headers; found end of stream.");
            }
            if((c and 0xFFFF).toChar() == '\r') {
                val b:Int = readByte();
                if ( b == -1 )
                    throw HttpException("Missing LF in MIME headers; found end of stream.");
                if ((b and 0xFFFF).toChar() != '\n' )
                    throw HttpException("Missing LF after CR in MIME headers; found '" + (b and 0xFFFF).toChar() + "'.");
                if (buffer.size == 0 ) {
                    scanningBoundary = true;
                    break;
                }

                val s: String = buffer.toString();
                val i: Int = s.indexOf(':');
                if (i == -1)
                    throw HttpException("Missing colon in MIME headers.");

                val key: String = s.substring(0,i).trim();
                val newValue: String = s.substring(i + 1).trim();
                var originalValue = headers[key];
                if (originalValue != null) {
                    //Repeated header: join the values with a comma.
                    headers[key] = originalValue + "," + newValue;
                } else {
                    headers[key] = newValue;
                }

                buffer.ensureCapacity(0);
                continue;
            }
            buffer.appendChar((c and 0xFFFF).toChar());
        }
        return headers;
    }

    /**
     * True only if every byte is already buffered at i and equal; too few buffered bytes count as
     * no match.
     */
    fun matchesAt(i:Int, Bytes: ByteArray): Boolean  {
        val count:Int = Bytes.size
        if(i + count <= buffer.size ) {
            for (v in 0 until  count) {
                if(Bytes[v] != buffer.byteAt(i + v))
                    return false;
            }
            return true; //All bytes match.
        }
        return false;
    }

    /**
     * Ends a child early: it marks the child finished and gives its current position to the parent
     * as boundaryIndex, so the parent's nextPart resumes scanning from there. It does nothing on a
     * finished source or on one without a parent.
     */
    override fun prepare() {
        val index:Int = this.pos;
        val parent:MultipartSource? = this.parent;

        if (index == Integer.MAX_VALUE || parent == null)
            return;

        this.pos = Integer.MAX_VALUE;
        this.boundaryIndex = Integer.MAX_VALUE;
        parent.boundaryIndex = index;
    }

    companion object {
        val CRLF:ByteArray = "\r\n".toByteArray();
        val dashDash:ByteArray = "--".toByteArray();
        val emptyBuffer:ByteCharBuffer =  ByteCharBuffer(0);
    }

}

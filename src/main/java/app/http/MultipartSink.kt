/*
 * Writes a multipart body onto an underlying ByteStream. Each writePart call emits the boundary
 * delimiter and the part's MIME headers, after which the caller writes the part's bytes through
 * write or writeBytes, and prepare ends the body with the close delimiter. A part flagged
 * cacheable opens a nested multipart body. Its own MultipartSink, reachable through innerStream_,
 * writes to the same sink, so its parts land inside the outer part. Other parts carry
 * application/http headers followed by either a request line or a status line and that message's
 * headers, all rendered by writeHeaders and writeLine as UTF-8 text.
 */
package app.http

import com.sap.cloud.mobile.kotlin.odata.core.UTF8Exception
import com.sap.cloud.mobile.kotlin.odata.core.UndefinedException
import odata.query.ByteStream
import odata.query.GuidValue
import odata.query.StringList
import odata.query.StringMapEntry
import odata.query.StringMapEntryList
import odata.support.ByteCharBuffer
import odata.support.StringUtils
import odata.support.ToStringComparator
import odata.support.Uuid
import java.util.Locale

/**
 * Every write is forwarded to sink, so bytes appear in the order the calls are made; the boundary
 * is fixed when the object is built.
 */
class MultipartSink(boundary: String, stream: ByteStream) : ByteStream()
{
    /**
     * Writes the close delimiter at most once, because closed stays true after the first call and
     * later calls return at once.
     */
    override fun prepare() {
        if (closed) return

        write(closeDelimiter)
        closed = true
    }

    fun writeHeaders(headers: CaseInsensitiveHeaders)
    {
        val buf : ByteCharBuffer = ByteCharBuffer(1);
        //Take a snapshot sorted by name, under the lock if the headers are shared.
        if (headers.locking) {
            headers.lock.lock()
        }
        // The snapshot is built inside try so the lock is released even if reading a value throws;
        // sorting makes the header block's order independent of how the names are stored.
        val entries : StringMapEntryList = try {
            val names: StringList = headers.toPairs()
            val list = StringMapEntryList(names.size())
            names.sortWith(ToStringComparator.DEFAULT2)
            val count = names.size()
            for (index in 0 until count) {
                val name: String = names.get(index)
                // The !! throws if a listed name has no value in the map.
                val value: String = headers[name]!!
                val entry = StringMapEntry()
                entry.value = value
                entry.key = name
                list.untypedList.add(entry)
            }
            list
        } finally {
            if (headers.locking) {
                headers.lock.unlock()
            }
        }

        val count = entries.size()
        for (index in 0 until count) {
            val pair: StringMapEntry = entries.getStringMapEntry(index)
            val name = pair.key
            //Accept-Encoding is not written into a part, whatever its case.
            if (name.length == 15 && name.lowercase(Locale.ROOT) == "Accept-Encoding".lowercase(Locale.ROOT))
               continue
            val value = pair.value;
            // Each header becomes one line; for example, name Content-ID and value 1 give
            // "Content-ID: 1" followed by CRLF.
            buf.appendString(name)
            buf.appendString(": ")
            buf.appendString(value)
            buf.appendString(CRLF)
        }
        // This extra CRLF is the blank line that ends the header block.
        buf.appendString(CRLF)
        val text: String = buf.toString()
        // An encoding failure is reported as UTF8Exception in place of the underlying exception.
        val bytes: ByteArray = try {
            text.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            throw UTF8Exception("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
        }
        write(bytes)
    }

    /**
     * Appends CRLF to the line and writes it as UTF-8, failing the same way as writeHeaders.
     */
    fun writeLine(line : String)
    {
        val text: String = line + CRLF
        val bytes: ByteArray = try {
            text.toByteArray(Charsets.UTF_8)
        } catch (e: Exception) {
            throw UTF8Exception("Cannot encode string to UTF-8 binary format. Some content must be invalid for UTF-8.")
        }
        write(bytes)
    }

    /** The writer of the parts nested in the current part (a change set). */
    val innerStream_: MultipartSink get() = nestedSink!!

    /** Writes a part (writePart), as the change set writer names it. */
    fun writeText(part: HttpMessage) = writePart(part)

    /** Writes the body bytes of the current part. */
    fun writeBytes(data: ByteArray) = write(data)

    /**
     * Starts the next part; partCount decides whether the delimiter's leading CRLF is written.
     */
    fun writePart(part: HttpMessage) {
        partCount++;

        val delimiter = boundaryDelimiter
        if (partCount == 1) { //First part, skip the leading CR LF which is necessary for all future parts.
            // With boundary b1 the delimiter is CRLF, --b1 and CRLF, 8 bytes in all, so the first
            // part writes only the last 6 and the body does not begin with a blank line.
            val end: Int = delimiter.size;
            val start: Int = 2; // CR LF
            val bytes: ByteArray = if (start >= end) {
                ByteArray(0)
            } else {
                ByteArray(end - start).also {
                    System.arraycopy(delimiter, start, it, 0, end - start )
                }
            }
            write(bytes)
        } else {
            //Dump all including leading CR LF.
            write(delimiter);
        }

        // A cacheable part becomes a nested multipart/mixed body with a fresh boundary; nestedSink
        // replaces any earlier one, so the nested parts must be written before the next cacheable
        // part.
        if (part.cacheable) {
            val guid = GuidValue()
            // Sixteen random bytes form the UUID, so each nested body gets its own boundary,
            // prefixed with C_ and in upper case.
            guid.value_ = Uuid().also { it.bytes = ByteArray(16).also(Uuid.RANDOM::nextBytes) }
            val boundary: String = "C_" + guid.toString().lowercase(Locale.ROOT).uppercase(Locale.ROOT);
            nestedSink = MultipartSink(boundary, sink);
            var headers = CaseInsensitiveHeaders();
            headers.set("Content-Type", "multipart/mixed" + "; boundary=" + boundary);
            writeHeaders(headers);
        } else if (part.streaming) {
            val path = part.path;
            var headers = CaseInsensitiveHeaders();
            headers.set("Content-Type", "application/http");
            headers.set("Content-Transfer-Encoding", "binary");
            if (path != null) {
                // Content-ID carries the part's path; MultipartSource reads this header back into
                // path.
                headers["Content-ID"] = path;
            }
            writeHeaders(headers);
            val method = part.method;
            val protocol = part.protocol;
            writeLine(method + " " + protocol + " HTTP/1.1");
            writeHeaders(part.headers);
        } else if (part.enabled) {
            val path = part.path;
            var headers = CaseInsensitiveHeaders();
            headers.set("Content-Type", "application/http");
            headers.set("Content-Transfer-Encoding", "binary");
            if (path != null) {
                headers["Content-ID"] = path;
            }
            writeHeaders(headers);
            val code = part.code;
            val message: String = HttpStatusText.reason(code);
            writeLine("HTTP/1.1 " + code.toString() + " " + message);
            writeHeaders(part.headers);
       } else {
            // A part with none of the three flags set cannot be written.
            throw UndefinedException();
        }
    }

    //Stream the parts are written to.
    var sink: ByteStream = stream;
    //Writer for the parts of a nested multipart body.
    var nestedSink: MultipartSink? = null;
    /**
     * Counts writePart calls; only the first call drops the leading CRLF.
     */
    var partCount: Int = 0;
    var closed: Boolean = false;
    var boundaryDelimiter:ByteArray = ByteArray(0)
    var closeDelimiter:ByteArray= ByteArray(0)

    /**
     * Runs after the field defaults above and replaces the empty delimiters. The boundary
     * delimiter includes the CRLF that ends its line, while the close delimiter ends with -- and
     * no CRLF.
     */
    init {
        this.boundaryDelimiter = (CRLF + "--" + boundary + CRLF).toByteArray();
        this.closeDelimiter = (CRLF + "--" + boundary + "--").toByteArray();
    }

    override fun write(data: ByteArray) { sink.write(data) }
    override fun writeByte(b: Byte) { sink.writeByte(b) }

    companion object {
        private const val CRLF: String = "\r\n";
    }

}

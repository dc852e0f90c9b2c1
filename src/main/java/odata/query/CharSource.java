/*
 * Reads characters one at a time through the abstract read, where -1 marks the end, and builds
 * chunked and whole-text reads on top of it. readChunk collects up to the requested count into the
 * buffer field. readAll calls readChunk with 20000 until it returns null and then calls prepare,
 * which close also calls. Subclasses supply read and may override unread, which always throws
 * here.
 */
package odata.query;

import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors;
import com.sap.cloud.mobile.kotlin.odata.DataStreamException;

import odata.support.ByteCharBuffer;
import odata.support.StringUtils;

public abstract class CharSource extends SchemaElement {
    public static final EmptyCharSource EMPTY_CHAR = new EmptyCharSource();
    public static final EmptyCharSource EMPTY_STRING = new EmptyCharSource();
    public ByteCharBuffer buffer;

    /** The name of the document the characters come from, for messages (null: none). */
    public String sourceName;

    /**
     * True for instances of ChunkedCharStream, unless a subclass overrides this method.
     */
    public boolean isStreamBased() {
        return this instanceof ChunkedCharStream;
    }

    /**
     * For a 45000-char source this appends chunks of 20000, 20000 and 5000, and stops on the
     * fourth call, which returns null.
     */
    public String readAll() {
        ByteCharBuffer byteCharBuffer = new ByteCharBuffer(1, (byte) 0);
        while (true) {
            String chunk = readChunk(20000);
            if (chunk == null) {
                prepare();
                return byteCharBuffer.toString();
            }
            byteCharBuffer.appendString(chunk);
        }
    }

    public abstract int read();

    /** The rest of the text (readAll), as the batch reader names it. */
    public String readAllBytes() {
        return readAll();
    }


    /** Closes the source: prepare releases what it holds. */
    public void close() {
        prepare();
    }

    public String readChunk(int length) {
        if (length > 0) {
            // The buffer is reused between calls and cleared here.
            ByteCharBuffer byteCharBuffer = this.buffer;
            if (byteCharBuffer == null) {
                byteCharBuffer = new ByteCharBuffer(1, (byte) 0);
                this.buffer = byteCharBuffer;
            } else {
                byteCharBuffer.setSize(0);
            }
            // The loop stops early at the end of input, so a short chunk does not itself mark the
            // end; the next call returns null.
            for (int count = 0; count < length; count++) {
                int read = read();
                if (read == -1) {
                    break;
                }
                // The mask keeps the low 16 bits of the int as the char.
                byteCharBuffer.appendChar((char) (read & 65535));
            }
            if (byteCharBuffer.getSize() == 0) {
                return null;
            }
            return byteCharBuffer.toString();
        }
        // A zero or negative length goes to StringUtils.fail instead of reading.
        StringUtils.fail("CharStream.readString: length must be positive!");
        throw null;
    }

    public void unread(char ch) {
        int streamCode = DataStreamException.defaultCode;
        throw StreamErrors.of("Undo is not supported.");
    }

    @Override
    public final EdmTypeDescriptor getDataType() {
        return StreamTypes.CHAR_STREAM;
    }

    @Override
    public final int getTypeCode() {
        return 53;
    }

    @Override
    public final String toString() {
        return "{\"@type\":\"CharStream\"}";
    }
}

/*
 * Adapts a BatchingWriter into an InputStream by taking one byte per read call from readByte. Bulk
 * reads inherited from InputStream go through this read too. Once the stream is closed, read fails
 * with an error from StreamErrors.
 */
package odata.query;

import app.http.BatchingWriter;
import com.google.android.gms.internal.mlkit_vision_document_scanner.StreamErrors;

import java.io.InputStream;

public final class ContentInputStream extends InputStream implements AutoCloseable {
    public final BatchingWriter source;
    public boolean closed;

    public ContentInputStream(BatchingWriter source) {
        this.source = source;
    }

    @Override
    public final int read() {
        if (closed) {
            throw StreamErrors.of("stream is closed");
        }
        return source.readByte();
    }

    @Override
    public final void close() {
        // Repeated close calls do nothing. Only the first one closes the source's input.
        if (!closed) {
            this.closed = true;
            this.source.input.close();
        }
    }
}

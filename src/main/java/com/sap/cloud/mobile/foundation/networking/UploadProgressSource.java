/*
 * Wraps the source of an upload body, counting bytes as they are read. Each new whole percentage
 * of totalBytes is passed to the FileRequestBody's progress listener.
 */
package com.sap.cloud.mobile.foundation.networking;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

public final class UploadProgressSource extends ForwardingSource {

    public final long totalBytes;

    public final FileRequestBody task;

    public long bytesRead;

    public int lastPercent;

    public UploadProgressSource(Source source, long totalBytes, FileRequestBody fileRequestBody) {
        super(source);
        this.totalBytes = totalBytes;
        this.task = fileRequestBody;
        this.bytesRead = 0L;
        this.lastPercent = 0;
    }

    // Reports progress only when the whole percentage increases.
    @Override
    public final long read(Buffer sink, long byteCount) throws IOException {
        long read = super.read(sink, byteCount);
        // A -1 end-of-stream result is clamped to 0, so the running count never drops.
        long total = Math.max(read, 0L) + this.bytesRead;
        this.bytesRead = total;
        // Example: 250 of 1000 bytes gives 25. Because lastPercent starts at 0, 0% is never
        // reported, and 1.9% truncates to 1.
        int percent = (int) ((total * 100.0d) / this.totalBytes);
        if (percent > this.lastPercent) {
            FileRequestBody fileRequestBody = this.task;
            FileRequestBody.logger.debug("File upload percentage: " + percent);
            ((Function1<Integer, Unit>) fileRequestBody.getProgressListener()).invoke(percent);
            this.lastPercent = percent;
        }
        return read;
    }
}

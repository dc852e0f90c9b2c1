package odata.query;

import com.sap.cloud.mobile.kotlin.odata.UpdateMode;

/**
 * Every getter returns its inherited RequestOptions field as stored, with no default, conversion
 * or check. A field never set reads as null or false.
 */
public final class ProcessingOptions extends RequestOptions {
    @Override
    public final boolean isRetryable() {
        return this.retryable;
    }

    @Override
    public final Object getPayload() {
        return this.payload;
    }

    @Override
    public final String getContentId() {
        return this.contentId;
    }

    @Override
    public final String getPath() {
        return this.path;
    }

    @Override
    public final boolean isCompact() {
        return this.compact;
    }

    @Override
    public final boolean isStreamed() {
        return this.streamed;
    }

    @Override
    public final DateTimeOffsetValue getHeaderSet() {
        return this.headerSet;
    }

    @Override
    public final GuidValue getLinkValue() {
        return this.linkValue;
    }

    @Override
    public final boolean isDeferred() {
        return this.deferred;
    }

    @Override
    public final UpdateMode getUpdateMode() {
        return this.updateMode;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final boolean isNested() {
        return this.nested;
    }
}
